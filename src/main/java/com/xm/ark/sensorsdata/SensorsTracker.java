/*
 * Eager singleton with two reporting paths. track and trackEvent send one event through
 * EventTracker, passing properties on unchanged. reportEvent instead registers properties as
 * Sensors super properties, so the SDK attaches them to later events, and it ignores a null
 * object.
 */
package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import unnamed.EventTracker;

/**
 * 神策埋点上报（SDK 内使用），事件经 EventTracker 上报
 */
public class SensorsTracker {

    private static final SensorsTracker instance = new SensorsTracker();

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        return instance;
    }

    /**
     * @param event      事件名
     * @param properties 事件属性，可为空
     */
    public void track(String event, JSONObject properties) {
        EventTracker.INSTANCE.track(event, properties);
    }

    public void trackEvent(String event, JSONObject properties) {
        track(event, properties);
    }

    /**
     * 上报设备信息等属性：作为公共属性附加到之后的每个事件
     */
    public void reportEvent(JSONObject properties) {
        if (properties == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }
}
