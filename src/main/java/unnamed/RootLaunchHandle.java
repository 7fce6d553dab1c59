/*
 * Head of the launch chain: its doLaunch only dispatches, starting from getNext() rather than
 * handling the action itself.
 */
package unnamed;

import android.content.Context;

/**
 * 启动链的链头：把动作依次交给后面的处理者，直到有一个处理了它。
 */
public class RootLaunchHandle extends ActionHandler {

    @Override
    public boolean doLaunch(Context context, String data) {
        // With no handlers after the head, the loop never runs and the result is false.
        for (ActionHandler handler = getNext(); handler != null; handler = handler.getNext()) {
            if (handler.doLaunch(context, data)) {
                return true;
            }
        }
        return false;
    }
}
