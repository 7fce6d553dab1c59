/*
 * Stand-in for the SensorsData SDK's ScreenAutoTracker (not served): a page that names its own URL.
 */
package com.sensorsdata.analytics.android.sdk;

public interface ScreenAutoTracker {
    String getScreenUrl();
}
