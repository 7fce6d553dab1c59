package com.xm.ark.adcore.ad.loader;

/**
 * 服务端竞价（S2S）的加载器：先取得出价，竞价胜出后再拉取广告
 */
public interface S2sAdLoader {
    /**
     * 竞价胜出后拉取广告
     */
    void loadWinningAd();
}
