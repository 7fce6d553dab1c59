/*
 * Wraps a TTDrawFeedAd and inherits all feed ad behaviour, including the SDK ad view as the
 * advanced view.
 */
package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲竖版视频（Draw）信息流广告
 */
public class DrawFeedNativeAd extends CsjFeedNativeAd {

    public DrawFeedNativeAd(TTDrawFeedAd drawFeedAd, IAdListener listener, AdLoader adLoader) {
        super(drawFeedAd, listener, adLoader);
    }
}
