/*
 * Feed ad wrapper over a TTFeedAd that keeps the parent's text, image and click handling and only
 * adds the SDK's own rendered ad view.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲信息流广告：视频素材时提供视频视图
 */
public class CsjFeedNativeAd extends CsjNativeAdData {

    public CsjFeedNativeAd(TTFeedAd feedAd, IAdListener listener, AdLoader adLoader) {
        super(feedAd, listener, adLoader);
    }

    @Override
    public View getAdvancedView() {
        // The cast holds because the constructor accepts only a TTFeedAd.
        return ((TTFeedAd) mNativeAdObj).getAdView();
    }
}
