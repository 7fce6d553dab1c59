package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdEcpmListener {
    /**
     * 监听到广告展示，给出最新的广告ecpm
     *
     * @param position 展示的广告位类型
     * @param ecpm     当前广告的ecpm
     */
    void onAdEcpm(@AdPositionType int position, double ecpm);
}
