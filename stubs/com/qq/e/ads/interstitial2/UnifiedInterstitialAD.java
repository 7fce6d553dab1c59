// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD (com.qq.e.ads.interstitial2), which can't be had.
// loadAD() / loadFullScreenAD() end in no-fill (onNoAD on the main looper); show shows nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

/**
 * Keeps the position id and listener; either load posts onNoAD to the main looper, and show,
 * showFullScreenAD and destroy do nothing.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        if (listener != null) {
            postToMain(() -> listener.onNoAD(noFill(posId)));
        }
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
