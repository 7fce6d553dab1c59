/*
 * Extends the ad worker so that loading and showing an ad depend on a global cancel flag read from
 * the application singleton, and routes ad callbacks through a nested wrapper listener. The
 * constructor and any later setListener call build a new wrapper and hand that same object to the
 * base class, so the field and the base listener match. When the flag is set, showAd and
 * restartLoad skip the base class and report a failure through the wrapper; otherwise they defer
 * to it. The wrapper passes each event to the caller's listener when that listener is not null.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

/**
 * 场景广告
 */
public class SceneAdWorker extends AdWorker {
    /**
     * Message used for failures reported while the cancel flag is set, both as the load failure
     * text and inside the show-failure ErrorInfo.
     */
    protected static final String blockedReason = StringDecoder.decode("");
    protected AdListenerWrapper listenerWrapper;

    public SceneAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, adRequest, adWorkerParams, adListener);
        // Wraps the listener here so listenerWrapper is set once construction ends; the blocked
        // load and show paths report nothing while it is null.
        setListener(adListener);
    }

    @Override
    public void setListener(IAdListener adListener) {
        // A null adListener still yields a non-null wrapper, which then drops every event it
        // receives.
        listenerWrapper = new AdListenerWrapper(adListener, this);
        super.setListener(listenerWrapper);
    }

    @Override
    public void showAd(Activity activity) {
        // The flag is read on each call rather than cached, so changing it takes effect on the
        // next show.
        boolean isCanceled = CommonApp.getInstance().isCanceled();
        // 被拦截时不展示，直接回调展示失败
        if (isCanceled) {

            if (listenerWrapper != null) {
                // Error code 4 is passed through as given; listeners implementing IAdListener2
                // receive this ErrorInfo, and the others get the no-argument onAdShowFailed.
                ErrorInfo errorInfo = new ErrorInfo(4, blockedReason);
                listenerWrapper.onAdShowFailed(errorInfo);
            }

        } else {
            super.showAd(activity);
        }

    }

    @Override
    public void restartLoad() {
        boolean isCanceled = CommonApp.getInstance().isCanceled();
        // 被拦截时不加载，直接回调加载失败
        if (isCanceled) {

            if (listenerWrapper != null) {
                // Only a load failure is reported; the base load is not started, so no onAdLoaded
                // follows.
                listenerWrapper.onAdFailed(blockedReason);
            }

        } else {
            super.restartLoad();
        }
    }

    /**
     * Adapter between the SDK's IAdListener2 callbacks and a caller-supplied listener that may be
     * a plain IAdListener; every forward checks that listener for null first.
     */
    public static class AdListenerWrapper implements IAdListener2 {

        private final IAdListener listener;
        private final AdWorker worker;

        public AdListenerWrapper(IAdListener listener, AdWorker worker) {
            this.listener = listener;
            this.worker = worker;
        }

        private void afterShow() {
            if (worker == null) {
            }
        }

        private void afterClick() {
            if (worker == null) {
            }
        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
            if (worker == null) {
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
            afterShow();
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // Downcasts so that callers implementing IAdListener2 get the error details, while
            // plain IAdListener callers get the no-argument variant; either way the failure is
            // reported once.
            if (listener != null) {
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
            afterClick();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {

        }


        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
            if (worker == null) {
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    }

}
