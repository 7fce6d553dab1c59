/*
 * Loads high-eCPM ad positions from a position config list, either one position at a time or as a
 * batch chain, and keeps reloading each position after its load ends. Config comes from one of two
 * methods. fetchConfigItems serves a persisted copy if the in-memory fetch stamp is under 12 hours
 * old and otherwise asks PositionConfigManager; requestConfigFresh always asks. Both hand their
 * listener a flat list built by mergeConfigItems. Each load goes through an AdWorker whose
 * listener clears the position from loadingPositions and usually calls scheduleRetry, which posts
 * retryLoad on the UI thread after a delay from calcRetryDelay; retryLoad then re-enters
 * loadAdForPosition, and among other cases the cycle stops once PooledLoaderCache reports a loader
 * for the position. All this state lives in the single instance: the batch queue, the loading set
 * behind a read-write lock, per-position retry counts, the pending-retry set, and the request and
 * cache timestamps passed to each worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter;
import unnamed.PooledLoaderCache;

/**
 * 高eCPM广告位加载器。
 * <p>
 * 特点：
 * - 使用独立的高eCPM广告位配置接口获取广告位信息
 * - 配置缓存12小时（通过 {@link AdConfigCache} 持久化）
 * - 广告加载结束后按递增延迟重新加载该广告位
 * - 批量加载时按配置顺序，每个加载结束后继续加载下一个
 * - 配置响应中的成功列表与失败列表合并为统一广告位列表
 */
public final class HighEcpmPositionLoader {
    private static final String tag = StringDecoder.decode("");

    /**
     * Set at the start of each config request in fetchConfigItems or requestConfigFresh and passed
     * to every AdWorker via setHighEcpmConfig; the field is shared, so a worker gets the value
     * from the most recent request on this instance.
     */
    private long requestTime;
    /**
     * Set whenever a config request settles, whether by cache hit, server success or server
     * failure, and passed to each AdWorker together with requestTime.
     */
    private long lastCacheTime;

    /**
     * Holder idiom: the JVM initialises InstanceHolder on the first call to getInstance, creating
     * exactly one loader without explicit locking.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionLoader instance = new HighEcpmPositionLoader();
    }

    /**
     * 批量加载所用的配置项列表
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();

    /**
     * 配置缓存上次拉取时间戳
     */
    private long lastFetchTime;
    /**
     * 正在加载中的广告位集合。
     */
    private final Set<String> loadingPositions = new HashSet<>();

