package com.rn.io.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.KvStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigStore;

public class StatisticsReporter {
    private static Map<String, Long> eventTimes = new HashMap<>();
    private static boolean initialized;
    private static long startTime;
    private static long lastEventTime;

    static {
        initialized = KvStore.getBooleanWithDefault(StringDecoder.decode(""), true);
        KvStore.putBoolean(StringDecoder.decode(""), false);
    }

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void reportEventWithDuration(String eventName, boolean initialValue) {
        JSONObject params = new JSONObject();
        try {
            long duration = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
            lastEventTime = System.currentTimeMillis();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), initialValue);
            params.put(StringDecoder.decode(""), duration);
            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSensorsEvent(String eventName, String config) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), eventName);
            json.put(StringDecoder.decode(""), DailyState.isNewDay());
            json.put(StringDecoder.decode(""), config);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportTimedEvent(String eventName) {
        JSONObject params = new JSONObject();
        try {
            long duration = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
            lastEventTime = System.currentTimeMillis();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), duration);
            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportLaunchCount() {
        int count = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);
        KvStore.putInteger(StringDecoder.decode(""), ++count);
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), KvStore.getIntWithDefault(StringDecoder.decode(""), 0));
            params.put(StringDecoder.decode(""), ConfigStore.isFlagLoaded());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + KvStore.getIntWithDefault(StringDecoder.decode(""), 0) + StringDecoder.decode("") + ConfigStore.isFlagLoaded();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportCountEvent(String eventName) {
        int count = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);
        KvStore.putInteger(StringDecoder.decode(""), ++count);
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), KvStore.getIntWithDefault(StringDecoder.decode(""), 0));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + eventName + StringDecoder.decode("") + KvStore.getIntWithDefault(StringDecoder.decode(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportElapsedEvent(String eventName, String details) {
        StringDecoder.decode("");
        String logMessage = eventName + StringDecoder.decode("") + details + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode("");
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), details);
            params.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsAnalyticsHelper.trackEvent2(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
