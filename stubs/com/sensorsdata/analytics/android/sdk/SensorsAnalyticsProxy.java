/*
 * Stand-in for the SensorsData SDK's SensorsAnalyticsProxy (not served): the H5 bridge object that
 * forwards to a SensorsDataAPI. Only its constructor is called by the app.
 */
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