    /**
     * 每个广告位的重试次数追踪
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * 已安排延迟重试、尚未执行的广告位
     */
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Only isLoading, addLoadingPosition and removeLoadingPosition use this lock, and they use it
     * only around loadingPositions.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static HighEcpmPositionLoader getInstance() {
        HighEcpmPositionLoader loader = InstanceHolder.instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * 从配置中加载指定广告位的广告。
     *
     * @param positionType 广告位类型标识
     */
    public void loadAdForPosition(String positionType) {
        // Goes through fetchConfigItems, so a config fetched by this instance under 12 hours ago
        // is reused. The callback takes the first item whose adPositionType, as a string, equals
        // positionType and passes it to loadAdForItem. If the fetch fails with no cache, the list
        // is empty, or nothing matches, no ad is loaded and no retry is scheduled.
        String message = StringDecoder.decode("") + positionType;

        // 获取配置后查找匹配项
        this.fetchConfigItems(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositionConfigItems) {
                onItemsLoaded(highEcpmPositionConfigItems);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFail(String s) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + s;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onItemsLoaded(
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // An empty list comes from mergeConfigItems when both successItems and errorItems
                // are null or empty.
                if (configItems == null || configItems.isEmpty()) {
                    StringDecoder.decode("");
                    String emptyMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                    return;
                }

                // Matching compares strings, so positionType must be non-null and in the form
                // String.valueOf gives; if getAdPositionType returns 3 the key is "3". Only the
                // first match is loaded, and later items of the same type are ignored.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems) {
                    String posType = String.valueOf(item.getAdPositionType());
                    if (positionType.equals(posType)) {
                        loadAdForItem(item);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                }
                StringDecoder.decode("");
                String notFoundMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 强制请求高eCPM配置后加载指定广告位
     * @param positionType  广告位类型
     */
    public void loadAdForPositionFresh(String positionType) {
        // Same lookup as loadAdForPosition but through requestConfigFresh, which skips the 12-hour
        // freshness check and always calls the server; on failure it still falls back to the
        // persisted config if one exists.
        String message = StringDecoder.decode("") + positionType;

        requestConfigFresh(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                onItemsLoaded(configItems);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFail(String s) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + s;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                if (configItems == null || configItems.isEmpty()) {
                    StringDecoder.decode("");
                    String emptyMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : configItems) {
                    String posType = String.valueOf(item.getAdPositionType());
                    if (positionType.equals(posType)) {
                        loadAdForItem(item);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                }
                StringDecoder.decode("");
                String notFoundMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 根据配置项加载广告
     */
    private void loadAdForItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Used by the single-position paths and, through loadAdForPosition, by every retry; unlike
        // loadItem it leaves the batch queue alone and passes null worker params.
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        SceneAdRequest adRequest = new SceneAdRequest(poolId);
        // A position already in flight is skipped without scheduling a retry here; the callbacks
        // of the worker already loading it call scheduleRetry.
        if (isLoading(positionType)) {
            String loadingMessage = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Both callbacks clear the loading mark before scheduleRetry, so a reload that fires later
        // is not blocked by isLoading; loaded and failed outcomes are treated alike on this path.
        AdWorker adWorker = new AdWorker(AdCoreManager.getApplication(), adRequest, null, new AdListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String loadedMessage = StringDecoder.decode("") + poolId;
                removeLoadingPosition(positionType);
                HighEcpmPositionLoader.this.scheduleRetry(positionType);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + poolId;
                removeLoadingPosition(positionType);
                HighEcpmPositionLoader.this.scheduleRetry(positionType);
                for (int i = 0; i < 10; i++) {}
            }
        });
        String startMessage = StringDecoder.decode("") + poolId;
        // requestTime and lastCacheTime are read at this moment, so they reflect the latest config
        // request on this instance, not necessarily the one that produced item.
        adWorker.setHighEcpmConfig(item, requestTime, lastCacheTime);

        // This mark is what isLoading checks in later calls for the same position until one of the
        // callbacks above removes it.
        addLoadingPosition(positionType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 批量加载中加载单个配置项，加载结束后继续加载列表中的下一个。
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Every path removes item from configItems, which is how the batch queue advances, since
        // loadNext always reads index 0.
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        // A position already loading is dropped from the queue and the next item is tried at once,
        // so one call may walk several items; with queue [A (loading), B], A is removed and B
        // starts.
        if (isLoading(positionType)) {
            String loadingMessage = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("") + poolId;
            configItems.remove(item);
            loadNext();
        } else {
            SceneAdRequest adRequest = new SceneAdRequest(poolId);
            AdWorker adWorker = new AdWorker(AdCoreManager.getApplication(), adRequest, new AdWorkerParams(),
                    new AdListener() {
                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("")
                            + positionType + StringDecoder.decode("") + poolId;
                    // loadNext runs before the loading mark is removed, so if the next queued item
                    // has the same position type it is seen as loading and dropped rather than
                    // started.
                    loadNext();
                    removeLoadingPosition(positionType);
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    // 仅在配置了广告源或竞价源时才安排重试
                    if (adConfig != null && !adConfig.isEmpty() || bidConfigs != null && !bidConfigs.isEmpty()) {
                        scheduleRetry(positionType);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("")
                            + positionType + StringDecoder.decode("") + poolId;
                    // A successful load always continues the chain and schedules a reload, unlike
                    // the failure path, which checks sources first.
                    loadNext();
                    removeLoadingPosition(positionType);
                    scheduleRetry(positionType);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            String startMessage = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("") + poolId;
            adWorker.setRequestTag(StringDecoder.decode("") + poolId);
            adWorker.setHighEcpmConfig(item, requestTime, lastCacheTime);
            // remove(Object) drops the first element equal to item; the callbacks capture item, so
            // they can still read its ad and bid configs after it leaves the queue.
            configItems.remove(item);
            // Marked loading only after dequeuing; either callback clears it when the load ends.
            addLoadingPosition(positionType);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载列表中的首个配置项
     */
    private void loadNext() {
        // Continues a batch chain by starting the head of the queue; with an empty queue the chain
        // simply ends. It is called from loadItem's callbacks and from loadItem itself when it
        // skips a loading position.
        if (!configItems.isEmpty()) {
            loadItem(configItems.get(0));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 批量加载指定数量的广告位（按配置顺序，每个加载结束后继续加载下一个）
     *
     * @param count 批量加载数量
     */
    public void preloadBatch(int count) {
        // Fetches config through the cached path, replaces the batch queue with the merged list
        // and starts count concurrent chains via loadBatch; if the fetch fails with no cache,
        // nothing starts. mergeConfigItems builds a new ArrayList each time, so the queue can be
        // mutated without changing the cached bean's lists.
        StringDecoder.decode("");

        this.fetchConfigItems(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositionConfigItems) {
                onItemsLoaded(highEcpmPositionConfigItems);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFail(String s) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + s;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // Replacing the field drops any items still queued from an earlier batch; chains
                // from that batch keep running on the new list, because loadNext reads the field.
                HighEcpmPositionLoader.this.configItems = configItems;
                loadBatch(count);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 批量加载指定数量的广告位
     *
     * @param count 批量加载数量
     */
    private void loadBatch(int count) {
        // count is the number of concurrent chains wanted; each chain is started by one loadItem
        // call and then keeps itself going through loadNext.
        if (configItems == null || configItems.isEmpty()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> successList = new ArrayList<>();
        // Items whose position type already has a loader in PooledLoaderCache are collected so the
        // batch only loads positions that lack one.
        Iterator<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> it =
                configItems.iterator();
        while (it.hasNext()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = it.next();
            if (PooledLoaderCache.getDefaultReporter().hasLoader(String.valueOf(item.getAdPositionType()))){
                successList.add(item);
            }
        }

        // removeAll removes every element equal to a collected item, duplicates included.
        configItems.removeAll(successList);

        // count is clamped to what is left: count 5 with 3 remaining items starts 3 chains, and
        // count 0 or below starts none.
        int size = this.configItems.size();
        if (size < count) {
            count = size;
        }

        if (configItems.isEmpty()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Each loadItem removes at least the head, and skipping a loading position can remove
        // more, so the queue may empty before count iterations; the check below stops early in
        // that case.
        for (int i = 0; i < count; i++) {
            if (configItems.isEmpty()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            loadItem(configItems.get(0));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The read lock lets several lookups run together while excluding add and remove.
     */
    private boolean isLoading(String positionType) {
        lock.readLock().lock();
        try {
            return loadingPositions.contains(positionType);
        } finally {
            lock.readLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    private void addLoadingPosition(String positionType) {
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void removeLoadingPosition(String positionType) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 从高eCPM配置响应合并成功列表和失败列表为统一广告位列表。
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(
            HighEcpmPositionConfigBean result) {
        // Success items come first and error items after, each in response order, so batch loading
        // tries successes before errors. result must be non-null because its fields are read
        // directly; null or empty lists are skipped, so the returned list may be empty but is
        // never null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> all = new ArrayList<>();
        if (result.successItems != null && !result.successItems.isEmpty()) {
            all.addAll(result.successItems);
        }
        if (result.errorItems != null && !result.errorItems.isEmpty()) {
            all.addAll(result.errorItems);
        }
        for (int i = 0; i < 10; i++) {}
        return all;
    }

    /**
     * 从高eCPM广告位配置接口获取配置数据（带缓存）。
     * <p>
     * 优先返回新鲜缓存；缓存过期则异步请求服务端刷新，失败时降级到旧缓存。
     */
    private void fetchConfigItems(
            ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // requestTime is stamped before the cache read, even when the cache ends up answering.
        requestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();

        // lastFetchTime is set only on a successful server response and starts at 0, so the first
        // call in each process goes to the server and the persisted copy serves only as a fallback
        // then. 43200000 ms is 12 hours: a fetch 11 hours ago with a cached bean answers from
        // cache, while at 13 hours, or with no cached bean, the server is asked.
        long delta = System.currentTimeMillis() - lastFetchTime;
        if (delta <= 43200000L && cachedConfig != null) {
            lastCacheTime = System.currentTimeMillis();
            // On this path the listener is called synchronously on the caller's thread.
            listener.onSuccess(mergeConfigItems(cachedConfig));
        } else {
            PositionConfigManager.getInstance(AdCoreManager.getApplication()).loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                // Called from onSuccess; it updates both stamps, delivers the list to the listener
                // and then persists the raw bean, so the listener sees the data before it is
                // saved.
                public void onConfigLoaded(HighEcpmPositionConfigBean result) {
                    lastFetchTime = System.currentTimeMillis();
                    lastCacheTime = System.currentTimeMillis();
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattened = mergeConfigItems(result);
                    listener.onSuccess(flattened);
                    //持久化
                    AdConfigCache.saveHighEcpmConfig(result);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onFail(String reason) {
                    // On failure lastFetchTime stays unchanged, so the next call asks the server
                    // again; a statistics report carries the reason, and the bean read before the
                    // request is delivered if there was one.
                    lastCacheTime = System.currentTimeMillis();
                    //配置刷新失败时上传一个统计数据
                    StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                    statisticsAdBean.type = StringDecoder.decode("");
                    statisticsAdBean.message = reason;
                    AdStatisticsReporter.reportSerializedBean(statisticsAdBean);

                    if (cachedConfig != null) {
                        listener.onSuccess(mergeConfigItems(cachedConfig));
                    } else {
                        listener.onFail(reason);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    onConfigLoaded(result);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 强制请求高eCPM配置接口。
     */
    private void requestConfigFresh(
            ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // The persisted bean is read only as a fallback; the server is asked regardless of
        // lastFetchTime.
        requestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();

        PositionConfigManager.getInstance(AdCoreManager.getApplication()).loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            public void onConfigLoaded(HighEcpmPositionConfigBean result) {
                // A success here also refreshes lastFetchTime, so cached calls within the next 12
                // hours reuse this result once it is saved.
                lastFetchTime = System.currentTimeMillis();
                lastCacheTime = System.currentTimeMillis();
                listener.onSuccess(mergeConfigItems(result));
                AdConfigCache.saveHighEcpmConfig(result);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFail(String reason) {
                // Failure is handled as in fetchConfigItems: report the reason, then deliver the
                // cached bean or call onFail.
                lastCacheTime = System.currentTimeMillis();
                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.type = StringDecoder.decode("");
                statisticsAdBean.message = reason;
                AdStatisticsReporter.reportSerializedBean(statisticsAdBean);
                if (cachedConfig != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onSuccess(mergeConfigItems(cachedConfig));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(reason);
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                onConfigLoaded(result);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 计算重新加载的递增延迟时间（毫秒）。
     * <p>
     * 公式: delay = (71.45 * ln((retryCount + 34) * 0.5615) - 179.997) * 1000
     * <p>
     *
     * @param retryCount 当前是第几次重试（从 0 开始）
     * @return 延迟毫秒数
     */
    public static int calcRetryDelay(int retryCount) {
        // Delay grows with the logarithm of retryCount: count 0 gives (ln(34 × 0.56155) × 71.45 −
        // 179.997) × 1000 ≈ (2.9493 × 71.45 − 179.997) × 1000 ≈ 30730 ms, count 1 about 32800 ms
        // and count 10 about 49150 ms. The cast to int truncates toward zero.
        int delay = (int) ((Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return delay;
    }

    /**
     * 安排广告位的延迟重新加载。
     * 调用 {@link #calcRetryDelay(int)} 计算延迟，延迟后重新请求配置，重新加载该广告位。
     *
     * @param positionType 广告位类型
     */
    private void scheduleRetry(String positionType) {
        // Once PooledLoaderCache reports a loader for the position, no reload is queued, which
        // ends that position's cycle.
        if (PooledLoaderCache.getDefaultReporter().hasLoader(positionType)){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Only one delayed reload per position can be outstanding; a second completion before it
        // fires is ignored.
        if (pendingPositions.contains(positionType)) {
            String pendingMessage = StringDecoder.decode("") + positionType
                    + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Ensures an entry exists, so a position seen for the first time starts from count 0.
        if (retryCounts.containsKey(positionType)) {
            if (retryCounts.get(positionType) == null) {
                putRetryCount(positionType, 0);
            }
        } else {
            putRetryCount(positionType, 0);
        }

        // This count is captured by the lambda and is what retryLoad increments, so each scheduled
        // reload moves one step further along calcRetryDelay.
        int retryCount = getRetryCount(positionType);
        int delay = calcRetryDelay(retryCount);
        String delayMessage = StringDecoder.decode("")
                + positionType + StringDecoder.decode("") + delay;

        // The reload runs on the UI thread after delay milliseconds; the position is added to
        // pendingPositions right after posting, and retryLoad removes it when it runs.
        ThreadUtils.runInUIThreadDelayed(() -> retryLoad(positionType, retryCount), delay);

        pendingPositions.add(positionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void putRetryCount(String key, int value) {
        retryCounts.put(key, value);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Treats a missing key or a null value as 0 and stores that 0, so the unboxing below never
     * meets null.
     */
    private int getRetryCount(String key) {
        boolean containsKey = retryCounts.containsKey(key);
        Integer zero = 0;
        if (containsKey) {
            if (retryCounts.get(key) == null) {
                retryCounts.put(key, zero);
            }
        } else {
            retryCounts.put(key, zero);
        }
        int count = retryCounts.get(key).intValue();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    /**
     * 执行重试加载：请求配置后在列表中找到匹配广告位，复用 {@link #loadAdForItem} 发起实际加载。
     *
     * @param positionType 广告位类型
     * @param retryCount   当前重试次数
     */
    private void retryLoad(final String positionType, final int retryCount) {
        // Removed first, so the load started below can queue the next reload when it finishes.
        pendingPositions.remove(positionType);

        // The pool may have filled during the wait; then the reload is dropped and the count is
        // left as it is.
        if (PooledLoaderCache.getDefaultReporter().hasLoader(positionType)){
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Stores retryCount + 1 from the captured value, so after reloads at counts 0, 1 and 2 the
        // next delay uses count 3. No shown path resets the count, so a position's delays keep
        // growing for the life of the instance.
        putRetryCount(positionType, retryCount + 1);
        // Uses the cached config path, so a reload usually reuses config fetched within the last
        // 12 hours. If the position is no longer in the config, or the fetch fails with no cache,
        // nothing loads, no scheduleRetry follows and the cycle ends.
        loadAdForPosition(positionType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
