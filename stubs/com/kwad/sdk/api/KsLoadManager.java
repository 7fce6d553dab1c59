// Stand-in for the Kuaishou ad SDK's KsLoadManager (com.kwad.sdk.api), which can't be had:
// the ad loader with the listener types the project implements. Every load ends in no-fill: the listener's
// onError is called on the main looper, as the SDK calls back there. A stand-in has no bid token to give.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    static final int NO_FILL = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    private static String noFill(KsScene scene) {
        return "no fill (ad SDK stand-in) for " + (scene == null ? null : scene.posId);
    }

    public String getBidRequestToken(KsScene scene) {
        return null;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(scene)));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(scene)));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(scene)));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(scene)));
    }
}
