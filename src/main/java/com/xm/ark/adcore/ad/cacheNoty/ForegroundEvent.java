/*
 * Immutable EventBus message carrying one flag: true asks AdCacheMonitor to start its poll timer,
 * and false pauses it.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class ForegroundEvent {
    private final boolean foreground;

    public ForegroundEvent(boolean isForeground) {
        this.foreground = isForeground;
    }

    public boolean isForeground() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return foreground;
    }
}
