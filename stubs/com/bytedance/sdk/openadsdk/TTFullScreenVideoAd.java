// Stand-in for the ByteDance/Pangle ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which can't be had:
// a loaded full-screen video ad. The stand-in never fills, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showFullScreenVideoAd(Activity activity);

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene);

    Map<String, Object> getMediaExtraInfo();
}
