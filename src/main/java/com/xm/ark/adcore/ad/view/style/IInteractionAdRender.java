/*
 * Contract for a self-rendered interstitial: its root view, close button and countdown text, plus
 * binding of the ad data.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自渲染插屏广告的渲染样式
 */
public interface IInteractionAdRender {

    ViewGroup getAdContainer();

    /**
     * 关闭按钮
     */
    View getCloseBtn();

    /**
     * 倒计时文字
     */
    TextView getCountdownTv();

    void setNativeDate(NativeAd<?> nativeAd);
}
