/*
 * Stand-in for the SensorsData SDK's SAConfigOptions (not served): holds the options that the app sets
 * before it hands them to SensorsDataAPI.sharedInstance(context, options).
 */
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    private final String serverUrl;
    private boolean heatMapEnabled;
    private boolean logEnabled;
    private boolean dataCollectEnabled = true;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        heatMapEnabled = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectEnabled = false;
        return this;
    }

    boolean isHeatMapEnabled() {
        return heatMapEnabled;
    }

    boolean isLogEnabled() {
        return logEnabled;
    }

    boolean isDataCollectEnabled() {
        return dataCollectEnabled;
    }
}
