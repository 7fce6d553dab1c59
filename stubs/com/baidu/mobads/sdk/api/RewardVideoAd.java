// Stand-in for the Baidu ad SDK's RewardVideoAd (com.baidu.mobads.sdk.api), which can't be had.
// load() ends in no-fill: the listener's onAdFailed is called on the main looper, as the SDK calls back
// there; show() shows nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String userId;
    private String extraInfo;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void load() {
        if (listener != null) {
            // Posted to the main looper rather than called directly, so the failure arrives after
            // load returns, never inside it.
            mainHandler.post(() -> listener.onAdFailed("no fill (ad SDK stand-in) for " + adPlaceId));
        }
    }

    public void show() {
    }

    /**
     * Fixed empty level here; the real SDK reports the eCPM level of the loaded ad.
     */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }
}
