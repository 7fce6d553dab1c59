/*
 * Download listener for these SDK ads; all behaviour comes from AdDownloadListener.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的下载监听
 */
public class CsjDownloadListener extends AdDownloadListener {

    public CsjDownloadListener(AdLoader adLoader) {
        super(adLoader);
    }
}
