/*
 * Singleton that links the activation request result, the operation-status screens and the privacy
 * agreement dialog. Either init or startDeviceActivation registers one fetch, and its result sets
 * requestDone before it is handed to ActivateOperationManager. startDeviceActivation binds the
 * activity, then adds a callback that opens the agreement dialog when the operation check answers
 * false or when deferred callbacks are later released as ready. Agreeing stores consent in
 * PrivacyAgreementState and refreshes the host's privacy policy listener. A restricted-mode flag
 * is cached in memory and can be persisted in its own SharedPreferences file, defaulting to the
 * privacy mode setting.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.operation.ActivateCallback;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementState;

import unnamed.Refreshable;

/**
 * 设备激活服务
 * 串起激活结果与运营状态(终止运营公示、注销提示)、隐私协议弹窗与隐私模式
 */
public class DeviceActivateService {

    /** 用户同意隐私协议 */
    public static final int AGREEMENT_AGREE = 1;
    /** 用户拒绝隐私协议 */
    public static final int AGREEMENT_REFUSE = 2;

    private static final String PREFS_NAME = "scenead_device_activate_service";
    private static final String KEY_RESTRICTED_MODE = "restricted_mode";

    private static volatile DeviceActivateService instance;

    /**
     * Null until first read. isRestrictedMode fills it lazily, and updateMode overwrites it even
     * when save is false, so an unsaved change lasts only for this process.
     */
    private Boolean restrictedMode;
    /**
     * On a failed or null result, ActivateOperationManager keeps no bean. This flag is then what
     * makes later addCallback calls answer false at once instead of queueing with nothing left to
     * flush them.
     */
    private volatile boolean requestDone;
    /**
     * Guarded by the synchronized registerActivateResult, so init and startDeviceActivation
     * together issue a single fetch.
     */
    private boolean activateResultRegistered;

    private DeviceActivateService() {
    }

