/*
 * reportError sends one AppError event through SensorsAnalyticsHelper.trackEvent2, with the text
 * as error_message and null turned into empty. saveError sends no event; it stores the text and
 * the current time in milliseconds in KvStore.
 */
package com.obraren.tool.utils;

import com.obraren.tool.statistics.SensorsAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误上报：经神策事件上报错误信息，并保存最近一次的错误
 */
public class ReportUtils {

    private static final String EVENT_APP_ERROR = "AppError";
    private static final String KEY_ERROR_MESSAGE = "error_message";
    private static final String KEY_LAST_ERROR = "last_error_message";
    private static final String KEY_LAST_ERROR_TIME = "last_error_time";

    public static void reportError(String errMessage) {
        JSONObject params = new JSONObject();
        try {
            params.put(KEY_ERROR_MESSAGE, errMessage == null ? "" : errMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent2(EVENT_APP_ERROR, params);
    }

    public static void saveError(String errMessage) {
        KvStore.putString(KEY_LAST_ERROR, errMessage == null ? "" : errMessage);
        KvStore.putLong(KEY_LAST_ERROR_TIME, System.currentTimeMillis());
    }
}
