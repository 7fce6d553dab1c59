/*
 * Static entry point that sets up an ad SDK inside an Android application and then serves global
 * state to the rest of the SDK: the Application, the SceneAdParams passed at startup, device
 * identifiers and the current channel. The full path is initAdSdk: it validates params, fetches
 * the cdid asynchronously, rejects excluded processes, initialises libraries and ad sources, and
 * in the main process starts background work for oaid, IMEI and a header-based login.
 * initFromParams is a lighter path that sets oaidInitialized instead of initialized, so public
 * methods gate on either flag, and a few, such as checkInitialized callers, require the full path.
 * A keyed latch lets a worker thread wait up to 20 seconds for the cdid callback and login before
 * syncing the cdid to the server. Calls that arrive early, such as setActivityChannel, are stored
 * and replayed at the end of initAdSdk.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdStatManager;
import com.xm.ark.adcore.ad.loader.PreLoadManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.core.manager.AdCacheSwitch;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.install.InstallTimeStore;
import com.xm.ark.adcore.utils.common.KeyedCountDownLatch;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugConfigStore;
import com.xm.ark.debug.DebugMenuLauncher;
import com.xm.ark.debug.check.AdCheckChain;
import com.xm.ark.deviceActivate.DeviceActivateCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.xm.ark.deviceActivate.PrejudgeCallback;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.operation.ActivateCallback;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementState;
import com.xm.ark.privacyAgreement.PrivacyConfigCacher;
import com.xm.ark.sensorsdata.SensorsLifecycleCallback;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionRequester;
import com.xm.ark.standard.StandardTracker;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreloadManager;
import unnamed.AdResultEvent;
import unnamed.CsjGameInitializer;
import unnamed.DebugFlags;
import unnamed.DeviceIdManager;
import unnamed.InstallTracker;
import unnamed.MessageEvent;
import unnamed.PeriodicLogger;
import unnamed.ResultCallback;
import unnamed.StringPair;
import unnamed.UrlSigner;
import unnamed.VideoMediaObserver;

public class AdCoreManager {
    /**
     * Set by every init path before other work; getApplication falls back to the Utils app while
     * this is still null.
     */
    private static Application application;
    /**
     * Startup parameters; null until an init path runs, so the getters below that read it without
     * a null check need an init call first.
     */
    private static SceneAdParams sceneParams;
    /**
     * True only after initAdSdk has run to completion in an allowed process; it is the flag behind
     * checkInitialized.
     */
    private static boolean initialized;
    /**
     * Set by initFromParams so the light path counts as initialised for most gates; initAdSdk
     * skips initLibraries when it is set and clears it again once full init completes.
     */
    private static boolean oaidInitialized;
    /**
     * Created and started only in initAdSdk, so on the initFromParams path it stays null and the
     * oaid and login callbacks skip their calls on it.
     */
    private static AidRiskManager adLoader;

    /**
     * Single shared holder for device ids; the update methods change it in place and return this
     * same instance rather than a copy.
     */
    private static MdidInfo mdidInfo = new MdidInfo();
    private static IWxLoginCallback wxLoginCallback;
    private static IWxCallback wxLoginListener;
    private static DeviceActivator deviceActivator;
    /**
     * Last channel passed to setActivityChannel before init; a later early call overwrites an
     * earlier one, and only the last survives to be replayed.
     */
    private static String deferredChannel = null;
    private static String extraChannel;

    // 多线程同步，等待数盟cdid和登录完成
    private static final KeyedCountDownLatch initLatch = new KeyedCountDownLatch(2);
    /**
     * Released once, and only by a successful login; a failed login never counts it down.
     */
    private static final CountDownLatch loginLatch = new CountDownLatch(1);

    private static boolean initFlag;
    // 激活结果判定为非自然量用户
    private static boolean nonNatureUser;
    // 当前应用的进程名字
    private static String processName;

    public static void setExtraChannel(String extraChannel) {
        AdCoreManager.extraChannel = extraChannel;
    }

    public static String getExtraChannel() {
        return extraChannel;
    }

    /**
     * Stored in AdFlagStore, so it can be called before or after init.
     */
    public static void setPersonalAdsEnabled(boolean enable) {
        AdFlagStore.getInstance().setPersonalAdsEnabled(enable);
    }


    @MainThread
    public static void initAdSdk(Application application, SceneAdParams sceneParams) {
        // Repeated calls return at once, so a second SceneAdParams is ignored after a successful
        // init.
        if (initialized) {
            return;
        }
        // In debug mode a non-empty channel must parse as an int, or the NumberFormatException
        // ends init here before any static state is set.
        if (sceneParams.isDebug()) {
            final String channel = sceneParams.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Integer.parseInt(channel);
            }
        }

        Utils.init(application);
        AdCoreManager.application = application;
        LogUtils.setDebug(sceneParams.isDebug());
        AdCoreManager.sceneParams = sceneParams;
        BaseApplicationProxy.init(application);
        InstallTimeStore.saveFirstTime(application);
        SystemClock.currentThreadTimeMillis();
        // Runs before the process check, so the cdid request and its sync thread start in excluded
        // processes too.
        initShuMeng(AdCoreManager.application, sceneParams);
        // Excluded processes stop here with application and sceneParams already set but
        // initialized still false.
        if (!isAllowedProcess(application)) {
            return;
        }
        hookHiddenApi();
        DeviceActivateManager.getInstance().loadPrefs();

        Machine.initUserAgent(AdCoreManager.application);
        // Skipped when initFromParams already ran initLibraries, which avoids registering
        // lifecycle callbacks and the tracker a second time.
        if (!oaidInitialized) {
            initLibraries();
        }
        AdConfigManager.getInstance().requestGlobalConfig();
        if (adLoader == null) {
            adLoader = new AidRiskManager();
        }
        // The same loader is reused across calls; startRiskControl runs on each pass that reaches
        // this line.
        adLoader.startRiskControl(AdCoreManager.application, sceneParams);

        // Each block below registers app keys for one ad source only when its id is present; the
        // third-party source registers both id and key if either is set.
        if (!TextUtils.isEmpty(sceneParams.getCsjAppId())) {
            sceneParams.setAppKeysByAdSource(StringDecoder.decode(""), sceneParams.getCsjAppId());
        }
        if (!TextUtils.isEmpty(sceneParams.getGdtAppId())) {
            sceneParams.setAppKeysByAdSource(StringDecoder.decode(""), sceneParams.getGdtAppId());
        }
        if (!TextUtils.isEmpty(sceneParams.getKuaiShouAppId())) {
            sceneParams.setAppKeysByAdSource(StringDecoder.decode(""), sceneParams.getKuaiShouAppId());
        }
        if (!TextUtils.isEmpty(sceneParams.getMobvistaAppId())
                || !TextUtils.isEmpty(sceneParams.getMobvistaAppKey())) {
            sceneParams.setAppKeysByAdSource(StringDecoder.decode(""),
                    sceneParams.getMobvistaAppId(), sceneParams.getMobvistaAppKey());
        }
        ImageOptionUtils.initImageLoaderConfig(AdCoreManager.application);
        // Called for its side effect of creating the source manager from these params before the
        // initialized flag flips.
        AdSourceManager.getInstance(sceneParams);
        // From here isInitialized is true and isOaidInitialized false, so gates that accept either
        // flag still pass.
        initialized = true;
        oaidInitialized = false;
        // Statistics, lifecycle observation and the background tasks run only when the process
        // name equals the package name exactly.
        if (isMainProcess(AdCoreManager.application)) {
            StatisticsManager.getInstance(application).trackDefaultEvent();
            ProcessLifecycleObserver.init();
            initBackgroundTasks(application);
        }
        // Zero is passed through as a timeout; only negative values leave the preload cache
        // timeout untouched.
        if (sceneParams.getMaxAdCacheMinute() >= 0) {
            // 广告缓存过期时间
            AdPreloadManager.getInstance().setCacheTimeoutMinutes(sceneParams.getMaxAdCacheMinute());
        }
        // 初始化穿山甲小游戏引擎
        if (!TextUtils.isEmpty(sceneParams.getCsjGameAppId())) {
            initCsjGame();
        } else {
            StringDecoder.decode("");
        }
        // 处理被提前调用的接口
        flushDeferredChannel();
        InstallTracker.getInstance().resumeChecks();
        // The debug check chain runs only when sceneParams says debug; its result is not used
        // here.
        if (isDebug()) {
            AdCheckChain.create().hasIssue(application);
        }

        new VideoMediaObserver().registerObserver(application);
    }

    private static void initCsjGame() {
        StringDecoder.decode("");
        // Treats the main process and any process whose name starts with the package name plus a
        // decoded suffix as eligible; other processes return without loading the initializer.
        final String mainProcess = application.getPackageName();
        final String prefix = mainProcess + StringDecoder.decode("");
        final String currentProcess = getProcessName();
        boolean isMainProcess = currentProcess.equals(mainProcess) || currentProcess.startsWith(prefix);
        if (!isMainProcess) {
            final String logInfo = StringDecoder.decode("")
                    + currentProcess;
            return;
        }
        final String logInfo = StringDecoder.decode("")
                + currentProcess;
        CsjGameInitializer initializer = null;
        try {
            // The initializer is loaded by class name so the build works without it; any
            // reflection failure leaves it null and init is skipped.
            initializer = (CsjGameInitializer) Class.forName(StringDecoder.decode("")).newInstance();
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        if (initializer != null) {
            initializer.init(application);
        }
    }

    /**
     * （异步）获取oaid相关数据、IMEI（needRequestIMEI为true时）、登录以及数美初始化
     */
    private static void initBackgroundTasks(Application application) {
        // Order on the worker thread: oaid, IMEI permission, header login, then device id init and
        // periodic logging. Each flag check guards the precondition that initOaid and requestImei
        // would otherwise throw on.
        ThreadUtils.runInGlobalWorkThread(() -> {
            if (sceneParams != null && sceneParams.isNeedInitOaid()) {
                initOaid();
            }
            if (sceneParams != null && sceneParams.isNeedRequestIMEI()) {
                requestImei();
            }
            if (sceneParams != null) {
                loginByAdHead2();
            }
            if (sceneParams != null && !TextUtils.isEmpty(sceneParams.getShumeiAppId())) {
                DeviceIdManager.getInstance().init(application, sceneParams.getShumeiAppId());
            }
            PeriodicLogger.startPeriodicLog();
        });
    }

    private static void hookHiddenApi() {
        // Does nothing below API 28. Above it, two independent reflective steps each catch their
        // own exception, so a failure in the first does not stop the second.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Class.forName(StringDecoder.decode(""))
                    .getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets a static instance by invoking a no-arg declared method with a null receiver,
            // then sets one of its declared boolean fields to true.
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method sVmRuntimeMethod = clazz.getDeclaredMethod(StringDecoder.decode(""));
            sVmRuntimeMethod.setAccessible(true);
            Object sVmRuntime = sVmRuntimeMethod.invoke(null);
            Field fie = clazz.getDeclaredField(StringDecoder.decode(""));
            fie.setAccessible(true);
            fie.setBoolean(sVmRuntime, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initLibraries() {
        // Order matters: MMKV and ModuleService must be ready before log config, trackers and the
        // config manager that follow read from them.
        Utils.init(application);
        MMKV.initialize(application);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(application);
        // Logs named in the params win; when none are given the debug page's saved selection is
        // used.
        LogConfigE[] enableLog = sceneParams.getLogConfig();
        if (enableLog == null) {
            enableLog = ADLogPageDebug.getEnabledLogs();
            LogManagement.getInstance().initEnableLog(enableLog);
        } else {
            LogManagement.getInstance().initEnableLog(enableLog);
        }
        boolean isMainProcess = isMainProcess(application);
        // Activity tracking is registered only in the main process, so getTopActivity has no data
        // in other processes.
        if (isMainProcess) {
            ActivityTracker tracker = new ActivityTracker(sceneParams);
            application.registerActivityLifecycleCallbacks(tracker);
        }

        // Runs in every process that reaches here, before the optional inner tracking is started.
        StatisticsManager.getInstance(application).flushEvents();
        if (isMainProcess && sceneParams != null && sceneParams.isEnableInnerTrack()) {
            application.registerActivityLifecycleCallbacks(new SensorsLifecycleCallback());
            StatisticsDataAUtils.init();
            StatisticsDataAUtils.start();
        }
        if (sceneParams != null) {
            DebugFlags.debug = sceneParams.isDebug();
            AdFlagStore.getInstance().setFlags(sceneParams.getFlags());
        }
        FileDownloader.setup(application);
        new AdCacheSwitch().register();
        AdConfigManager.getInstance().initialize();
        // Reads the privacy category from sceneParams without a null check, so sceneParams must be
        // set before this method runs.
        PrivacyConfigCacher.cachePrivacyConfig(sceneParams.getPrivacyCategory());
    }


    @Deprecated
    public static void trackLegacy() {
        StringDecoder.decode("");
    }

    /**
     * 初始化数盟获取cdid，cdid与本地保存的不一致时同步到后台并更新本地
     */
    private static void initShuMeng(Application app, SceneAdParams params) {
        String shuMengAppKey = params.getShuMengAppKey();
        // Without a key the listener gets (false, null) at once and no cdid request or sync thread
        // is started, so the cdid part of the latch is never counted down.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            ResultCallback shuMengInitListener = params.getShumengInitListener();
            if (shuMengInitListener != null) {
                shuMengInitListener.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }

        // 读取本地SP中的CDID
        SharePrefenceUtils instance = new SharePrefenceUtils(app, StringDecoder.decode(""));
        // The last cdid synced to the server, read once here and compared later on the worker
        // thread.
        String localCDID = instance.getString(StringDecoder.decode(""));

        // 初始化数盟SDK
        Main.init(app, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // The callback below sets mdidInfo's cdid (null when invalid), counts the latch down with
        // argument 2 and then tells the listener; the listener sees the cdid from mdidInfo, not
        // the raw id.
        Main.getQueryID(app, params.getActivityChannel(), null, 1, id -> {
            // 全为0的cdid视为无效
            boolean isValidCdid = false;
            if (!TextUtils.isEmpty(id)) {
                // Only leading and trailing whitespace is trimmed; any remaining character other
                // than '0' makes the id valid, so "0a00" passes and "  0000 " is rejected.
                char[] cdidChars = id.trim().toCharArray();
                for (char aChar : cdidChars) {
                    if (aChar != '0') {
                        isValidCdid = true;
                        break;
                    }
                }
            }
            StringDecoder.decode("");
            final String logInfo = StringDecoder.decode("") + id;
            if (!isValidCdid) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                updateCdid(null);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                updateCdid(id);
            }
            initLatch.countDown(2);
            ResultCallback shuMengInitListener = params.getShumengInitListener();
            if (shuMengInitListener != null) {
                shuMengInitListener.onResult(isValidCdid, getMdidInfo().getCdid());
            }
        });
        CommonCachedExecutors.runInThread(() -> {
            try {
                // A timeout or interruption is not fatal: the check below decides whether a cdid
                // arrived in time.
                initLatch.await(20L, TimeUnit.SECONDS);
            } catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // Stops when no valid cdid is available after the wait, leaving the stored value
            // alone.
            if (mdidInfo == null || TextUtils.isEmpty(mdidInfo.getCdid())) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            String cdid = mdidInfo.getCdid();
            // Example: stored "abc", fresh "xyz" uploads "xyz"; a matching value skips the
            // request.
            if (!cdid.equals(localCDID)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                ModuleService
                        .getService(IUserService.class)
                        .updateUserCdid(cdid, o -> {
                            // 更新储存的CDID
                            SharePrefenceUtils instance12 = new SharePrefenceUtils(app, StringDecoder.decode(""));
                            // The local copy is written only in the success callback, so after a
                            // failed upload the values still differ and the next launch tries
                            // again.
                            instance12.putString(StringDecoder.decode(""), cdid);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }, error -> {
                            StringDecoder.decode("");
                            final String logInfo = StringDecoder.decode("") + error.networkResponse;
                        });
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    public static Application getApplication() {
        if (application == null) {
            // Lets callers get a context before any init method has stored the Application.
            return Utils.getApp();
        }
        return application;
    }

    /**
     * 激活结果判定为非自然量用户时由激活流程调用
     */
    public static void onNonNatureUser() {
        nonNatureUser = true;
    }

    /**
     * 初始化sdk
     */
    public static void initSdkSimple(Application application, boolean isDebug) {
        initSdk(application, isDebug, true);
    }

    /**
     * 初始化sdk
     */
    public static void initSdk(Application application, boolean isDebug, boolean isDisableGetOaidCta) {
        // Stores the Application but does not set initialized or oaidInitialized, so gated methods
        // still treat the SDK as not ready.
        AdCoreManager.application = application;
        DeviceActivateService.getInstance().init(isDebug, isDisableGetOaidCta);
    }

    private static boolean isAllowedProcess(Application application) {
        try {
            String processName = getProcessName();
            if (processName != null) {
                // The process name is rewritten by a regex replacement before the lookup; any
                // exception, or a null name, counts as allowed.
                String name = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                if (IProcess.EXCLUDED_PROCESSES.contains(name)) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void initOaid() {
        // Precondition: callers must check isNeedInitOaid first, as initBackgroundTasks and
        // initFromParams do, or this throws.
        if (!sceneParams.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // When the oaid lookup finishes, the aid is fetched only if initAdSdk created the loader.
        OaidHelper.getInstance(application).getOaid(application, new Runnable() {
            @Override
            public void run() {
                if (adLoader != null) {
                    adLoader.fetchAid(sceneParams);
                }
            }
        });
    }

    public static void requestImei() {
        if (!sceneParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        PermissionRequester.getInstance().requestPermission(application);
    }

    private static void loginByAdHead2() {
        // An already activated device skips the header login, so the login part of the latch and
        // loginLatch are never released on that run.
        if (DeviceActivateService.getInstance().isActivated()) {
            return;
        }
        // The success listener casts the response to WxUserLoginResult, so the user service must
        // deliver that type.
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onLoginSuccess((WxUserLoginResult) o);
            }

            public void onLoginSuccess(WxUserLoginResult result) {
                StringDecoder.decode("");
                final String loginResult = StringDecoder.decode("")
                        + result.toString();
                StringDecoder.decode("");
                final String loginInfo = StringDecoder.decode("")
                        + result.toString();

                // Notifies the listener first, then links the uuid from the aid, then releases the
                // login part of the latch and loginLatch.
                if (wxLoginListener != null) {
                    wxLoginListener.loginCallback(result);
                }
                if (adLoader != null) {
                    adLoader.bindUuidFromAid();
                }

                initLatch.countDown(1);
                loginLatch.countDown();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                final String errorMsg = StringDecoder.decode("") + error.getMessage();
                // On failure the listener gets null and no latch is released, so the cdid sync
                // waits out its 20 second timeout.
                if (wxLoginListener != null) {
                    wxLoginListener.loginCallback(null);
                }
            }
        });
    }

    public static int getUserNum() {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult userInfo = service.getWxUserInfo();
            if (userInfo != null) {
                // Returns 0 when there is no user service or no logged-in user.
                return userInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    public static String getWxAppId() {
        // Reads sceneParams without a null check, so it needs an init call first.
        return sceneParams.getWxAppId();
    }

    public static int getNetMode() {
        if (sceneParams == null) {
            // Falls back to mode 1 before init; isNonDefaultNetMode is therefore false until
            // params say otherwise.
            return 1;
        }
        return sceneParams.getNetMode();
    }

    public static boolean isNonDefaultNetMode() {
        return getNetMode() != 1;
    }

    public static String getProductId() {
        if (sceneParams != null) {
            return sceneParams.getPrdid();
        }
        return "";
    }

    public static void reportEvent(JSONObject eventValue) {
        // Events are dropped while neither init path has run.
        if (!isOaidInitialized() && !isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        SensorsTracker.getInstance().reportEvent(eventValue);
    }

    public static void trackEvent(String event, JSONObject eventValue) {
        if (!isOaidInitialized() && !isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        SensorsTracker.getInstance().trackEvent(event, eventValue);
    }

    public static String getCommonStatusJson(Context context) {
        return SceneStatusUtils.getCommonStatusJson(context);
    }

    public static void setActivityChannel(String channel) {
        // Before full init the channel is only remembered; flushDeferredChannel applies it at the
        // end of initAdSdk.
        if (!initialized) {
            deferredChannel = channel;
            return;
        }
        checkInitialized();
        // After init an empty channel is ignored, so a blank value never clears the current one.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (sceneParams != null) {
            sceneParams.setActivityChannel(channel);
        }
        // A new channel triggers a fresh stat config request for that channel.
        AdStatManager.getInstance(application).requestConfig(channel);
    }

    public static String getActivityChannel() {
        if (sceneParams != null) {
            return sceneParams.getActivityChannel();
        }
        return "";
    }

    public static void openLoginPage(Activity activity) {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }

        try {
            // Builds a launch action whose params carry a URL made of the host, a decoded path and
            // the app name, plus a boolean flag, and hands it to the launcher; JSON or launch
            // errors are only printed.
            JSONObject action = new JSONObject();
            action.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject params = new JSONObject();
            final String currentUrl = NetSeverUtils.getHost2()
                    + StringDecoder.decode("")
                    + AppUtils.getAppName();
            params.put(StringDecoder.decode(""), currentUrl);
            params.put(StringDecoder.decode(""), true);
            action.put(StringDecoder.decode(""), params);
            AdLauncher.launchFromJson(activity, action.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isOaidInitialized() {
        return oaidInitialized;
    }

    private static void checkInitialized() {
        // Needs the full initAdSdk path; initFromParams alone does not satisfy it.
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    /**
     * 预加载广告
     */
    public static void preloadAds() {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        // Silently ignored before full init.
        PreLoadManager.getInstance().startPreLoad();
    }

    public static String signRequestBody(@NonNull String body) {
        return EncodeUtils.signRequestBody(body);
    }

    /**
     * 该接口返回签名后的url
     *
     * @param url 需要签名的url
     */
    public static String wrapString(String url) {
        return UrlSigner.sign(url);
    }

    /**
     * 获取激活信息
     */
    public static void registerActivateCallback(int level, DeviceActivateCallback cb) {
        DeviceActivateManager.getInstance().fetchActivateInfo(level, cb);
    }

    /**
     * 弹出登录弹窗
     */
    public static void requestLogin() {
        checkInitialized();
        // Needs full init and a login handler in sceneParams; a missing handler would throw here.
        sceneParams.getGotoLoginHandler().onDone();
    }

    public static void registerDeviceActivateListener(PrejudgeCallback callback) {
        DeviceActivateManager.getInstance().queryAttribution(callback, false);
    }

    public static void openLaunchPage(Context context, String jsonPath) {
        AdLauncher.launchFromJson(context, jsonPath);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        // No params, or params saying a login module exists, give the default style; otherwise the
        // info-clear style is used.
        return sceneParams == null || sceneParams.isExistsLoginModule()
                ? LogoutUiStyle.Default
                : LogoutUiStyle.InfoClear;
    }

    /**
     * 获取用户标识
     */
    public static String getUserIdentify() {
        return sceneParams.getUserIdentify();
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static void updateUserIdentify(String identify) {
        checkInitialized();
        // The event is posted only on change; TextUtils.equals treats two nulls as equal, so null
        // to null posts nothing.
        String oldUserIdentify = sceneParams.getUserIdentify();
        sceneParams.setUserIdentify(identify);
        if (!TextUtils.equals(oldUserIdentify, identify)) {
            EventBus.getDefault().post(new MessageEvent(1, identify));
        }
    }

    /**
     * 更新deviceid
     */
    public static MdidInfo updateDeviceId(String deviceId) {
        mdidInfo.setDeviceid(deviceId);
        return mdidInfo;
    }

    /**
     * 获取deviceid
     */
    public static String getDeviceId(Context mContext) {
        // A missing or empty stored device id falls back to the Android ID, which is not written
        // back into mdidInfo.
        String deviceId = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(mContext);
        }
        return deviceId;
    }


    /**
     * 更新oaid
     */
    public static MdidInfo updateOaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    /**
     * 更新cdid
     */
    public static MdidInfo updateCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    /**
     * 获取oaid等相关数据
     */
    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }


    /**
     * 分发错误
     */
    public static void dispatchErrorCode(int errorCode, String extraMsg) {
        // These six codes are dropped here; every other code is forwarded with its message to the
        // prejudge report.
        if (errorCode != 5 && errorCode != 6 && errorCode != 7 && errorCode != 10
                && errorCode != 10029 && errorCode != 10030) {
            DeviceActivateManager.getInstance().reportPrejudgeCode(errorCode, extraMsg);
        }
    }


    public static Activity getTopActivity() {
        return ActivityTracker.current();
    }

    public static void startDeviceActivation(Activity activity, ActivateCallback callback) {
        // Unlike the other gates this check does not return, so the report and callback
        // registration always happen.
        if (!isOaidInitialized() && !isInitialized()) {
            StringDecoder.decode("");
        }

        StandardTracker.report(0);
        ActivateOperationManager.getInstance().addCallback(callback);
    }

    public static boolean isDeviceActivated() {
        return DeviceActivateService.getInstance().isActivated();
    }

    public static boolean prejudgeNature(PrejudgeNatureBean bean) {
        return DeviceActivateService.getInstance().prejudgeNature(bean);
    }

    public static boolean hasPendingLogin() {
        if (deviceActivator != null) {
            throw new NullPointerException();
        }
        return false;
    }

    public static DeviceActivator getDeviceActivator() {
        return deviceActivator;
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static void postMessage(String eventTag, String event) {
        EventBus.getDefault().post(new AdResultEvent(0, new StringPair(eventTag, event)));
    }

    public static String getChannel() {
        // Uses the stored Application, which may still be null, in which case resolveChannel skips
        // the context-based steps.
        return resolveChannel(application);
    }

    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    public interface DoneCallback {
        void onDone();
    }

    public static void showDebugPage(Activity activity) {
        // Needs either init path before the debug log page opens.
        if (!isOaidInitialized() && !isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        new DebugMenuLauncher(activity).showAdLogPage();
    }

    public static FunctionInnerBuy getInnerBuyService() {
        // Callers always get a service: the empty implementation is returned before full init or
        // when no module provides one.
        if (initialized) {
            IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
            if (service != null) {
                return service;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    public static void loginWithWeChat(Context context, IWxCallback loginCallback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, loginCallback);
    }

    public static void loginWithAlipay(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    public static void showPrivacyAgreement(Activity activity, AgreementCallback callback) {
        DeviceActivateService.getInstance().showAgreement(activity, callback);
    }

    public static void showActivateDialog(Activity activity) {
        DeviceActivateService.getInstance().showActivate(activity);
    }

    public static boolean isMainProcess(Context context) {
        // Exact match only, so sub-processes named package plus a suffix are never the main
        // process here.
        return TextUtils.equals(getProcessName(), context.getPackageName());
    }

    private static void flushDeferredChannel() {
        // Clears the stored value after use, so a later call does not replay it again.
        if (!TextUtils.isEmpty(deferredChannel)) {
            setActivityChannel(deferredChannel);
            deferredChannel = null;
        }
    }

    /**
     * 解析获得当前进程的名字
     *
     * @return 返回当前进程的名字
     */
    public static String getProcessName() {
        // Uses the stored Application; the result is cached by resolveProcessName.
        String processName = resolveProcessName(application);
        return processName;
    }

    /**
     * 获取渠道id，按以下优先顺序：
     * 0、debug模式下若DebugConfigStore里配置了值，则使用该值
     * 1、使用传入的渠道id
     * 2、如果没传，则通过ChannelResolver获取
     * 3、若仍为空，则使用默认值
     *
     * @return 渠道ID
     */
    public static String resolveChannel(Context context) {
        // A null context skips both the debug override and the channel lookup, leaving only the
        // params value or the decoded default.
        String channel = sceneParams != null ? sceneParams.getChannel() : null;
        if (context != null) {
            if (isDebug()) {
                String chanTemp = DebugConfigStore.getInstance().getValue(StringDecoder.decode(""), null);
                if (chanTemp != null) {
                    channel = chanTemp;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                // Example: params give an empty channel, so the value comes from ChannelUtils; if
                // that is empty too the default below is used.
                channel = ChannelUtils.getChannel(context);
            }
        }

        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        return channel;
    }

    /**
     * 获取并缓存当前进程的名字
     */
    public static String resolveProcessName(Context context) {
        // The first non-empty name is cached for the process lifetime; later calls ignore the
        // context, and an empty result is retried next time.
        if (TextUtils.isEmpty(processName)) {
            processName = com.xm.ark.base.utils.device.AppUtils.getCurProcessName(context);
        }
        return processName;
    }

    public static boolean isDebug() {
        if (sceneParams == null) {
            return false;
        }
        return sceneParams.isDebug();
    }

    public static boolean isInitializing() {
        return AdCoreManager.initFlag;
    }

    public static void showSignInDialog(QzxSignInDialogBean bean, SceneAdPath adPath) {
        ModuleService.getService(ISupportService.class).showQzxSignInDialog(bean, adPath);
    }

    @MainThread
    public static void initFromParams(Application application, SceneAdParams sceneParams) {
        // Sets application before the process check, but sceneParams only after it, so excluded
        // processes keep the previous params.
        AdCoreManager.application = application;
        if (!isAllowedProcess(application)) {
            return;
        }
        AdCoreManager.sceneParams = sceneParams;
        LogUtils.setDebug(sceneParams.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateManager.getInstance().loadPrefs();

        if (!PrivacyAgreementState.Checker.isAgreed()) {
            Machine.initUserAgent(AdCoreManager.application);
        }
        // Libraries are set up only once; a later initAdSdk sees oaidInitialized and skips them.
        if (!initialized) {
            oaidInitialized = true;
            initLibraries();
        }

        if (isMainProcess(AdCoreManager.application)) {
            // Oaid is requested only in the main process and only after the privacy terms are
            // accepted; login runs there regardless.
            if (sceneParams.isNeedInitOaid() && PrivacyAgreementState.Checker.isPrivacyAccepted()) {
                initOaid();
            }
            loginByAdHead2();
        }
    }

    public static void showWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath adPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, adPath);
    }

    public static void showWinningDialogByScene(String scene, @NonNull SceneAdPath adPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(scene, adPath);
    }

    public static JSONObject buildRequestHeader() {
        // A header from the request handler is kept as given; the two encrypted Android ID fields
        // are added only when missing, so values set by the handler win.
        if (sceneParams != null && sceneParams.getRequestHeaderHandler() != null) {
            JSONObject header = sceneParams.getRequestHeaderHandler().getRequestHeader();
            String androidId = Machine.getAndroidId(application);
            try {
                if (!header.has(StringDecoder.decode(""))) {
                    String androidBase = "";
                    // An empty Android ID is stored as an empty string rather than being
                    // encrypted.
                    if (!TextUtils.isEmpty(androidId)) {
                        androidBase = EncodeUtils.encryptString(androidId);
                    }
                    header.put(StringDecoder.decode(""), androidBase);
                }
                if (!header.has(StringDecoder.decode(""))) {
                    String androidBase = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        androidBase = AESUtils.encrypt(androidId);
                    }
                    header.put(StringDecoder.decode(""), androidBase);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return header;

        }


        // Default header: product id, a decoded constant and both encrypted forms of the Android
        // ID.
        JSONObject jsonObject = new JSONObject();
        try {
            String androidId = Machine.getAndroidId(application);
            jsonObject.put(StringDecoder.decode(""), getProductId());
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

            // If the first encryption throws, neither encrypted field is added; if only the second
            // throws, the first is already in the header.
            try {
                String androidBase2 = "";
                if (!TextUtils.isEmpty(androidId)) {
                    androidBase2 = AESUtils.encrypt(androidId);
                }
                jsonObject.put(StringDecoder.decode(""), androidBase2);

                String androidBase1 = "";
                if (!TextUtils.isEmpty(androidId)) {
                    androidBase1 = EncodeUtils.encryptString(androidId);
                }
                jsonObject.put(StringDecoder.decode(""), androidBase1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String buildSignedHead(Context context) {
        JSONObject head = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp goes in before signing so the signature covers it; the signature is
            // added afterwards and so is not part of its own input.
            long timestamp = System.currentTimeMillis();
            head.put(StringDecoder.decode(""), timestamp);
            final String sign = EncodeUtils.signObject(head);
            head.put(StringDecoder.decode(""), sign);
            SecureVerifier.SecureVerifyAdHead(head);
        } catch (JSONException e) {
        }
        // A JSONException is swallowed, so the head may be returned without timestamp or
        // signature.
        return head.toString();
    }
}
