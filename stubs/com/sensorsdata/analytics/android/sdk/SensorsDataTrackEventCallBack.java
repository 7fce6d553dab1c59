/*
 * Stand-in for the SensorsData SDK's track callback (not served): asked before each event is queued;
 * false drops the event.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject properties);
}
