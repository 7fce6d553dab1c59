// Stand-in for the Baidu ad SDK's SplashAd (com.baidu.mobads.sdk.api), which can't be had.
// load() ends in no-fill: the listener's onAdFailed is called on the main looper, as the SDK calls back
// there; show() shows nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            mainHandler.post(() -> listener.onAdFailed("no fill (ad SDK stand-in) for " + adPlaceId));
        }
    }

    public void show(ViewGroup container) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    public void destroy() {
    }
}
