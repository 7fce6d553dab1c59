/*
 * Collects in-app statistics events and routes them. Most track methods put their arguments into a
 * JSONObject under decoded keys and pass it to dispatchEvent. dispatchEvent queues the event in
 * memory while the scene-ad service reports that Android ID is disabled. Otherwise it hands the
 * event to StatsNetController, which records it on a background thread. flushPending replays the
 * queue through dispatchEvent and then flushes StatisticsReporter. The ad methods forward their
 * arguments to AdEventReporter, and trackUroiAdEvent builds and tracks a UROI ad event.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.StatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.StatisticsProvider;
import unnamed.StatisticsReporter;
import unnamed.UroiAdEvent;
import unnamed.UroiEventTracker;

/**
 * 站内事件上报（含广告逻辑事件，如：广告播放、广告失败等）
 */
public class StatisticsManager {

    /**
     * A one-shot source value: the next trackAndUpload call attaches it to its params and then
     * clears it.
     */
    private volatile static String pendingSource;
    private static volatile StatisticsManager instance;

    /**
     * Created on first use by queueEvent and stays null until an event has been queued; it holds
     * events in arrival order.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Only the application context is kept, so this long-lived singleton never holds on to the
     * Context object the caller passed in.
     */
    private Context appContext;
    private StatsNetController netController;

    private StatisticsManager(Context context) {
        appContext = context.getApplicationContext();
        netController = new StatsNetController(appContext);
    }

