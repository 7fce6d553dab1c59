/*
 * Picks the default native render by style number: 29 gets NativeAdStyle29 with its extra app-info
 * line, and every other value gets the base card.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 按广告样式编号创建信息流广告的默认渲染
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup bannerContainer, NativeAd<?> nativeAd) {
        if (adStyle == 29) {
            return new NativeAdStyle29(context, bannerContainer);
        }
        return new BaseNativeAdRender(context, bannerContainer);
    }
}
