/*
 * Stand-in for the SensorsData analytics SDK (SensorsDataAPI), which is not served.
 * It keeps in memory what the app gives it: the identity, the super and profile properties, and the
 * events it tracks, which it hands to the track callback and the event listeners. No server: flush()
 * drops the queued events, nothing is sent. Only the members that the app calls are here.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions configOptions;
    private String distinctId;
    private boolean dataCollectEnabled = true;
    private boolean logEnabled;
    private boolean heatMapEnabled;
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profileProperties = new JSONObject();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private final List<SAEventListener> eventListeners = new ArrayList<>();
    private final List<JSONObject> queue = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.configOptions = options;
            if (options != null) {
                INSTANCE.dataCollectEnabled = options.isDataCollectEnabled();
                INSTANCE.logEnabled = options.isLogEnabled();
                INSTANCE.heatMapEnabled = options.isHeatMapEnabled();
            }
        }
        return INSTANCE;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : new ArrayList<>(eventListeners)) {
            listener.identify();
        }
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        if (types == null) {
            return;
        }
        for (AutoTrackEventType type : types) {
            if (!autoTrackTypes.contains(type)) {
                autoTrackTypes.add(type);
            }
        }
    }

    public synchronized void trackFragmentAppViewScreen() {
    }

    /** H5 pages are not bridged to the stand-in: the WebView is left as it is. */
    public void showUpX5WebView(WebView webView, boolean enableVerify) {
    }

    public synchronized void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public synchronized void enableReactNativeAutoTrack() {
    }

    public synchronized void enableHeatMap() {
        heatMapEnabled = true;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!profileProperties.has(key)) {
                try {
                    profileProperties.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public synchronized void addEventListener(SAEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    public void trackInstallation(String eventName) {
        track(eventName);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Queues the event with the super properties and the given ones. The track callback may refuse it
     * (returns false); the event listeners are told of every queued event.
     */
    public void track(String eventName, JSONObject properties) {
        List<SAEventListener> listeners;
        JSONObject event = new JSONObject();
        synchronized (this) {
            if (!dataCollectEnabled) {
                return;
            }
            JSONObject eventProperties = new JSONObject();
            merge(superProperties, eventProperties);
            merge(properties, eventProperties);
            if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, eventProperties)) {
                return;
            }
            try {
                event.put("event", eventName);
                event.put("distinct_id", distinctId);
                event.put("time", System.currentTimeMillis());
                event.put("properties", eventProperties);
            } catch (JSONException ignored) {
            }
            queue.add(event);
            listeners = new ArrayList<>(eventListeners);
        }
        for (SAEventListener listener : listeners) {
            listener.trackEvent(event);
        }
    }

    /** No server: the queued events are dropped. */
    public synchronized void flush() {
        queue.clear();
    }

    private static void merge(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