    /**
     * Double-checked locking on a volatile field builds exactly one instance. The context from the
     * first call is the one kept, and contexts passed later are ignored.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        StatisticsManager result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Sends a fixed event straight to the scene-ad service's trackEvent, skipping dispatchEvent,
     * so it is never queued while Android ID is disabled.
     */
    public void trackDefaultEvent() {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode("")
                    , StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class)
                .trackEvent(StringDecoder.decode(""), params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void trackAndLogEvent(String event, String activityName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode("")
                    , event);
            params.put(StringDecoder.decode("")
                    , activityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is dispatched first. After that the name is marked as shown and then checked,
        // and because the mark comes before the check, any non-empty activityName makes the check
        // return early.
        dispatchEvent(StringDecoder.decode(""), params);
        ActivityShowRecorder.getInstance().markShown(activityName);
        ActivityShowRecorder.getInstance().warnInvalidActivity(activityName);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null map is passed on as null extras. The broad catch covers a failed map-to-JSON
     * conversion and also any exception thrown inside dispatchEvent.
     */
    public void trackMapEvent(String event, Map<?, ?> params) {
        try {
            dispatchEvent(event, params == null ? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wraps the single event string in a params object and sends it under a fixed decoded event
     * name.
     */
    public void trackSimpleEvent(String event) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode("")
                    , event);
            dispatchEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void trackEventWithExtras(String event, String source, String extraInfo) {
        // Without a source, nothing is sent at all.
        if (TextUtils.isEmpty(source)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode("")
                    , source);
            // extraInfo and event are added only when they are non-empty, so the receiver sees
            // those keys missing, never present with an empty value.
            if (!TextUtils.isEmpty(extraInfo)) {
                params.put(StringDecoder.decode("")
                        , extraInfo);
            }

            if (!TextUtils.isEmpty(event)) {
                params.put(StringDecoder.decode(""), event);
            }
            dispatchEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void trackAndUpload(String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), value);
            // The pending source is used once. For example, after setPendingSource("x"), the first
            // trackAndUpload("v") sends both v and x, and the next call sends only its own value.
            if (!TextUtils.isEmpty(pendingSource)) {
                params.put(StringDecoder.decode("")
                        , pendingSource);
                pendingSource = null;
            }

            dispatchEvent(StringDecoder.decode("")
                    , params);

            // The same params object goes both to dispatchEvent and to
            // StatisticsHolder.execUpload, so both receive the pending source if one was attached.
            StatisticsHolder.getInstance().execUpload(appContext
                    , StringDecoder.decode("")
                    , params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores key and value under two decoded keys and sends them as one event. A failed put is
     * only printed, and the event is sent anyway with whatever fields were added.
     */
    public void trackPairEvent(String key, String value) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode("")
                    , key);
            params.put(StringDecoder.decode("")
                    , value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), params);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报广告播放
     *
     * @param position 广告位
     * @param srcType  广告平台
     * @param slotId   广告位 id
     * @param adNo     广告序号
     * @param status   广告播放结果
     */
    public void reportAdRecord(
            int position,
            String srcType,
            String slotId,
            String adNo,
            String status) {
        // Forwards the arguments unchanged to the AdEventReporter for the application context. The
        // sibling ad methods below forward to it in the same way.
        AdEventReporter.getInstance(appContext)
                .requestData(position, srcType, slotId, adNo, status);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上報廣告展示事件
     */
    public void requestAd(SceneAdRequest sceneAdRequest,
                             String eventName,
                             String sceneAdPath,
                             int adPosition,
                             @Nullable Map<String, Object> extraEventParams,
                             Map<String, Object> stats) {
        AdEventReporter.getInstance(appContext).reportAdShow(
                sceneAdRequest,
                eventName,
                sceneAdPath,
                adPosition,
                extraEventParams,
                stats);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上報廣告請求相關的事件
     */
    public void reportAdRequest(SceneAdRequest sceneAdRequest,
                                String eventName,
                                String sceneAdPath,
                                int adPosition,
                                @Nullable Map<String, Object> extraEventParams,
                                Map<String, Object> stats) {
        AdEventReporter.getInstance(appContext).reportAdRequest(
                sceneAdRequest,
                eventName,
                sceneAdPath,
                adPosition,
                extraEventParams,
                stats);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上报廣告相關的事件
     */
    public void reportAdInfo(String eventName,
                             String sceneAdPath,
                             String adPosition,
                             int adSource,
                             @Nullable Map<String, Object> extraEventParams) {
        AdEventReporter.getInstance(appContext).reportEvent(
                eventName,
                sceneAdPath,
                adPosition,
                adSource,
                extraEventParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does not flush anything. It installs a freshly created statistics filter from
     * StatisticsProvider on the reporter.
     */
    public void flushEvents() {
        StatisticsReporter.getInstance(appContext).setEventFilter(
                new StatisticsProvider().createStatistics());
    }

    /**
     * Compares the code with three decoded platform codes in turn, and the first match returns its
     * ADN. equals is called on the decoded constant, so a null adPlatform matches none of them and
     * comes back as other.
     */
    private UROIAdEnum.ADN resolveAdPlatform(String adPlatform) {
        UROIAdEnum.ADN adn;
        if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adn;
        }

        if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.gdt;
            for (int i = 0; i < 10; i++) {
            }
            return adn;
        }

        if (StringDecoder.decode("").equals(adPlatform)) {
            adn = UROIAdEnum.ADN.baidu;
            for (int i = 0; i < 10; i++) {
            }
            return adn;
        }
        adn = UROIAdEnum.ADN.other;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adn;
    }

    /**
     * Events are only recorded when this returns without queueing. Queued events wait until
     * flushPending is called with false.
     */
    public void dispatchEvent(String event, JSONObject extras) {
        IModuleSceneAdService service = ModuleService.getService(
                IModuleSceneAdService.class);
        if (service.isDisableAndroidId()) {
            queueEvent(event, extras);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The call is asynchronous, so the event is recorded after this method has already
        // returned.
        netController.recordEventAsync(event, extras);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上报广告操作事件
     */
    public void trackUroiAdEvent(String srcPos,
                                 @NonNull String slotId,
                                 @NonNull UROIAdEnum.Operate operate,
                                 @NonNull String platformCode,
                                 @Nullable Double ecpm,
                                 @Nullable String ideaId) {
        IModuleSceneAdService service = ModuleService.getService(
                IModuleSceneAdService.class);
        // If the UROI SDK has not been initialised, the event is dropped rather than queued.
        if (!service.hasCsjUroiSdkInit()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The show flag is true only for ad_show, and click and every other operate send false.
        boolean isShow = operate == UROIAdEnum.Operate.ad_show;
        UroiAdEvent.Builder builder = new UroiAdEvent.Builder()
                .setSlotId(slotId)
                .setOperate(operate)
                .setAdn(resolveAdPlatform(platformCode))
                .setShow(isShow)
                .setPosition(srcPos)
                .setSdkVersion(String.valueOf(
                        service.getSDKVersionCode()));
        // Only an MD5 hash of ideaId is sent, never the raw value. An empty or null ideaId sets no
        // field.
        if (!TextUtils.isEmpty(ideaId)) {
            builder.setIdeaId(Md5Utils.MD5Encode(ideaId));
        }

        // Only click and show carry pricing. A null or zero ecpm gives unknown_price and no ecpm.
        // Any other value gives waterfall_target, and the ecpm is sent as String.valueOf of the
        // Double, so 12.5 becomes "12.5". Every other operate sets neither field.
        if (operate == UROIAdEnum.Operate.ad_click
                || operate == UROIAdEnum.Operate.ad_show) {
            if (ecpm == null || ecpm.doubleValue() == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setEcpm(String.valueOf(ecpm));
            }
        }
        UroiEventTracker.track(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the source for the next trackAndUpload call. A second call before that one replaces
     * the first value.
     */
    public static void setPendingSource(String src) {
        pendingSource = src;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Parses json and takes the nested object under a decoded key, creating it if it is missing.
     * It writes parentKey and key into that object under two decoded keys and returns the
     * serialized root. Other fields in an existing nested object are kept, and the same keys are
     * overwritten. Any failure, such as invalid or null json, returns the input unchanged. For
     * example, "{}" yields a root with one nested object holding the two entries.
     */
    public static String addNestedParams(String json, final String parentKey, final String key) {
        String result;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject nested = root.optJSONObject(StringDecoder.decode(""));
            if (nested == null) {
                nested = new JSONObject();
                root.put(StringDecoder.decode(""), nested);
            }

            nested.put(StringDecoder.decode("")
                    , parentKey);
            nested.put(StringDecoder.decode("")
                    , key);
            result = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return json;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * A queued event. It keeps the name and a reference to the same params object that was passed
     * in, not a copy.
     */
    private class PendingEvent {
        String eventName;
        JSONObject params;

        public PendingEvent(String name, JSONObject extras) {
            eventName = name;
            params = extras;
        }
    }

    /**
     * Creates the list on first use and appends, so replay keeps the order in which events
     * arrived.
     */
    private void queueEvent(String event, JSONObject params) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(event, params));

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * With dropPending true, the method returns at once: the queue is kept and the reporter is not
     * flushed.
     */
    public void flushPending(boolean dropPending) {
        if (dropPending) {

            return;
        }
        if (pendingEvents != null) {
            // Each replayed event goes through dispatchEvent again, facing the same Android ID
            // check as a new event.
            for (PendingEvent pending : pendingEvents) {
                dispatchEvent(pending.eventName, pending.params);
            }
            pendingEvents.clear();
        }
        // The reporter is flushed even when nothing was ever queued.
        StatisticsReporter.getInstance(appContext).flush();

        for (int i = 0; i < 10; i++) {
        }
    }
}
