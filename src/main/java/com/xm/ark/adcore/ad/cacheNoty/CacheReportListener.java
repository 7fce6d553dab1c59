/*
 * Callback for a batch of shown cached ads keyed by integer, implemented by AdCacheMonitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.CachedAdEntry;

interface CacheReportListener {
    /**
     * 缓存展示回调
     *
     * @param cachedPosition 缓存列表
     */
    void reportCachedAds(HashMap<Integer, CachedAdEntry> cachedPosition);
}
