/*
 * A process-wide static flag, false at start and reset when the process restarts.
 */
package com.xm.wifi.safedetect;

/**
 * 安全检测页的刷新标记：从壳页面返回后需要重新检测
 */
public class SafeDetectFragment {

    public static boolean shouldRefresh = false;
}
