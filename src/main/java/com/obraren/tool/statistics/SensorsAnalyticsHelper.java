/*
 * Wraps the Sensors Data analytics SDK in static helpers. initSensorsAnalytics builds the SDK
 * configuration, picks one of two server URLs depending on RootDetector.hasSuspiciousMark(), and
 * creates the shared SensorsDataAPI instance. It then adds profile and super properties, a track
 * callback, an event listener, auto-tracking and an installation event. The other helpers call
 * SensorsDataAPI.sharedInstance() without arguments, so initialization must run first. KvStore
 * persists the collection switch, a first-launch flag and the day the daily report last ran, so
 * these survive restarts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.utils.RootDetector;
import com.obraren.tool.utils.KvStore;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.AppThreadUtils;
import com.quavafen.stepaward.base.utils.ChannelUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DailyReportManager;
import unnamed.DistinctIdProvider;
import unnamed.ConfigStore;

/**
 * 神策数据收集辅助类
 */
public class SensorsAnalyticsHelper {

    /**
     * KvStore key for the first-launch flag; because the read defaults to true, the profile
     * set-once below runs only until the flag has been written false.
     */
    private static final String firstOpenKey = StringDecoder.decode("");
    private static final String stringKey = StringDecoder.decode("");
    private static final String logTag = SensorsAnalyticsHelper.class.getSimpleName();

    private static List<?> eventList = new ArrayList<>();

    private static final Pattern ignoreCasePattern = Pattern.compile(
            StringDecoder.decode(""),
            Pattern.CASE_INSENSITIVE);

    /**
     * 是否开启数据收集
     */
    private static boolean dataCollectEnabled = true;

