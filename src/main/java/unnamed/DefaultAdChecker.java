/*
 * Default ActionHandler whose doLaunch launches nothing and returns false for any context and
 * position id.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 默认检测类
 */
public class DefaultAdChecker extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String positionId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

}
