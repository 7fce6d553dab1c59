/*
 * doLaunch returns false for every context and data value, so RootLaunchHandle's loop moves past
 * it.
 */
package unnamed;

import android.content.Context;

/**
 * 启动链第 2 步。它处理的动作已无从得知，所以不处理任何动作，交给下一步。
 */
public class LaunchStep2 extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String data) {
        return false;
    }
}