    /**
     * Binds the SDK to the distinct id from DistinctIdProvider, then re-enables collection,
     * undoing a disableDataCollect from the config; initSensorsAnalytics calls this only when
     * debugMode is true.
     */
    public static void identifyUser(Context context) {
        SensorsDataAPI.sharedInstance().identify(DistinctIdProvider.getDistinctId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * 启用自动埋点
     */
    private static void enableAutoTrack2() {
        // SDK exceptions are printed and swallowed, so a failure here lets initialization continue
        // without auto-tracking.
        try {
            // Only app start, app end and screen-view events are auto-tracked;
            // trackFragmentAppViewScreen extends screen views to fragments.
            List<SensorsDataAPI.AutoTrackEventType> types = new ArrayList<>();
            types.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            types.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(types);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为 X5 WebView 开启神策 H5 打通
     *
     * @param webView webView
     */
    public static void showX5WebView(WebView webView) {
        // A null view is ignored, so callers may pass a WebView that was never created.
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
    }

    /**
     * 判断是否开启了数据收集功能
     *
     * @return true 开启 false 关闭
     */
    public static boolean isDataCollectEnabled() {
        // Reads the persisted switch, defaulting to true when nothing is stored, and refreshes the
        // cached field, so a value saved by setDataCollectEnabled in an earlier run is picked up
        // here.
        dataCollectEnabled = KvStore.getBooleanWithDefault(StringDecoder.decode(""), true);
        return dataCollectEnabled;
    }

    /**
     * 通过反射把静态 Map 中的每一项替换为新的 SensorsAnalyticsProxy
     */
    public static void replaceSensorsProxy() {
        // Looks up a class and its declared static instance method by name and obtains the
        // singleton through invoke(null). It then reads a static Map field from a second class and
        // replaces every value with a new SensorsAnalyticsProxy wrapping that singleton. Any
        // reflective failure is caught and only builds a message string, so nothing is reported.
        try {
            Class<?> hookTargetClass = Class.forName(StringDecoder.decode(""));
            Method accessMethod = hookTargetClass.getDeclaredMethod(StringDecoder.decode(""), String.class,
                    JSONObject.class);
            accessMethod.setAccessible(true);
            Method instanceMethod = hookTargetClass.getDeclaredMethod(StringDecoder.decode(""));
            Object sensorInstance = instanceMethod.invoke(null);
            Class<?> holderClass = Class
                    .forName(StringDecoder.decode(""));
            Field mapField = holderClass.getDeclaredField(StringDecoder.decode(""));
            mapField.setAccessible(true);
            Object fieldValue = mapField.get(null);
            if (fieldValue instanceof Map) {
                Map<Object, Object> proxyMap = (Map<Object, Object>) fieldValue;
                // Values are replaced with put on keys that already exist, so the map's structure
                // does not change while its key set is being iterated.
                Set<Object> keySetProxies = proxyMap.keySet();
                for (Object key : keySetProxies) {
                    proxyMap.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) sensorInstance));
                }
                mapField.set(fieldValue, proxyMap);
            }
        } catch (Exception e) {
            String error = StringDecoder.decode("") + e;
        }
    }

    /**
     * 初始化神策数据收集
     * @param application application
     * @param debugMode   是否开启数据收集，true 开启并设置用户标识，false 关闭数据收集
     * @param showLog     是否打印Log true 打印 false 不打印
     */
    public static void initSensorsAnalytics(Application application, boolean debugMode, boolean showLog) {
        // Both URLs come from the app initializer reached through ProviderRouter; the special one
        // is used when RootDetector reports a suspicious mark.
        SAConfigOptions configOptions = new SAConfigOptions(RootDetector.hasSuspiciousMark() ? com.obraren.tool.router.ProviderRouter.getInstance().getAppInitializer().getSpecialSensorsServerUrl() : com.obraren.tool.router.ProviderRouter.getInstance().getAppInitializer().getSensorsServerUrl());

        // 启用 heat map
        configOptions.enableHeatMap(true);

        //设置 SDK 内置 log 开关
        configOptions.enableLog(showLog);

        // With debugMode false, collection starts disabled, and identifyUser is skipped, so
        // nothing in this method turns it back on.
        if (!debugMode) {
            configOptions.disableDataCollect();
        }

        // 开始初始化，初始化之后再设置用户标识
        SensorsDataAPI.sharedInstance(application, configOptions);
        // Identification has to follow sharedInstance(application, configOptions), because
        // identifyUser uses the no-argument sharedInstance.
        if (debugMode) {
            identifyUser(application);
        }

        // The channel is read once and reused for both the profile properties and the super
        // properties.
        String channel = ChannelUtils.getChannel(application);

        //用户第一次启动时候，设置的属性！
        try {
            // Any exception while building these objects skips both the first-launch profile and
            // all super properties, and it is ignored.
            JSONObject firstOpenObject = new JSONObject();

            firstOpenObject.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderRouter.getInstance().getAppInitializer().getProductCode());
            //第一次渠道号
            firstOpenObject.put(StringDecoder.decode(""), channel);
            // 应用名
            firstOpenObject.put(StringDecoder.decode(""), AppUtils.getAppName());

            // The flag is cleared only after profileSetOnce returns, so if that call throws, the
            // flag stays true and the next launch tries again.
            boolean firstOpenValue = KvStore.getBooleanWithDefault(firstOpenKey, true);
            if (firstOpenValue) {
                SensorsDataAPI.sharedInstance().profileSetOnce(firstOpenObject);
                KvStore.putBoolean(firstOpenKey, false);
            }

            JSONObject superConfig = new JSONObject();
            superConfig.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderRouter.getInstance().getAppInitializer().getProductCode());
            //渠道名
            superConfig.put(StringDecoder.decode(""), channel);
            // Registers whether ApiParams has a non-empty cached value, not the value itself.
            superConfig.put(StringDecoder.decode(""), !TextUtils.isEmpty(ApiParams.getCachedValue()));
            superConfig.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderRouter.getInstance().getWebService().getPrdId());
            superConfig.put(StringDecoder.decode(""), ConfigStore.getToken());
            // The version code is registered twice under separate keys, once here as a string and
            // again below as a number.
            superConfig.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superConfig.put(StringDecoder.decode(""), channel);
            //版本号
            superConfig.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superConfig.put(StringDecoder.decode(""), 310);
            superConfig.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());

            // The SDK attaches these super properties to the events tracked after this call.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superConfig);
        } catch (Exception e) {
            //ignore
        }

        //设置 track 事件回调
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String s, JSONObject jsonObject) {
                // 数据是否入库，返回 true 则入库，false 不入库
                if (s.equals(StringDecoder.decode("")) || s.equals(StringDecoder.decode(""))) {
                    // For the two matching event names, today's day of year is compared with the
                    // stored day (default 0, which no real day matches). On a change the daily
                    // report runs, a flush is scheduled 300 ms later on a background thread, and
                    // today is stored. Example: stored 45, today 46 gives one report and stores
                    // 46, and later matching events that day skip it.
                    int dateOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int dataOfSave = KvStore
                            .getIntWithDefault(StringDecoder.decode(""), 0);
                    if (dateOfYear != dataOfSave) {
                        DailyReportManager.getInstance(application).reportDaily();
                        // 延迟
                        AppThreadUtils.postOnBackgroundDelayed(() -> {
                            // 立即执行 flush
                            SensorsDataAPI.sharedInstance().flush();

                        }, 300);
                        KvStore.putInteger(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returning true keeps every event, so this callback never filters anything out.
                return true;
            }
        });

        // Of the listener's callbacks, only trackEvent does work; login, logout, identify and
        // resetAnonymousId are empty.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void login() {
            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }

            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // getString throws JSONException when the key is absent; the exception is
                    // printed and the event is otherwise ignored.
                    String event = jsonObject.getString(StringDecoder.decode(""));
                    // For the matching event, a flush is scheduled 1000 ms later on a background
                    // thread, so queued data is sent right away.
                    if (event.equals(StringDecoder.decode(""))) {
                        // 延迟
                        AppThreadUtils.postOnBackgroundDelayed(() -> {
                            // 立即执行 flush
                            SensorsDataAPI.sharedInstance().flush();

                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        SensorsDataAPI.sharedInstance().enableLog(showLog);
        enableAutoTrack2();
        trackInstallation2();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();

        // The proxy swap runs last, after the SDK instance and all its settings are in place.
        replaceSensorsProxy();
    }

    private static void trackInstallation2() {
        // Sends the SDK's installation event under a fixed event name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * 设置收集数据开关（默认开启）
     *
     * @param enable true 开启收集 false 关闭收集
     */
    public static void setDataCollectEnabled(boolean enable) {
        // Updates the cached field and persists the switch but never calls the SDK's enable or
        // disable, so it only affects code that reads isDataCollectEnabled.
        dataCollectEnabled = enable;
        KvStore.putBoolean(StringDecoder.decode(""), enable);
    }

    /**
     * Registers a single super property under a fixed key alongside those set during init; a JSON
     * failure is printed and ignored.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject superConfig = new JSONObject();
            superConfig.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent2(String eventName, JSONObject params) {
        // Null or empty event names are dropped silently, and a null params becomes an empty
        // JSONObject, so track always receives an object.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject eventParams = params;
        if (eventParams == null) {
            eventParams = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(eventName, eventParams);
    }
}
