/*
 * Device activation and attribution state for the ad core, held in one lazily created instance.
 * One path is startAttributionFlow, which runs at most once per day once the login, permission and
 * entry-ready flags are all set; it ends in onActivateSuccess and answers the single callback
 * stored by fetchActivateInfo. The other is queryAttribution, which queues PrejudgeCallbacks and
 * resolves them through requestDeviceActivate or requestPrejudge and then
 * dispatchPendingCallbacks. onLoginStateChanged and onStageChanged set the flags and replay
 * requests that were deferred. Results go to fields through saveAttribution and, when marked, to
 * shared preferences, which loadPrefs reads back once.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.ActivateStatusHolder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementState;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeNatureListener;

/**
 * 设备激活与归因管理器
 * 今日已激活时直接返回缓存的激活信息；
 * 否则在已登录、已有权限且入口就绪时调用激活接口，记录时间戳并回调；
 * 条件不满足时缓存回调，待条件满足后再请求。
 */
public class DeviceActivateManager {
    /**
     * Preference keys for channel, nature flag, attribution type, attribution result and override;
     * saveAttribution writes them and loadPrefs reads them.
     */
    private static final String TAG_SP_CHANNEL = StringDecoder.decode("");
    private static final String TAG_SP_NATURE = StringDecoder.decode("");
    private static final String TAG_SP_ATTR_TYPE = StringDecoder.decode("");
    private static final String TAG_SP_ATTR_RESULT = StringDecoder.decode("");
    private static final String TAG_SP_OVERRIDE_NATURE = StringDecoder.decode("");

    /**
     * Parsed response from the last successful startAttributionFlow request. It stays null until
     * then; fetchActivateInfo returns it, and reportPrejudgeCode reads its code list.
     */
    private DeviceActivateBean activateInfo;

    /**
     * Re-entry guard and retry counter for requestDeviceActivate. The guard is released in
     * onActivateResult or after the final error. The counter is only ever incremented, so only the
     * first failure in the instance's life retries.
     */
    private boolean activateRequesting = false;
    private int activateRetryCount = 0;
    /**
     * Same guard and one-shot retry counter as above, used by requestPrejudge; applyPrejudgeResult
     * or the final error releases the guard.
     */
    private boolean prejudgeRequesting = false;
    private int prejudgeRetryCount = 0;

    /**
     * Retry counter for startAttributionFlow errors. It is only incremented, so after the first
     * failure every later failure goes straight to code 500.
     */
    private int retryCount = 0;
    /**
     * True while a midnight stagger run is posted on mainHandler; the posted runnable clears it.
     */
    private boolean delayScheduled;
    /**
     * Stagger slot in 0..9 derived from the Android ID. Zero also means "not computed yet", so a
     * device whose slot is 0 recomputes it each time and gets the same value.
     */
    private int deviceHashSlot;
    // ==================== 持久化属性 ====================
    private String activityChannel;
    /**
     * Loaded with a default of true when nothing is stored, so a fresh install counts as natural.
     */
    private boolean isNatureChannel;
    /**
     * Null means no override; isNatureUser prefers a non-null value over isNatureChannel.
     */
    public Boolean overrideNature;
    private boolean prefsLoaded = false;

    /**
     * Preference store opened in the constructor; all persisted attribution values and the
     * activated marker live here.
     */
    private SharePrefenceUtils prefs;

    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private volatile static DeviceActivateManager instance;

    /**
     * Together with lastAttributionTime this makes up the once-per-day guard; only recordTimestamp
     * sets it.
     */
    private boolean isTodayRecorded;

    // 最近一次激活成功的时间
    private long lastAttributionTime;

    /**
     * Main-looper handler used only for the delayed midnight run, so startAttributionFlow runs on
     * the main thread from there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 全局配置请求待补发标记
    private boolean innerAttributionPending = false;

    /**
     * Public mirrors of the last saved attribution. saveAttribution reads attributionSuccess
     * before overwriting it to detect the first success.
     */
    public int attributionType;
    public boolean attributionSuccess;

    // 登录态、权限态、入口态标记
    private boolean userLoggedIn = false;
    /**
     * Also set in the constructor when the permission is already held, so the stage 1 or 2 signal
     * is then not needed.
     */
    private boolean permissionGranted = false;
    private boolean entryReady = false;

