/*
 * Sends analytics events through SensorsAnalyticsHelper.trackEvent2, all under one shared decoded
 * event name. Each method builds a fresh JSONObject with the primary value and, depending on the
 * method, a secondary or a detail value under fixed decoded keys. A JSONException is printed and
 * that event is not sent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;

class EventReporter {
    /**
     * Decoded once at class load, so every report uses this same event name and the cases differ
     * only by their properties.
     */
    private final static String eventName = StringDecoder.decode("");
    private final static String keyPrimary = StringDecoder.decode("");
    private final static String keySecondary = StringDecoder.decode("");
    private final static String keyDetail = StringDecoder.decode("");


    /**
     * 事件上报
     */
    protected static void reportEvent(String eventPrimary, String eventSecondary) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyPrimary, eventPrimary);
            event.put(keySecondary, eventSecondary);
            SensorsAnalyticsHelper.trackEvent2(eventName, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个事件上报
     */
    protected static void reportSimpleEvent(String eventPrimary) {
        JSONObject event = new JSONObject();
        try {
            // Only the primary property is set, so events from this method carry no secondary or
            // detail key.
            event.put(keyPrimary, eventPrimary);

            SensorsAnalyticsHelper.trackEvent2(eventName, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 详细事件上报
     */
    protected static void reportDetailEvent(String eventPrimary, String eventDetail) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyPrimary, eventPrimary);
            event.put(keyDetail, eventDetail);

            SensorsAnalyticsHelper.trackEvent2(eventName, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
