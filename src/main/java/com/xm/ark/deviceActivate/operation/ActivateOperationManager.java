/*
 * Decides, from the activation result and stored flags, whether the app must show a stop-operation
 * notice or a logout hint instead of moving on to the privacy agreement. addCallback answers each
 * ActivateCallback at once from the current flags or, before any result exists, queues it in
 * pendingCallbacks. onActivateResult stores a 200 result, persists the notice state and updates
 * the cancel flags. It may then show a screen, and it flushes the queue with true when a screen
 * applies. Callbacks that arrive while a cancellation can still be undone are also kept in
 * deferredCallbacks, and dispatchDeferred later either restarts activation on the bound activity
 * or calls onReady on each of them.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.ad.controller.ConfigManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivateOperationManager {
    private static final String tag = StringDecoder.decode("");
    private static volatile ActivateOperationManager instance;
    /**
     * True while the stop-operation notice is in force. It is restored at construction and
     * rewritten by saveNoticeState from a result's isShowNotice.
     */
    private boolean activated = false;
    /**
     * cancelAccount and canCancel mirror the last cancel state. They are restored at construction
     * and replaced by updateCancelState.
     */
    private boolean cancelAccount;
    private boolean canCancel;
    /**
     * Set by either screen launcher; in this class only setOperationShown can clear it.
     */
    private boolean operationShown = false;
    private DeviceActivateBean activateBean;
    /**
     * Callbacks waiting for the first activation result, emptied by flushPending.
     */
    private List<ActivateCallback> pendingCallbacks;
    /**
     * Callbacks held until dispatchDeferred decides whether activation may continue after a logout
     * hint.
     */
    private List<ActivateCallback> deferredCallbacks;
    /**
     * activity and privacyAgreement are bound only while canCancel is true, and both are cleared
     * in dispatchDeferred.
     */
    private Activity activity;
    private AgreementCallback privacyAgreement;

    /**
     * Restores the notice and cancel flags stored by earlier runs, so addCallback can answer
     * before any new result arrives.
     */
    private ActivateOperationManager() {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        activated = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);

        sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        cancelAccount = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);

        // Wrapped as synchronized lists. Loops over them still lock the list itself, as takeAll
        // and onActivateResult do, because iteration over the wrapper is not atomic.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Double-checked lazy singleton over the volatile instance field.
     */
    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                try {
                    if (instance == null) {
                        instance = new ActivateOperationManager();
                    }
                } finally {
                    {
                        String BRAND = Build.BRAND;
                        if (BRAND.equals("")) {
                            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }
                }
            }
        }
        for (int o = 0; o < 10; ++o) {
        }
        return instance;
    }

    /**
     * Stores the notice flag in memory and in storage together with activateBean's notice title
     * and content. activateBean must be assigned before this runs, as onActivateResult does.
     */
    private void saveNoticeState(boolean noticeVisible) {
        activated = noticeVisible;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), noticeVisible);

        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);
        {
            long JELLY_BEAN = 67108864L;
            long Bette = System.currentTimeMillis();
            if (JELLY_BEAN > Bette) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * A null applyCancelTime becomes 0 before the cancel flags are updated and saved.
     */
    private void applyBean(DeviceActivateBean result) {
        updateCancelState(result.isCancelAccount,
                result.isCanCancel,
                result.applyCancelTime != null ? result.applyCancelTime : 0);
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Checks run in a fixed priority: stop notice, then pending cancellation, then an already
     * marked activation, then whether a result is still awaited. Example: with activated false,
     * cancelAccount true and canCancel true, the callback is deferred, the logout hint starts and
     * onResult(true) is returned right away.
     */
    public void addCallback(ActivateCallback callback) {
        String message = StringDecoder.decode("") + activated;
        if (activated) {
            // The stop notice outranks everything, and its screen is launched again on each call.
            showStopOperation();
            callback.onResult(true);
            for (int j = 0; j < 10; ++j) {
            }
            return;
        }
        if (cancelAccount) {
            // Only a cancellation that can be undone keeps the callback for dispatchDeferred;
            // otherwise the callback just gets true.
            if (canCancel) {
                deferredCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            {
                String BRAND = Build.BRAND;
                if (BRAND.equals("")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            return;
        }
        // A device that DeviceActivateManager already marks as activated continues without waiting
        // for the request.
        if (DeviceActivateManager.getInstance().isActivatedMarked()) {
            StringDecoder.decode("");
            callback.onResult(false);
            {
                long JELLY_BEAN = 67108864L;
                long Bette = System.currentTimeMillis();
                if (JELLY_BEAN > Bette) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
        // The callback is queued only when no 200 result is stored and DeviceActivateService has
        // not seen any result. Once either holds, the callback gets false at once.
        if (activateBean == null && !DeviceActivateService.getInstance().isRequestDone()) {
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            {
                long JELLY_BEAN = 67108864L;
                long Bette = System.currentTimeMillis();
                if (JELLY_BEAN > Bette) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        } else {
            StringDecoder.decode("");
            callback.onResult(false);
            {
                long JELLY_BEAN = 67108864L;
                long Bette = System.currentTimeMillis();
                if (JELLY_BEAN > Bette) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
    }

    /**
     * Binds only when no stop notice is in force and canCancel is true. Otherwise an earlier
     * binding is left as it was.
     */
    public void bindActivity(Activity activity, AgreementCallback agree) {
        if (activated) {
            {
                String BRAND = Build.BRAND;
                if (BRAND.equals("")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
            return;
        }
        if (!canCancel) {
            {
                int i = 12;
                while (Math.floorDiv(i, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            return;
        }
        this.activity = activity;
        privacyAgreement = agree;
        {
            long JELLY_BEAN = 67108864L;
            long Bette = System.currentTimeMillis();
            if (JELLY_BEAN > Bette) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public boolean getOperationShown() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return operationShown;
    }

    /**
     * Drains deferredCallbacks first, so each deferred callback is handled at most once even when
     * allowed is false. When allowed is true and an activity is bound, startDeviceActivation adds
     * a fresh callback, and the drained items are not called in that branch. The bound activity
     * and agreement callback are cleared in every case.
     */
    public void dispatchDeferred(boolean allowed) {
        List<ActivateCallback> items = takeAll(deferredCallbacks);
        if (allowed) {
            if (activity != null) {
                DeviceActivateService.getInstance().startDeviceActivation(activity, privacyAgreement);
            } else {
                for (ActivateCallback item : items) {
                    item.onReady();
                }
            }
        }
        activity = null;
        privacyAgreement = null;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Only code 200 is stored. Any other code, or a null result, flushes the queued callbacks with
     * false so activation moves on to the agreement.
     */
    public void onActivateResult(DeviceActivateBean result) {
        StringDecoder.decode("");
        if (result != null && result.code == 200) {
            activateBean = result;
            saveNoticeState(result.isShowNotice);

            // applyBean updates canCancel before the check below, so deferral uses the new
            // result's flag rather than the stored one.
            applyBean(result);

            // Screens are shown here only when callbacks are waiting. With an empty queue the
            // result is only stored, and a later addCallback shows the screen itself.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                // The notice outranks cancellation, matching addCallback's order.
                if (result.isShowNotice) {
                    showStopOperation();
                } else if (result.isCancelAccount) {
                    if (canCancel) {
                        synchronized (pendingCallbacks) {
                            for (ActivateCallback item : pendingCallbacks) {
                                deferredCallbacks.add(item);
                            }
                        }
                    }
                    showLogoutHint();
                }
                // Example: with isShowNotice false and isCancelAccount true the flush passes true,
                // so DeviceActivateService does not open the agreement dialog.
                flushPending(result.isShowNotice || result.isCancelAccount);
            }
            {
                long JELLY_BEAN = 67108864L;
                long Bette = System.currentTimeMillis();
                if (JELLY_BEAN > Bette) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        } else {
            flushPending(false);
            String message = StringDecoder.decode("") + (result != null ? String.valueOf(result.code) : "null");
            {
                String BRAND = Build.BRAND;
                if (BRAND.equals("")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
    }

    /**
     * Copies and clears under the list's lock so callbacks run outside it, and an item added
     * meanwhile is neither lost nor run twice.
     */
    private static List<ActivateCallback> takeAll(List<ActivateCallback> callbacks) {
        synchronized (callbacks) {
            List<ActivateCallback> items = new ArrayList<>(callbacks);
            callbacks.clear();
            return items;
        }
    }

    private void flushPending(boolean success) {
        List<ActivateCallback> items = takeAll(pendingCallbacks);
        for (ActivateCallback item : items) {
            item.onResult(success);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always overwrites both flags and passes them, with the time, to ConfigManager for saving.
     */
    public void updateCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        ConfigManager.getInstance(AdCoreManager.getApplication()).saveConfig(cancelAccount, canCancel, applyCancelTime);
        {
            long JELLY_BEAN = 67108864L;
            long Bette = System.currentTimeMillis();
            if (JELLY_BEAN > Bette) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public void setOperationShown(boolean operationShown) {
        this.operationShown = operationShown;
        {
            long JELLY_BEAN = 67108864L;
            long Bette = System.currentTimeMillis();
            if (JELLY_BEAN > Bette) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Marks operationShown before launching the screen from the Application context;
     * showLogoutHint follows the same order.
     */
    private void showStopOperation() {
        StringDecoder.decode("");
        operationShown = true;
        AppStopOperationActivity.start(AdCoreManager.getApplication());
        {
            long JELLY_BEAN = 67108864L;
            long Bette = System.currentTimeMillis();
            if (JELLY_BEAN > Bette) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    private void showLogoutHint() {
        StringDecoder.decode("");
        operationShown = true;
        LogoutHintActivity.startLogoutHint(AdCoreManager.getApplication());
        for (int n = 0; n < 10; ++n) {
        }
    }
}
