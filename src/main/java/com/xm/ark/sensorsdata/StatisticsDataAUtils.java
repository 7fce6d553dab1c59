/*
 * Static helpers around the Sensors analytics SDK and device metrics. init turns on data
 * collection, and start enables automatic app start and end events, both on the shared
 * SensorsDataAPI instance. mergeJSONObject copies keys into an existing object. The screen helpers
 * turn a size measured in the current rotation into natural-orientation width and height.
 */
package com.xm.ark.sensorsdata;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部埋点工具：埋点开关、json 合并、设备类型与屏幕尺寸
 */
public class StatisticsDataAUtils {

    /**
     * 开启内部埋点的数据收集
     */
    public static void init() {
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * 开始记录应用的启动与退出
     */
    public static void start() {
        List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
        types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        SensorsDataAPI.sharedInstance().enableAutoTrack(types);
    }

    /**
     * 把 source 的每一项合并到 dest（同名项以 source 为准）
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        // If either object is null, the merge does nothing.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // opt returns the raw value, so nested objects are shared rather than copied. A
                // failing put is printed and the remaining keys still merge.
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void mergeJsonObject(JSONObject source, JSONObject dest) {
        mergeJSONObject(source, dest);
    }

    /**
     * @return 平板或手机
     */
    public static String getDeviceType() {
        // The mask keeps only the size-class bits. LARGE and XLARGE count as Tablet; SMALL, NORMAL
        // and undefined count as Phone. System resources describe the device rather than any app
        // override.
        int screenSize = Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Phone";
    }

    /**
     * @return 设备自然方向（竖屏）下的屏幕宽度
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: ROTATION_90 with width 2400 and height 1080 returns 1080, and getScreenHeight
        // returns 2400.
        return isNaturalRotation(rotation) ? width : height;
    }

    /**
     * @return 设备自然方向（竖屏）下的屏幕高度
     */
    public static int getScreenHeight(int rotation, int width, int height) {
        return isNaturalRotation(rotation) ? height : width;
    }

    private static boolean isNaturalRotation(int rotation) {
        // Any other rotation, such as ROTATION_90 or ROTATION_270, swaps the two sides.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}
