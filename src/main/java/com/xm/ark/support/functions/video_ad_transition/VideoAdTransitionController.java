/*
 * Runs a full-screen ad transition as a single shared instance: showTransitionIfNeed accepts at
 * most one request per 2000 ms, shows a WatchAdDelegateDialog for the Activity it is given, and
 * loads an ad through a new AdWorker. When the ad loads it is shown either at once (the pending
 * case) or once 2000 ms have passed since the request. Ad close or ad failure runs the shared
 * cleanup, which dismisses the dialog, calls the caller's dismiss listener and calls load on the
 * worker. A finished reward requests coins from JindouFloatController and shows a winning dialog
 * for the stored ad request's path.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * 前方插屏广告过渡控制类
 */
public class VideoAdTransitionController {

    /**
     * Caller callback; cleanup clears the field after calling it, so it fires at most once per
     * accepted request.
     */
    public interface TransitionDismissListener {
        void dismiss();
    }

    /**
     * Volatile so the double-checked locking in getIns never publishes a half-built instance.
     */
    private static volatile VideoAdTransitionController instance;

    private WatchAdDelegateDialog mWatchAdDialog;

    private TransitionDismissListener mDismissListener;

    /**
     * True only for a scene that shows no dialog but has an ad id; onAdLoaded then shows the ad
     * without the 2000 ms wait.
     */
    private boolean isAdPending = false;
    /**
     * Time in milliseconds of the last accepted request, used both for throttling and for the show
     * delay.
     */
    private long lastShowTime;
    /**
     * Set by loadAd before the worker exists, so the reward callback can always read its ad path.
     */
    private SceneAdRequest adRequest;

    private AdWorker mAdWorker;

    /**
     * Shows the ad in the Activity held by the weak reference that runWithContext sets, and does
     * nothing if the worker is null or the Activity has been collected.
     */
    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (mAdWorker != null && mActivityWeakReference.get() != null) {
                mAdWorker.showAd(mActivityWeakReference.get());
            }
        }
    };

    /**
     * Kept as one Runnable so the same cleanup can be posted with a delay or run directly from ad
     * callbacks.
     */
    private Runnable cleanupRunnable = () -> dismissDialogs();


    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private VideoAdTransitionController() {
    }

    /**
     * On success with a non-null config it builds a winning dialog with the config's coin count as
     * the reward; a null config shows nothing.
     */
    private void requestRewardAndShow() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig t) {
                if (t != null) {
                    GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                    bean.setReward(t.getCoin());
                    bean.setIsShowMoreBtn(1);
                    bean.setMoreBtnJumpType(-1);
                    bean.setMoreBtnText(StringDecoder.decode(""));
                    bean.setFlowPosition(StringDecoder.decode(""));
                    bean.setIsShowAd(1);
                    AdCoreManager.showWinningDialog(bean, adRequest.getAdPath());
                }
            }

            @Override
            public void onFail(String msg) {
                String message = StringDecoder.decode("") + msg;
            }
        });
    }

    /**
     * The dialog and listener are nulled so a second cleanup skips them, but the worker is kept,
     * so every cleanup after an ad was created calls load again.
     */
    private void dismissDialogs() {
        if (mWatchAdDialog != null) {
            mWatchAdDialog.dismiss();
            mWatchAdDialog = null;
        }
        if (mDismissListener != null) {
            mDismissListener.dismiss();
            mDismissListener = null;
        }
        if (mAdWorker != null) {
            mAdWorker.load();
        }
    }

    private void loadAd(Activity activity, SceneAdRequest adRequest) {
        this.adRequest = adRequest;
        // Each call replaces the previous worker and its listener.
        mAdWorker = new AdWorker(activity, adRequest);
        mAdWorker.setListener(new AdListener() {

            @Override
            public void onRewardFinish() {
                requestRewardAndShow();
            }

            @Override
            public void onAdFailed(String msg) {
                // 弹出toast
                ToastUtils.makeText(activity, StringDecoder.decode(""), 0).show();
                cleanupRunnable.run();
            }

            @Override
            public void onAdClosed() {
                cleanupRunnable.run();
            }

            @Override
            public void onAdLoaded() {
                if (isAdPending) {
                    showAdRunnable.runWithContext(activity);
                } else {
                    // 距上次展示满2000ms后再展示广告
                    long interval = 2000L - (System.currentTimeMillis() - lastShowTime);
                    // Example: if the ad loads 500 ms after the request, the delay is 2000 - 500 =
                    // 1500 ms, so it shows 2000 ms after the request; a load slower than 2000 ms
                    // gives a negative delay.
                    ThreadUtils.runInUIThreadDelayed(() -> runAd(activity), interval);
                }
            }

            private void runAd(Activity activity) {
                showAdRunnable.runWithContext(activity);
            }
        });
        // 加载广告
        mAdWorker.restartLoad();

    }

    /**
     * Example: with the last show at 10000 ms and now 11500 ms, the interval is 1500, so the call
     * returns without ever calling the listener.
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, TransitionDismissListener listener) {
        // 前方插屏展示间隔最短为2000ms
        long interval = System.currentTimeMillis() - lastShowTime;
        if (interval < 2000) {
            return;
        }
        // 重置标志
        lastShowTime = System.currentTimeMillis();
        // Cleared on every accepted request so a flag from the previous transition cannot skip
        // this one's delay.
        isAdPending = false;
        mDismissListener = listener;

        if (context instanceof Activity) {
            mWatchAdDialog = new WatchAdDelegateDialog(context);
            // 加载广告
            if (!TextUtils.isEmpty(bean.getAdId())) {
                // Only Activities can host the ad, which is why the Activity cast is limited to
                // this branch.
                loadAd((Activity) context, bean.getAdRequest());
            } else {
                // With no ad id, nothing else would end the transition, so cleanup closes the
                // dialog after 2000 ms.
                ThreadUtils.runInUIThreadDelayed(cleanupRunnable, 2000);
            }
            // 配置不同的展示场景
            String scene = StringDecoder.decode("");
            if (TextUtils.equals(scene, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.decode(""));
                }
                mWatchAdDialog.show(bean);
            } else if (TextUtils.equals(scene, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    bean.setTips(StringDecoder.decode(""));
                }
                mWatchAdDialog.show(bean);
            } else {
                // Any other scene shows no dialog.
                if (!TextUtils.isEmpty(bean.getAdId())) {
                    isAdPending = true;
                } else {
                    // 立刻outer回调
                    ThreadUtils.runInUIThreadDelayed(cleanupRunnable, 0);
                }
            }
        } else {
            // A non-Activity context gets no dialog and no ad, but cleanup is still posted so the
            // listener fires.
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 立刻outer回调
            ThreadUtils.runInUIThreadDelayed(cleanupRunnable, 0);
        }
    }

    /**
     * 扩展Runnable类，使其支持context，方便于传递给AdWorker.showAd方法
     */
    private static abstract class RunnableWithContext implements Runnable {
        /**
         * Weak so the runnable does not keep the Activity alive; each runWithContext replaces it.
         */
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }


}
