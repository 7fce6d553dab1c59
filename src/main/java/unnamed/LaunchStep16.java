/*
 * Its doLaunch returns false for every input, so RootLaunchHandle goes on to the following
 * handler, if any.
 */
package unnamed;

import android.content.Context;

/**
 * 启动链最后一步。它处理的动作已无从得知，所以不处理任何动作。
 */
public class LaunchStep16 extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String data) {
        return false;
    }
}
