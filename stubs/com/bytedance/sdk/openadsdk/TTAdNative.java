// Stand-in for the ByteDance/Pangle ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), which can't be had:
// the ad loader with the listener types the project implements. Every load ends in no-fill: the listener's
// error callback is called on the main looper, as the SDK calls back there.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Every load method posts a no-fill error to the main looper, so the listener runs on a later turn
 * of that looper, never inside the load call and never with an ad, whereas the real SDK fetches
 * ads and can fill.
 */
public class TTAdNative {
    static final int NO_FILL = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static String noFill(AdSlot slot) {
        return "no fill (ad SDK stand-in) for " + (slot == null ? null : slot.codeId);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    /**
     * The timeout is ignored and the failure is posted at once, rather than when the SDK would
     * give up waiting.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        mainHandler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, noFill(slot))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_FILL, noFill(slot)));
    }
}
