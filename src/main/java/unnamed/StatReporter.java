/*
 * Forwards one event name to EventTracker.trackEvent with no extra data.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * 上报一个事件
 */
public class StatReporter {

    public static void report(String event) {
        EventTracker.trackEvent(event, null);
    }
}
