/*
 * Wraps an HdAdBean with an optional listener. bindView sends the show ping as soon as a view is
 * bound and installs a click handler. That handler pings the click URL, launches the jump
 * protocol, then notifies the listener.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.launch.AdLauncher;

import unnamed.HdAdListener;
import unnamed.HdAdRepository;

/**
 * 已加载的互动广告：绑定到视图后上报曝光，点击时上报并按跳转协议打开
 */
public class HdAdData {

    private final HdAdBean bean;
    private final HdAdListener listener;

    public HdAdData(HdAdBean bean, HdAdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getImage() {
        return bean.getImage();
    }

    public void bindView(View view) {
        // A null view gets no show ping and no click handler.
        if (view == null) {
            return;
        }
        HdAdRepository.getInstance(view.getContext()).sendPing(bean.getShowUrl());
        view.setOnClickListener(v -> {
            HdAdRepository.getInstance(v.getContext()).sendPing(bean.getClickUrl());
            AdLauncher.launchFromJson(v.getContext(), bean.getJumpProtocol());
            // The listener may be null; the ping and the launch still happen.
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }
}
