/*
 * Lets a caller supply its own INativeAdRender for a given style number, context, container and
 * ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 业务方自定义信息流广告样式，返回 null 时使用默认样式
 */
public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup bannerContainer, NativeAd<?> nativeAd);
}
