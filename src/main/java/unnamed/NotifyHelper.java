/*
 * Sends a notification image click to EventTracker as an event name together with its config id.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * 通知栏图片入口的点击上报
 */
public class NotifyHelper {

    public static void sendImage(String event, String configId) {
        EventTracker.trackEventWithParams(event, configId);
    }
}
