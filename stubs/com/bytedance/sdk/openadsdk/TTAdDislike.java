// Stand-in for the ByteDance/Pangle ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), which can't be had:
// the dislike-dialog callback that TtExpressBannerAd implements.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onCancel();

        void onSelected(int position, String value, boolean enforce);
    }
}
