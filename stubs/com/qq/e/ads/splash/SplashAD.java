// Stand-in for the Tencent GDT ad SDK's SplashAD (com.qq.e.ads.splash), which can't be had.
// fetchAdOnly() ends in no-fill: the listener's onNoAD is called on the main looper; showAd() shows nothing.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener != null) {
            postToMain(() -> listener.onNoAD(noFill(posId)));
        }
    }

    public void showAd(ViewGroup container) {
    }
}
