/*
 * Sends analytics events through the SensorsData shared instance. trackEventWithParams turns a
 * flat key/value string list into a JSONObject and passes it to trackEvent. trackEvent then picks
 * the track overload with or without properties.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import org.json.JSONObject

/**
 * 埋点工具：封装 SensorsData 事件上报，方便统一记录行为。
 */
object EventTracker {

    @JvmField
    val defaultTrackSource = StringDecoder.decode("")
    private var trackSourceKey = StringDecoder.decode("")

    /**
     * 上报事件，可选携带扩展属性。
     *
     * @param eventName 事件名
     * @param properties 事件附加属性
     */
    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        StringDecoder.decode("")
        eventName + StringDecoder.decode("") + properties?.toString()
        // A null properties object selects the one-argument track call, so no empty property set
        // is attached.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 按照键值对数组上报事件。
     *
     * @param eventName 事件名
     * @param params 键值对数组，如 `"key1", "value1", ...`；长度为奇数时末尾补空字符串
     */
    @JvmStatic
    fun trackEventWithParams(eventName: String, vararg params: String) {
        // The list is copied into a mutable list so that odd-length input can be padded. For ("a",
        // "1", "b"), a trailing "" is added, which gives {"a":"1","b":""}.
        val list = params.toMutableList()
        if (list.size % 2 != 0) {
            list.add("")
        }
        // Errors from JSONObject.put and from the SDK call are dropped silently, and in that case
        // the event is simply not sent.
        try {
            val json = JSONObject()
            var i = 0
            while (i < list.size) {
                // The padding keeps i + 1 in range. A repeated key replaces the earlier value,
                // because JSONObject.put overwrites.
                json.put(list[i], list[i + 1])
                i += 2
            }
            trackEvent(eventName, json)
        } catch (ignored: Exception) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
