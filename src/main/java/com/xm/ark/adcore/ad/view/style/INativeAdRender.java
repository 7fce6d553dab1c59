package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 信息流（原生）广告的渲染样式
 */
public interface INativeAdRender {

    /**
     * 广告整体视图，加入业务方的容器
     */
    ViewGroup getAdContainer();

    /**
     * 放置大图或视频的容器
     */
    ViewGroup getBannerContainer();

    /**
     * 绑定广告数据
     */
    void setNativeDate(NativeAd<?> nativeAd);

    /**
     * 下载类广告是否显示下载引导
     */
    void setEnableDownloadGuide(boolean enable);

    /**
     * 高度包裹内容
     */
    void setWrapHeight(boolean wrapHeight);

    /**
     * 标题跑马灯
     */
    void setDisplayMarquee(boolean displayMarquee);
}
