/*
 * Keeps a server-time anchor and adds the elapsed realtime since it was set, and falls back to the
 * device clock until a positive server time arrives.
 */
package com.xm.ark.base.utils;

import android.os.SystemClock;

/**
 * 以服务器时间为准的当前时间：登录时记录服务器时间，之后按开机时长推算
 */
public class TimeCompat {

    private static volatile long serverTime;
    private static volatile long elapsedAtUpdate;

    public static void updateCurrentTime(long currentServerTime) {
        if (currentServerTime <= 0) {
            return;
        }
        serverTime = currentServerTime;
        elapsedAtUpdate = SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        if (serverTime <= 0) {
            return System.currentTimeMillis();
        }
        // Example: server time 1000000 set when elapsed realtime was 5000; at elapsed realtime
        // 8000 this returns 1003000, whatever the device clock says.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtUpdate);
    }
}
