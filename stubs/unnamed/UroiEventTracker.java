/*
 * Stand-in for the ByteDance UROI statistics SDK's event report (not served): keeps the ad events it is
 * given in memory; no server, nothing is sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UroiEventTracker {
    private static final List<UroiAdEvent> events = new ArrayList<>();

    private UroiEventTracker() {
    }

    public static synchronized void track(UroiAdEvent event) {
        if (event != null) {
            events.add(event);
        }
    }
}
