/*
 * Sends named analytics events to the Sensors Data SDK's shared instance. An event can carry a
 * ready JSONObject or string arguments that trackKeyValues pairs into one before calling track.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object EventTracker {
    /**
     * 作用：自动化的埋点统计
     * @param event  表示的是事件的名称  比如 点击某某按钮
     * @param properties  event对应的属性参数，可为空
     */
    fun track(event: String, properties: JSONObject? = null) {
        event + " ----> " + properties?.toString()
        // A null properties object selects the SDK overload that takes only the event name.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, properties)
        }
    }

    /**
     * 作用：自动化的埋点统计
     * @param event  表示的是事件的名称  比如 点击某某按钮
     * @param keyAndValues  event对应的属性参数，按键、值成对出现
     */
    fun trackKeyValues(event: String, vararg keyAndValues: String) {
        event + " ----> " + keyAndValues.contentToString()
        try {
            val list: MutableList<String> = keyAndValues.toMutableList()
            //如果是奇数，则给参数补空串 ""
            if (list.size % 2 != 0) {
                list.add("")
            }

            val properties = JSONObject()
            // Even indexes are keys and the following index holds the value. Because put
            // overwrites, the last pair for a repeated key wins.
            for (i in 0 until list.size step 2) {
                //0         1       2       3       4       5   ... 偶数 奇数
                properties.put(list[i], list[i + 1])
            }
            track(event, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