    public static DeviceActivateService getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateService.class) {
                if (instance == null) {
                    instance = new DeviceActivateService();
                }
            }
        }
        return instance;
    }

    /**
     * 由 AdCoreManager.initSdk 调用: 把激活结果交给运营状态管理
     */
    public void init(boolean isDebug, boolean isDisableGetOaidCta) {
        // Repeated calls, or a later startDeviceActivation, do not start a second fetch because of
        // the registered flag.
        registerActivateResult();
    }

    /**
     * 激活结果(成功或失败)交给运营状态管理, 由它决定是否展示终止运营公示或注销提示
     */
    private synchronized void registerActivateResult() {
        if (activateResultRegistered) {
            return;
        }
        activateResultRegistered = true;
        DeviceActivateManager.getInstance().fetchActivateInfo(0, new DeviceActivateCallback() {
            @Override
            public void onResult(DeviceActivateBean bean) {
                // Set before forwarding so the flag already reads true while onActivateResult runs
                // and flushes the queue.
                requestDone = true;
                ActivateOperationManager.getInstance().onActivateResult(bean);
            }
        });
    }

    /**
     * 设备是否已激活
     */
    public boolean isActivated() {
        return DeviceActivateManager.getInstance().isActivatedMarked();
    }

    /**
     * 激活请求是否已有结果
     */
    public boolean isRequestDone() {
        return requestDone;
    }

    /**
     * 隐私模式下走预判接口, 不需要登录
     */
    public boolean isPrejudgeMode() {
        return PrivacyAgreementState.Status.isPrivacyMode();
    }

    /**
     * 限制模式: 隐私模式下默认开启, 确认为非自然量后关闭
     */
    public boolean isRestrictedMode() {
        // prefs is null when AdCoreManager has no Application yet. The privacy-mode default is
        // then used and cached, so a stored value is not read later in this process.
        if (restrictedMode == null) {
            SharedPreferences prefs = prefs();
            boolean defaultMode = PrivacyAgreementState.Status.isPrivacyMode();
            restrictedMode = prefs != null ? prefs.getBoolean(KEY_RESTRICTED_MODE, defaultMode) : defaultMode;
        }
        return restrictedMode;
    }

    /**
     * @param restricted 是否限制模式
     * @param save       是否保存到本地
     */
    public void updateMode(boolean restricted, boolean save) {
        restrictedMode = restricted;
        SharedPreferences prefs = prefs();
        if (save && prefs != null) {
            prefs.edit().putBoolean(KEY_RESTRICTED_MODE, restricted).apply();
        }
    }

    /**
     * 注销状态变化(撤销注销时为 false, false)
     */
    public void updateState(boolean cancelAccount, boolean canCancel) {
        // Passes 0 as the apply-cancel time. ActivateOperationManager stores both flags and hands
        // all three values to ConfigManager.
        ActivateOperationManager.getInstance().updateCancelState(cancelAccount, canCancel, 0L);
    }

    /**
     * 预判结果是否为自然量, 没有成功结果时按自然量处理
     */
    public boolean prejudgeNature(PrejudgeNatureBean bean) {
        // Short-circuit order matters: a null bean, or any code other than 200 such as -1 or 500,
        // returns true before isNature is read. Only a 200 bean with isNatureChannel false returns
        // false.
        return bean == null || bean.code != 200 || bean.isNature();
    }

    public int getDialogStyle() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        // Falls back to style 0 when no SceneAdParams are set; getPrivacyStyle returns the same
        // value.
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    public int getPrivacyStyle() {
        return getDialogStyle();
    }

    public String getActivityChannel() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        return params != null ? params.getActivityChannel() : null;
    }

    /**
     * 先检查运营状态(终止运营 / 注销中), 正常时再展示隐私协议
     */
    public void startDeviceActivation(Activity activity, AgreementCallback callback) {
        // Registering here as well covers hosts that start activation before init, still with one
        // fetch.
        registerActivateResult();
        // bindActivity keeps the activity and callback only when the account cancellation can be
        // undone, so dispatchDeferred can restart activation later.
        ActivateOperationManager.getInstance().bindActivity(activity, callback);
        ActivateOperationManager.getInstance().addCallback(new ActivateCallback() {
            @Override
            public void onResult(boolean result) {
                // true means a stop-operation or logout-hint screen was shown, so the agreement is
                // withheld. false means normal operation.
                if (!result) {
                    showAgreement(activity, callback);
                }
            }

            @Override
            public void onReady() {
                // onReady comes from dispatchDeferred once a cancellation is resolved and no
                // activity was bound.
                showAgreement(activity, callback);
            }
        });
    }

    /**
     * 首次启动展示隐私协议弹窗, 已同意时直接回调同意
     */
    public void showAgreement(Activity activity, AgreementCallback callback) {
        // An earlier agreement skips the dialog and reports AGREEMENT_AGREE straight away, without
        // running onAgreed again.
        if (PrivacyAgreementState.Status.isAgreed()) {
            if (callback != null) {
                callback.onAgreementChoice(AGREEMENT_AGREE);
            }
            return;
        }
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.onAgreementDismissed());
        }
        dialog.showDialog(() -> {
            // onAgreed runs first so the stored agreed flag is already true when the host reacts.
            onAgreed();
            if (callback != null) {
                callback.onAgreementChoice(AGREEMENT_AGREE);
            }
        }, () -> {
            // A refusal stores nothing, so the next showAgreement opens the dialog again.
            if (callback != null) {
                callback.onAgreementChoice(AGREEMENT_REFUSE);
            }
        });
    }

    /**
     * 版本回退: 再次请求用户授权隐私协议
     */
    public void showActivate(Activity activity) {
        // onAgreed is the agree action and null the other action, so agreeing here stores consent
        // and refreshes the listener without any AgreementCallback.
        BackPrivacyAgreementAuthorizeDialog.showPrivacyAgreementAuthorize(activity, this::onAgreed, null);
    }

    private void onAgreed() {
        PrivacyAgreementState.Status.setAgreed(true);
        SceneAdParams params = AdCoreManager.getSceneParams();
        // refresh is called only when both SceneAdParams and a listener are present.
        Refreshable listener = params != null ? params.getPrivacyPolicyListener() : null;
        if (listener != null) {
            listener.refresh();
        }
    }

    private SharedPreferences prefs() {
        Application application = AdCoreManager.getApplication();
        return application != null ? application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }
}
