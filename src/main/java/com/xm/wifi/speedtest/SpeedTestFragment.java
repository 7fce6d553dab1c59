/*
 * A process-wide static flag, false at start and reset when the process restarts.
 */
package com.xm.wifi.speedtest;

/**
 * 测速页的刷新标记：从壳页面返回后需要重新测速
 */
public class SpeedTestFragment {

    public static boolean shouldRefresh = false;
}
