/*
 * Fans each ad event out to the main listener first, then to each extra listener in list order. A
 * null main listener or a null extra list is skipped. notifyDestroy swaps the main listener and
 * empties the extras, which stops forwarding to the earlier receivers. Extra reward events reach
 * only IAdListener2 listeners. Show failure with error info falls back to the no-argument form for
 * plain listeners.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 把广告事件转发给业务方的回调以及附加的回调
 */
public class AdListenerWrapper implements IAdListenerProxy {

    /**
     * Not final, because notifyDestroy replaces it.
     */
    private IAdListener listener;
    /**
     * Held by reference, so clearing it in notifyDestroy empties the caller's list too. The list
     * must be mutable, and elements are called without null checks.
     */
    private final List<IAdListener> extraListeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> extraListeners) {
        this.listener = listener;
        this.extraListeners = extraListeners;
    }

    @Override
    public IAdListener getSourceListener() {
        // Returns the current main listener, which after notifyDestroy is the replacement.
        return listener;
    }

    /**
     * 销毁时替换（置空）业务回调，不再转发事件
     */
    public void notifyDestroy(IAdListener newListener) {
        // Passing null stops all main-listener forwarding; every forward method null-checks it.
        this.listener = newListener;
        if (extraListeners != null) {
            extraListeners.clear();
        }
    }

    @Override
    public void onAdLoaded() {
        // Main listener first, then extras; every method below keeps this order.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdFailed(String msg) {
        if (listener != null) {
            listener.onAdFailed(msg);
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdFailed(msg);
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdClicked();
            }
        }
    }

    @Override
    public void onAdShowed() {
        if (listener != null) {
            listener.onAdShowed();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdShowed();
            }
        }
    }

    @Override
    public void onAdShowFailed() {
        if (listener != null) {
            listener.onAdShowFailed();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdShowFailed();
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onAdClosed();
            }
        }
    }

    @Override
    public void onVideoFinish() {
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onVideoFinish();
            }
        }
    }

    @Override
    public void onRewardFinish() {
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onRewardFinish();
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onSkippedVideo();
            }
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                l.onStimulateSuccess();
            }
        }
    }

    @Override
    public void onAdExtraReward(EmptyBean emptyBean) {
        // Listeners that only implement IAdListener have no extra reward callback and are skipped.
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdExtraReward(emptyBean);
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                if (l instanceof IAdListener2) {
                    ((IAdListener2) l).onAdExtraReward(emptyBean);
                }
            }
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // IAdListener2 gets the error info and a plain listener gets the no-argument callback. A
        // null listener fails both checks and gets nothing.
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(errorInfo);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
        if (extraListeners != null) {
            for (IAdListener l : extraListeners) {
                if (l instanceof IAdListener2) {
                    ((IAdListener2) l).onAdShowFailed(errorInfo);
                } else {
                    // Extras without IAdListener2 still learn of the failure through the
                    // no-argument form.
                    l.onAdShowFailed();
                }
            }
        }
    }
}