    /**
     * Queue for queryAttribution callers. Iteration works on a snapshot, so a callback may add to
     * the list without breaking the loop. Each dispatch clears it.
     */
    private List<PrejudgeCallback> pendingCallbacks;

    /**
     * Single waiting slot for fetchActivateInfo. A second call before the result overwrites the
     * first caller, which is then never answered.
     */
    private DeviceActivateCallback pendingCallback;
    /**
     * Marks a queryAttribution request that was deferred for lack of login or entry readiness.
     * Login and stage 3 or 4 replay it; each dispatch clears it.
     */
    private boolean pendingAttribution;
    /**
     * Set on logout and cleared on login. While it is set, fetchActivateInfo and the non-prejudge
     * branch of queryAttribution answer code -2 immediately.
     */
    private boolean attributionDisabled;
    /**
     * Guard for startAttributionFlow. The error listener or onActivateSuccess clears it.
     */
    private boolean activateInFlight;

    /**
     * AdCoreManager.getApplication() must already return the application before the first
     * getInstance call, because the permission check and the preference store both use it.
     */
    private DeviceActivateManager() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(AdCoreManager.getApplication(),
                StringDecoder.decode("")) == 0) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdCoreManager.getApplication(),
                StringDecoder.decode(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        // Loads persisted attribution at once, so getters return the stored values before any
        // request completes.
        loadPrefs();
    }

    /**
     * 判断两个时间戳是否为同一天
     */
    private boolean isSameDay(long nowTimestamp, long lastTimestamp) {

        // Both timestamps are formatted with the same pattern in the default time zone and the
        // strings are compared, so "same day" means equal text under that pattern. A new formatter
        // is built each call.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String date_A = sdf.format(nowTimestamp);
        String date_B = sdf.format(lastTimestamp);
        if (date_A.equals(date_B)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前激活数据管理者
     */
    public static DeviceActivateManager getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 满足登录、权限与入口条件时调用激活接口
     */
    public void startAttributionFlow() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Missing scene params do not block the flow; only an explicit disable does.
        if (AdCoreManager.getSceneParams() != null && !AdCoreManager.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        if (activateInFlight) {
            return;
        }
        // Still the same day means nothing to do. A new day clears the flag so the request goes
        // ahead; for example, recorded at 23:50 and called at 00:05, the formatted days differ.
        if (isTodayRecorded) {
            if (isSameDay(System.currentTimeMillis(), lastAttributionTime)) {
                return;
            }
            isTodayRecorded = false;
        }
        // If any flag is missing nothing is sent, and pendingCallback keeps waiting until
        // onLoginStateChanged or onStageChanged calls this again.
        if (userLoggedIn && permissionGranted && entryReady) {
            activateInFlight = true;
            new DeviceActivateNetController(
                    AdCoreManager.getApplication().getApplicationContext()).uploadDeviceInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    StringDecoder.decode("");
                    String TAG_INNER = StringDecoder.decode("");
                    // The whole response is mapped onto the bean, and code is forced to 200 so
                    // callers can tell a success from the -1, -2 and 500 beans built elsewhere.
                    activateInfo = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    activateInfo.code = 200;
                    reportAttributionEvent(StringDecoder.decode(""),
                            activateInfo.activityChannel,
                            activateInfo.isNatureChannel,
                            activateInfo.attributionType,
                            activateInfo.isAttributionSuccess);

                    // 命中包名列表时按自然量处理
                    if (AttributionConfig.getInstance().matchesPackageList(
                            activateInfo.packageNameList) && !TextUtils.isEmpty(AttributionConfig.getInstance().getMatchedPackage())) {
                        // A response whose package list matches the local configuration, with a
                        // matched package present, is treated as natural whatever the server said.
                        activateInfo.isNatureChannel = true;
                        new DeviceActivateNetController(AdCoreManager.getApplication().getApplicationContext())
                                .uploadDeviceInfo(null, null);
                    }

                    // With a custom controller the bean is handed to it, and this listener does
                    // not call onActivateSuccess itself.
                    if (AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
                        AdCoreManager.getSceneParams().getCustomAttributionController().onPrejudgeNature(activateInfo, new PrejudgeNatureListener.NatureCallback() {

                        });
                    } else {
                        onActivateSuccess(activateInfo, null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StringDecoder.decode("");
                    String TAG_INNER = StringDecoder.decode("");
                    reportEvent(StringDecoder.decode(""), error.getMessage());
                    // Cleared before the retry, or the recursive call would stop at the in-flight
                    // guard.
                    activateInFlight = false;
                    if (retryCount == 0) {
                        retryCount++;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // The retry passes through the same disable, daily and flag checks as the
                        // first call.
                        startAttributionFlow();
                    } else if (pendingCallback != null) {
                        // Only the fetchActivateInfo caller learns of the failure; the queued
                        // query callbacks are not touched by this path.
                        DeviceActivateBean errorBean = new DeviceActivateBean();
                        errorBean.code = 500;
                        pendingCallback.onResult(errorBean);
                        pendingCallback = null;
                    }
                }
            });
        }

    }

    // ==================== 核心操作方法 ====================

    /**
     * 调用激活接口，结果用于分发预判回调
     */
    private void requestDeviceActivate() {
        if (activateRequesting) return;
        activateRequesting = true;
        // Same endpoint as startAttributionFlow, but the result goes to the queued query callbacks
        // and no daily timestamp is recorded.
        new DeviceActivateNetController(AdCoreManager.getApplication().getApplicationContext()).uploadDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String TAG_INNER = StringDecoder.decode("");
                DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                bean.code = 200;

                String channel = bean.activityChannel;
                boolean isNature = bean.isNatureChannel;
                int attributionType = bean.attributionType;
                boolean result = bean.isAttributionSuccess;

                reportAttributionEvent(StringDecoder.decode(""), channel, isNature, attributionType, result);

                if (AttributionConfig.getInstance().matchesPackageList(
                        bean.packageNameList) && !TextUtils.isEmpty(AttributionConfig.getInstance().getMatchedPackage())) {

                    // Same package-list rule as in startAttributionFlow.
                    bean.isNatureChannel = true;
                    new DeviceActivateNetController(
                            AdCoreManager.getApplication().getApplicationContext()).uploadDeviceInfo(null, null);

                }

                if (AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
                    AdCoreManager.getSceneParams().getCustomAttributionController().onPrejudgeNature(bean,
                            new PrejudgeNatureListener.NatureCallback() {
                            });
                } else {
                    // onActivateResult persists only non-natural results and releases
                    // activateRequesting.
                    onActivateResult(bean, null);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String TAG_INNER = StringDecoder.decode("");
                reportEvent(StringDecoder.decode(""), error.getMessage());
                // First failure: the guard is released so the recursive call is not rejected, and
                // the request is sent again at once.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    activateRequesting = false;
                    requestDeviceActivate();
                } else {
                    // Second failure: every queued caller gets code 500, and the guard is released
                    // so a later query can try again.
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    dispatchPendingCallbacks(bean);
                    activateRequesting = false;
                }
            }
        });
    }

    /**
     * 调用预判接口获取预判结果
     */
    private void requestPrejudge() {
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;

        // Prejudge request; it needs no login, unlike requestDeviceActivate.
        new DevicePrejudgeNetController(AdCoreManager.getApplication().getApplicationContext()).prejudgeDevice(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                String TAG_INNER = StringDecoder.decode("");
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean isNature = bean.isNatureChannel;
                int attType = bean.attributionType;
                boolean result = bean.isAttributionSuccess;

                reportAttributionEvent(StringDecoder.decode(""), channel, isNature, attType, result);

                if (AttributionConfig.getInstance().matchesPackageList(
                        bean.packageNameList) && !PrivacyAgreementState.Status.isPrivacyMode() && !TextUtils.isEmpty(AttributionConfig.getInstance().getMatchedPackage())) {

                    // The natural override here also requires that the app is not in privacy mode.
                    bean.isNatureChannel = true;
                    new DevicePrejudgeNetController(
                            AdCoreManager.getApplication().getApplicationContext()).prejudgeDevice(null, null);

                }

                // As in the other paths, the custom controller replaces the default
                // applyPrejudgeResult call.
                if (AdCoreManager.getSceneParams().getCustomAttributionController() != null) {
                    AdCoreManager.getSceneParams().getCustomAttributionController().onPrejudgeNature(bean, new PrejudgeNatureListener.NatureCallback() {
                    });
                } else {
                    applyPrejudgeResult(bean, null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String TAG_INNER = StringDecoder.decode("");
                reportEvent(StringDecoder.decode(""), error.getMessage());
                // One retry, as in requestDeviceActivate; later failures answer the queue with
                // 500.
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    dispatchPendingCallbacks(bean);
                    prejudgeRequesting = false;
                }


            }
        });

    }

    /**
     * markActivated is passed as !isNature, so only a non-natural prejudge result reaches
     * preferences. For example, isNature true updates the fields and scene channel only, and a
     * restart reloads the older stored values.
     */
    private void applyPrejudgeResult(PrejudgeNatureBean bean, Boolean overrideNature) {
        String channel = bean.activityChannel;
        boolean isNature = bean.isNatureChannel;
        int attributionType = bean.attributionType;
        boolean result = bean.isAttributionSuccess;
        saveAttribution(channel, isNature, attributionType, result, !isNature, overrideNature);
        dispatchPendingCallbacks(bean);
        // Released only after the callbacks run, so a query made inside a callback is queued
        // without starting a new request.
        prejudgeRequesting = false;
    }

    /**
     * 激活成功后的处理
     *
     * @param activateBean
     */
    private void onActivateSuccess(DeviceActivateBean activateBean, Boolean overrideNature) {
        //记录今日已激活
        DeviceActivateManager.getInstance().recordTimestamp();
        //保存激活信息
        ActivateOperationManager.getInstance().onActivateResult(activateBean);

        // Unlike the other two result paths, an activation success always persists, natural or
        // not.
        saveAttribution(activateBean.activityChannel, activateBean.isNatureChannel,
                activateBean.attributionType, activateBean.isAttributionSuccess,
                true, overrideNature);

        // Sets the separate activated marker that isActivatedMarked reads.
        markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        // The second-attribution recall time is stored only when both the user service and the
        // data are present.
        if (userService != null && activateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }

        // The single waiting caller gets the full bean and the slot is emptied.
        if (pendingCallback != null) {
            pendingCallback.onResult(activateBean);
            pendingCallback = null;
        }
        // 激活请求结束
        activateInFlight = false;
        // A non-null override decides on its own; false triggers onNonNatureUser even if the
        // server said natural. With no override the server's isNatureChannel decides.
        if (overrideNature != null) {
            if (!overrideNature) {
                // 自定义判定为非自然量
                AdCoreManager.onNonNatureUser();
            }
        } else if (!activateBean.isNatureChannel) {
            AdCoreManager.onNonNatureUser();
        }
        // 同步服务端下发的激活状态
        ActivateStatusHolder.getInstance().updateStatus(activateBean.status);
        // Both calls read isNatureUser, so they must come after saveAttribution has stored
        // overrideNature and isNatureChannel.
        checkInnerAttribution();
        notifyCustomAttribution();
    }

    private void onActivateResult(DeviceActivateBean activateBean, Boolean overrideNature) {
        // Marks activation and persists only non-natural results, like applyPrejudgeResult. It
        // leaves the daily timestamp and pendingCallback untouched.
        ActivateOperationManager.getInstance().onActivateResult(activateBean);
        markActivated();
        saveAttribution(activateBean.activityChannel, activateBean.isNatureChannel,
                activateBean.attributionType, activateBean.isAttributionSuccess,
                !activateBean.isNatureChannel, overrideNature);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && activateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(activateBean.secondaryAttribution.reCallTime);
        }
        dispatchPendingCallbacks(activateBean);
        // Released after dispatch, so a new query from inside a callback is queued rather than
        // starting a second request.
        activateRequesting = false;
    }

    /**
     * 登录状态变化回调
     */

    public void onLoginStateChanged(boolean isLogin) {
        // Login re-enables attribution and replays a deferred activation query if the entry is
        // already ready; startAttributionFlow then runs behind its own guards.
        if (isLogin) {
            userLoggedIn = true;
            attributionDisabled = false;
            if (pendingAttribution && entryReady) {
                requestDeviceActivate();
            }
            startAttributionFlow();
        } else {
            // 未登录时停止归因，并以 -2 回调所有等待方
            attributionDisabled = true;
            // Both kinds of waiter get -2: the whole query queue through dispatch, then the single
            // fetch callback.
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = -2;
            dispatchPendingCallbacks(prejudge);
            DeviceActivateBean conservativeBean = new DeviceActivateBean();
            conservativeBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(conservativeBean);
                pendingCallback = null;
            }
        }
    }

    public void postStageChange(int stage) {
        // Hops to the UI thread so flag changes and the requests they trigger run on one thread.
        ThreadUtils.runInUIThread(() -> onStageChanged(stage));
    }

    /**
     * Each flag is set only once, so repeating a stage is a no-op. Stages other than 1 to 4 are
     * ignored.
     */
    private void onStageChanged(int stage) {
        // 1、2 表示已获得权限；3、4 表示入口就绪
        if (stage == 1 || stage == 2) {
            if (!permissionGranted) {
                permissionGranted = true;
                startAttributionFlow();
            }
        } else if ((stage == 3 || stage == 4) && !entryReady) {
            entryReady = true;
            if (pendingAttribution) {
                // A deferred query is replayed here: prejudge mode needs no login, while
                // activation mode waits for login, which onLoginStateChanged then provides.
                if (DeviceActivateService.getInstance().isPrejudgeMode()) {
                    requestPrejudge();
                } else if (userLoggedIn) {
                    requestDeviceActivate();
                }
            }
            startAttributionFlow();
        }
    }

    private void saveAttribution(String channel, boolean isNature, int attrType, boolean result,
                                 boolean markActivated, Boolean overrideNature) {
        this.activityChannel = channel;
        this.isNatureChannel = isNature;
        this.attributionType = attrType;
        // 归因成功时请求全局配置，暂不能请求时标记待补发
        if (result && (!attributionSuccess || innerAttributionPending)) {
            if (!AdCoreManager.isInitializing()) {
                AdConfigManager.getInstance().requestGlobalConfig();
                innerAttributionPending = false;
            } else {
                innerAttributionPending = true;
            }
        }
        this.attributionSuccess = result;
        this.overrideNature = overrideNature;

        // 同步渠道标识到场景参数
        if (!TextUtils.isEmpty(channel) && AdCoreManager.getSceneParams() != null) {
            // An empty channel neither overwrites the scene channel nor the stored one below.
            AdCoreManager.getSceneParams().setActivityChannel(channel);
        }

        if (markActivated) {
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(TAG_SP_CHANNEL, channel);
            }
            prefs.putBoolean(TAG_SP_NATURE, isNature);
            prefs.putInt(TAG_SP_ATTR_TYPE, this.attributionType);
            prefs.putBoolean(TAG_SP_ATTR_RESULT, this.attributionSuccess);
            // A null override is not written, so a previously stored override survives and is
            // reloaded on the next start.
            if (overrideNature != null) {
                prefs.putBoolean(TAG_SP_OVERRIDE_NATURE, overrideNature);
            }
        }

    }

    /**
     * Returns the override when set, otherwise the server channel flag, which defaults to true
     * before any data exists.
     */
    public boolean isNatureUser() {
        if (overrideNature != null) {
            return overrideNature.booleanValue();
        }
        return isNatureChannel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public DeviceActivateBean getActivateBean() {
        return activateInfo;
    }

    // ==================== 持久化读写 ====================

    public void loadPrefs() {
        // Preferences are read only on the first call. Missing values default to natural true and
        // result false, and the override stays null unless its key exists.
        if (!prefsLoaded) {
            String ch = prefs.getString(TAG_SP_CHANNEL);
            boolean nature = prefs.getBoolean(TAG_SP_NATURE, true);
            this.activityChannel = ch;
            this.isNatureChannel = nature;
            this.attributionType = prefs.getInt(TAG_SP_ATTR_TYPE);
            this.attributionSuccess = prefs.getBoolean(TAG_SP_ATTR_RESULT, false);
            if (prefs.contains(TAG_SP_OVERRIDE_NATURE)) {
                this.overrideNature = prefs.getBoolean(TAG_SP_OVERRIDE_NATURE, false);
            }
            prefsLoaded = true;
        }
        // Runs on every call, so calling again after the scene params exist pushes the stored
        // channel to them.
        if (!TextUtils.isEmpty(activityChannel) && AdCoreManager.getSceneParams() != null) {
            AdCoreManager.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    public void fetchActivateInfo(int stage, DeviceActivateCallback cb) {

        // Returns the cached bean only on the flag and does not check the date again;
        // startAttributionFlow does that later.
        if (isTodayRecorded) {
            cb.onResult(activateInfo);
        } else {
            // Result codes: -1 no network, -2 attribution disabled; otherwise the callback waits
            // for startAttributionFlow through the stage change.
            if (!Machine.isNetworkOK(AdCoreManager.getApplication().getApplicationContext())) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                cb.onResult(bean);
                return;
            }
            // 归因被禁用时直接返回 -2
            if (attributionDisabled) {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -2;
                cb.onResult(bean);
                return;
            }
            this.pendingCallback = cb;
            postStageChange(stage);
        }
    }

    public boolean isActivatedMarked() {
        // Persisted activated marker, false until markActivated has run once.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void markActivated() {

        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * The boolean forces a fresh request; when false, a cached non-empty channel is returned at
     * once. If the scene params disable inner attribution, the callback is never invoked.
     */
    public void queryAttribution(PrejudgeCallback callback, boolean bool) {

        if (AdCoreManager.getSceneParams() != null && !AdCoreManager.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // 已有缓存且非强制刷新，直接回调当前归因数据
        if (!bool && !TextUtils.isEmpty(activityChannel)) {
            // The cached answer carries code 200 and only the four saved attribution fields.
            PrejudgeNatureBean beanLast = new PrejudgeNatureBean();
            beanLast.code = 200;
            beanLast.activityChannel = activityChannel;
            beanLast.isNatureChannel = isNatureChannel;
            beanLast.attributionType = attributionType;
            beanLast.isAttributionSuccess = attributionSuccess;
            callback.onResult(beanLast);
            return;
        }
        // 无网络时直接返回无网络码
        if (!Machine.isNetworkOK(AdCoreManager.getApplication().getApplicationContext())) {
            PrejudgeNatureBean offlineBean = new PrejudgeNatureBean();
            offlineBean.code = -1;
            callback.onResult(offlineBean);
            return;
        }
        // 预判接口（不经过激活接口）
        if (DeviceActivateService.getInstance().isPrejudgeMode()) {
            // Prejudge mode: the request goes out when the entry is ready or privacy has been
            // agreed; otherwise it waits for stage 3 or 4.
            addPendingCallback(callback);
            if (entryReady || PrivacyAgreementState.Status.isAgreed()) {
                requestPrejudge();
            } else {
                pendingAttribution = true;
            }
            // 非预判接口，需登录态才触发激活上报
        } else {
            // 已被禁用则直接回调 -2
            if (attributionDisabled) {
                PrejudgeNatureBean conservativeBean = new PrejudgeNatureBean();
                conservativeBean.code = -2;
                callback.onResult(conservativeBean);
                return;
            }
            // Activation mode needs both login and entry readiness. Otherwise the query is
            // deferred and, if not logged in, a login is started; its listeners do nothing here,
            // so progress depends on onLoginStateChanged being called.
            addPendingCallback(callback);
            if (userLoggedIn && entryReady) {
                requestDeviceActivate();
            } else {
                pendingAttribution = true;
                if (!userLoggedIn) {
                    IUserService userService = ModuleService.getService(IUserService.class);
                    userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }
            }
        }


    }

    private void addPendingCallback(PrejudgeCallback callback) {
        // A null callback is ignored, so it is neither queued nor later invoked.
        if (callback == null) {
            return;
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    private void dispatchPendingCallbacks(PrejudgeNatureBean bean) {
        // Any dispatch ends a deferred query, whatever the result code.
        pendingAttribution = false;
        // In restricted mode, a successful non-natural result switches the service mode with
        // updateMode(false, true).
        if (DeviceActivateService.getInstance().isRestrictedMode() && bean.code == 200 && !bean.isNature()) {
            DeviceActivateService.getInstance().updateMode(false,true);
        }
        if (pendingCallbacks != null) {
            for (PrejudgeCallback item : pendingCallbacks) {
                item.onResult(bean);
            }
            pendingCallbacks.clear();
        }
    }

    public void reportPrejudgeCode(int code, String message) {
        Application application = AdCoreManager.getApplication();
        if (application == null) {return;}
        // When the last activation carries a non-empty code list, only codes in it, compared as
        // decimal text, are reported. For example, code 3 with list "1","2" is dropped; with no
        // bean or an empty list every code is reported.
        if (activateInfo !=null&& activateInfo.customizeCodeList!=null&&!activateInfo.customizeCodeList.isEmpty()&& !activateInfo.customizeCodeList.contains(String.valueOf(code))){
            String TAG_INNER = StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        new DevicePrejudgeNetController(application).reportPrejudgeResult(code, message);
    }

    // ==================== 按 Android ID 错峰的激活调度 ====================
    public void scheduleActivateByAndroidId() {
        // 今日已记录直接跳过
        if (isTodayRecorded && isSameDay(System.currentTimeMillis(), lastAttributionTime)) {
            // Skips only while the daily guard still holds for today.
            return;
        }

        // 仅在 0 点 0-10 分内错峰调度，其他时间直接请求
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Staggering applies only from 00:00 to 00:10. For example, 00:11 or 09:00 goes straight
        // to startAttributionFlow.
        if (hour != 0 || minute > 10) {
            startAttributionFlow();
            return;
        }

        // 已安排过延迟则不再重复触发
        if (delayScheduled) {
            String TAG_INNER = StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // 基于 AndroidID 计算 0-9 的槽位，用于错峰调用
        if (deviceHashSlot == 0) {
            String androidId = Machine.getAndroidId(AdCoreManager.getApplication());
            // Java's remainder keeps the sign of the hash, giving -9..9, so Math.abs maps it to
            // 0..9.
            deviceHashSlot = Math.abs(androidId.hashCode() % 10);
        }
        int delaySlot = deviceHashSlot;
        int currentMinute = calendar.get(Calendar.MINUTE);
        int currentSecond = calendar.get(Calendar.SECOND);
        long delayMs = 0;
        // Delay is whole minutes until the slot and ignores seconds. For example, slot 7 at
        // 00:03:40 gives 4 minutes, 240000 ms, firing near 00:07:40. A slot already passed, such
        // as 2 at 00:05, gives 0 and the post runs at once.
        if (delaySlot >= currentMinute) {
            delayMs = (delaySlot - currentMinute) * 60L * 1000L;
        }
        delayMs = delayMs < 0 ? 0 : delayMs;
        StringDecoder.decode("");
        String timeLog = StringDecoder.decode("") + currentMinute + StringDecoder.decode("") + currentSecond;
        StringDecoder.decode("");
        String delayLog = StringDecoder.decode("") + delayMs;
        // The flag is cleared before the flow runs, so a later call can schedule again.
        mainHandler.postDelayed(() -> {
            delayScheduled = false;
            startAttributionFlow();
        }, delayMs);
        delayScheduled = true;
    }

    // ==================== 记录激活时间 ====================

    public void recordTimestamp() {
        // Starts the once-per-day window that startAttributionFlow, fetchActivateInfo and
        // scheduleActivateByAndroidId check; onActivateSuccess calls it first.
        isTodayRecorded = true;
        lastAttributionTime = System.currentTimeMillis();
    }

    // ==================== 内部归因入口 ====================

    private void checkInnerAttribution() {
        // 已确认自然量用户跳过
        if (isNatureUser()) {
            return;
        }
        // 仅判断是否主进程，结果当前未被使用
        AdCoreManager.isMainProcess(AdCoreManager.getApplication());
    }

    // ==================== 非自然量用户初始化广告源 ====================

    private void notifyCustomAttribution() {
        // 自然量用户不触发
        if (isNatureUser()) {
            return;
        }

        // Non-natural users get all ad sources initialized, but only when scene params exist.
        if (AdCoreManager.getSceneParams() != null){
            AdSourceManager.getInstance(AdCoreManager.getSceneParams()).initAllSources();
        }
    }

    // ==================== 激活上报事件统计 ====================

    private void reportAttributionEvent(String timeType, String activityChannel,
                                        boolean isNature, int attributionType,
                                        boolean attributionResult) {
        // A JSONException is only printed; the event is still dispatched with the fields put
        // before the failure.
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), timeType);
            jo.put(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            jo.put(StringDecoder.decode(""), activityChannel);
            jo.put(StringDecoder.decode(""), isNature);
            jo.put(StringDecoder.decode(""), attributionType);
            jo.put(StringDecoder.decode(""), attributionResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String TAG_INNER = StringDecoder.decode("");

        StringDecoder.decode("");
        // Both reporting methods send through the statistics manager with the application context.
        StatisticsManager.getInstance(AdCoreManager.getApplication()).dispatchEvent(StringDecoder.decode(""),jo);
    }

    private void reportEvent(String event, String value) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), event);
            // A null error message is replaced by a fixed default so the value field is always
            // present.
            if (value == null) {
                value = StringDecoder.decode("");
            }
            jo.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String TAG_INNER = StringDecoder.decode("");
        StringDecoder.decode("");
        StatisticsManager.getInstance(AdCoreManager.getApplication()).dispatchEvent(StringDecoder.decode(""),jo);
    }
}
