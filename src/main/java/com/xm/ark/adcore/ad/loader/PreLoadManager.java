/*
 * Drives background ad preloading. startPreLoad fetches a preload config, and applyPreLoadBean
 * starts up to queueSize requests from its position list. Each request's success or failure
 * callback starts the next head of the same list, so the list drains as parallel chains. A shared
 * key set, guarded by a read-write lock, allows one in-flight request per key. Both the config
 * chains and preloadWithConfig for stratify groups use it. Once no config request is in flight, a
 * single batch preload is handed to HighEcpmPositionLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.DataBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.PooledLoaderCache;

public class PreLoadManager {
    private static final String TAG = StringDecoder.readString("");

    /**
     * Keys of requests now in flight: vAdPosId or adPosId for config entries, workerId for groups.
     * Always read or written through the lock helpers below, because a HashSet is not thread-safe.
     */
    private final Set<String> pendingKeys = new HashSet<>();

    /**
     * 等待预加载广告请求队列
     */
    private final List<PreLoadBean.AdConfigBean> pendingQueue = new CopyOnWriteArrayList<>();

    /**
     * Guards pendingKeys only. The read lock lets concurrent duplicate checks run together, and
     * the write lock serialises add and remove.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set by fetchPreLoadConfig and never cleared in this class, so the batch preload starts at
     * most once per instance.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Cleared only when the config request fails, so after a successful fetch later startPreLoad
     * calls do nothing.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * 预加载队列大小
     */
    private int queueSize = 3;

    /**
     * Holder idiom: the instance is built on first call, and class initialisation makes that
     * thread-safe without locking.
     */
    public static PreLoadManager getInstance() {
        return PreLoadManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }

    /**
     * 从广告请求队列中，取出一条广告配置，发起广告请求
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> positionList, PreLoadBean.AdConfigBean adConfigBean) {
        String adPosId = adConfigBean.adPosId;
        String vAdPosId = adConfigBean.vAdPosId;

        // Key prefers the virtual id, e.g. adPosId "A" with vAdPosId null gives key "A", while
        // vAdPosId "V" gives key "V". The same key is used for the tracker check and the pending
        // set.
        String key;
        if (TextUtils.isEmpty(vAdPosId)) {
            key = adPosId;
        } else {
            key = vAdPosId;
        }
        // 如果禁止请求，则直接加载下一个，不加载该广告位
        if (PooledLoaderCache.getDefaultTracker().hasLoader(key)) {
            String sb = StringDecoder.readString("") + adPosId +
                    StringDecoder.readString("") + vAdPosId;
            positionList.remove(adConfigBean);
            loadHeadPosition(positionList);
            return;
        }

        // 判断集合中是否包含该广告位，避免重复请求同一广告位，导致返回的信息错误
        if (containsPendingKey(key)) {
            String sb = StringDecoder.readString("") + adPosId +
                    StringDecoder.readString("") + vAdPosId;
            positionList.remove(adConfigBean);
            loadHeadPosition(positionList);
            return;
        }
        // Key is recorded before the worker starts, so another entry with the same key reaching
        // this point later is skipped.
        addPendingKey(key);

        SceneAdRequest adRequest = new SceneAdRequest(adPosId);
        final AdWorker adWorker = new AdWorker(AdCoreManager.getApplication(), adRequest,
                new AdWorkerParams(), new AdListener() {
            // Both callbacks do the same: release the key and drop the entry from pendingQueue,
            // then start the next list head. Only then is the batch preload checked, so its
            // emptiness test already sees this entry gone.
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                removePendingKey(key);
                pendingQueue.remove(adConfigBean);
                String tag = StringDecoder.readString("");
                String sb = StringDecoder.readString("") + adPosId + StringDecoder.readString("") + vAdPosId;
                StringDecoder.readString("");
                String message = StringDecoder.readString("") + pendingQueue.size() + StringDecoder.readString("") + pendingQueue.toString();
                loadHeadPosition(positionList);
                fetchPreLoadConfig();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePendingKey(key);
                pendingQueue.remove(adConfigBean);
                String tag = StringDecoder.readString("");
                String sb = StringDecoder.readString("") + adPosId + StringDecoder.readString("") + vAdPosId;
                StringDecoder.readString("");
                String message = StringDecoder.readString("") + pendingQueue.size() + StringDecoder.readString("") + pendingQueue.toString();
                loadHeadPosition(positionList);
                fetchPreLoadConfig();
            }
        });

        // Removing the entry before starting the request makes index 0 point at the following
        // entry for the loop and callbacks. Adding it to pendingQueue holds back the batch preload
        // until it completes.
        positionList.remove(adConfigBean);
        pendingQueue.add(adConfigBean);
        // Entries with a virtual id start through enablePreload, and the rest through reloadAd.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.enablePreload();
        } else {
            adWorker.reloadAd();
        }

        String sb = StringDecoder.readString("") + adPosId + StringDecoder.readString("") + vAdPosId;
        String message = StringDecoder.readString("") + pendingQueue.size() + StringDecoder.readString("") + pendingQueue.toString();
    }

    private void removePendingKey(String key) {
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void addPendingKey(String key) {
        lock.writeLock().lock();
        try {
            pendingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 加载预加载配置广告位接口
     */
    private void fetchPreLoadConfig() {
        // Runs only when nothing from the config chains is in flight. compareAndSet lets just one
        // caller start the batch, sized by the current queueSize.
        if (pendingQueue.isEmpty() && loading.compareAndSet(false, true)) {
            String tag = StringDecoder.readString("");
            HighEcpmPositionLoader.getInstance().preloadBatch(queueSize);
        }
    }

    private void applyPreLoadBean(PreLoadBean data) {
        // Before core init the config is ignored entirely, and queueSize keeps its old value.
        if (!AdCoreManager.isInitialized()) {
            StringDecoder.readString("");
            return;
        }
        // Server value replaces the default of 3 and also sizes the later batch preload.
        queueSize = data.adLoadQueueSize;
        String sizeMessage = StringDecoder.readString("") + queueSize;
        List<PreLoadBean.AdConfigBean> positionList = data.positionList;
        String listMessage = StringDecoder.readString("") + positionList.toString();

        // An empty list goes straight to the batch check, so an empty config can still start the
        // batch preload when nothing is in flight.
        if (positionList.isEmpty()) {
            StringDecoder.readString("");
            fetchPreLoadConfig();
            return;
        }

        // 与下发的队列配置保持一致
        int size = positionList.size();
        if (size >= queueSize) {
            size = queueSize;
        }

        // Always takes index 0 because loadPosition removes what it handles. Skipped entries can
        // drain the list inside one iteration, hence the emptiness check.
        for (int i = 0; i < size; i++) {
            if (positionList.isEmpty()) {
                return;
            }
            loadPosition(positionList, positionList.get(0));
        }
    }

    /**
     * 开始下一个广告位加载
     */
    private void loadHeadPosition(List<PreLoadBean.AdConfigBean> positionList) {
        // Continues a chain. Nothing happens once the list is empty, which ends that chain.
        if (!positionList.isEmpty()) {
            loadPosition(positionList, positionList.get(0));
        }
    }

    /**
     * Read lock only, so it can run alongside other checks but not while a key is being added or
     * removed.
     */
    private boolean containsPendingKey(String key) {
        try {
            lock.readLock().lock();
            return pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    public void startPreLoad() {
        if (requesting.compareAndSet(false, true)) {
            // 更新预加载缓存广告配置
            PositionConfigManager manager = PositionConfigManager.getInstance(AdCoreManager.getApplication());
            manager.loadPreLoadConfig(new ICommonRequestListener() {

                // Forwards the fetched config to applyPreLoadBean. The caller's data must be a
                // PreLoadBean, or the cast in onSuccess throws.
                public void handlePreLoadBean(PreLoadBean data) {
                    applyPreLoadBean(data);
                }

                @Override
                public void onSuccess(Object data) {
                    handlePreLoadBean((PreLoadBean) data);
                }

                @Override
                public void onFail(String errorMsg) {
                    // Reset only here, which allows a retry after a failed config request.
                    requesting.set(false);
                }
            });
        }
    }

    /**
     * In work mode, a group with a position config is preloaded only when cache-empty auto push is
     * on and every sub-position has been processed. A group without a config goes ahead, and
     * non-work mode skips these checks.
     */
    void preloadWithConfig(AdStratifyGroup group, boolean isWorkMode) {
        if (group == null) {
            return;
        }

        // Source id selects the position config, while workerId is the dedup key in pendingKeys.
        String workId = group.getSourceId();
        String workMode = group.workerId;

        if (isWorkMode) {
            // 其为预加载自动状态,判断其是否自动加载
            String idMessage = StringDecoder.readString("") + workMode;
            String tagMessage = group.logTag + StringDecoder.readString("");
            PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(workId);
            if (positionConfigBean != null) {
                if (!positionConfigBean.isCacheEmptyAutoPush()) {
                    // 未开启缓存为空自动补充，不做预加载
                    String skipIdMessage = StringDecoder.readString("") + workMode;
                    String skipTagMessage = group.logTag + StringDecoder.readString("");
                    return;
                }
                String autoPushIdMessage = StringDecoder.readString("") + workMode;
                String autoPushTagMessage = group.logTag + StringDecoder.readString("");
                if (!group.isAllProcessed()) {
                    // 所有子广告位未请求完成，则不请求预加载策略
                    String waitIdMessage = StringDecoder.readString("") + workMode;
                    String waitTagMessage = group.logTag + StringDecoder.readString("");
                    return;
                }
            } else {
                String noConfigIdMessage = StringDecoder.readString("") + workMode;
                String noConfigTagMessage = group.logTag + StringDecoder.readString("");
            }
        } else {
            String idMessage = StringDecoder.readString("") + workMode;
            String tagMessage = group.logTag + StringDecoder.readString("");
        }

        // 判断是否在请求队列中,如果在则直接返回
        if (containsPendingKey(workMode)) {
            String idMessage = StringDecoder.readString("") + workMode;
            String tagMessage = group.logTag + StringDecoder.readString("");
            return;
        }
        addPendingKey(workMode);
        String idMessage = StringDecoder.readString("") + workMode;
        String tagMessage = group.logTag + StringDecoder.readString("");
        AdWorker mainWorker = group.getAdWorker();
        // The clone gets its own listener that releases the key, so the group's main worker and
        // its listener are left unchanged.
        final AdWorker adWorker = AdWorker.cloneWorker(mainWorker);
        adWorker.setListener(new AdListener() {
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                removePendingKey(workMode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePendingKey(workMode);
            }
        });
        // Stratify-mode workers preload through enablePreload, and others through reloadAd.
        if (mainWorker.isStratifyMode()) {
            adWorker.enablePreload();
        } else {
            adWorker.reloadAd();
        }
    }

    /**
     * Only runs when the position config enables auto bidding with a non-empty cache. The default
     * cache is searched by position type first, and the tracker is the fallback.
     */
    void reportCachedLoader(AdWorker adWorker) {
        if (adWorker == null) {
            return;
        }
        String positionId = adWorker.getPositionId();
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(positionId);
        if (positionConfigBean == null
                || !positionConfigBean.isCacheNotEmptyAutoBidding()) {
            return;
        }

        AdLoader cash = null;
        AdLoader defaultCache = PooledLoaderCache.getDefaultCache().findLoader(adWorker.getAdPositionTypeString());
        if (defaultCache != null) {
            // 缓存池有数据
            StringDecoder.readString("");
            cash = defaultCache;
        } else {
            // 缓存池没有数据，从 tracker 中取
            StringDecoder.readString("");
            // Fallback removes the loader from the tracker, so the tracker no longer holds it
            // after this call.
            AdLoader trackedLoader = PooledLoaderCache.getDefaultTracker().removeLoader(adWorker.getEffectivePositionId());
            if (trackedLoader == null) {
                StringDecoder.readString("");
                return;
            } else {
                StringDecoder.readString("");
                cash = trackedLoader;
            }
        }


        if (cash == null) {
            return;
        }

        String positionMessage = StringDecoder.readString("") + positionId;
        String loaderMessage = StringDecoder.readString("") + cash.getSource().getSourceType() + StringDecoder.readString("")
                + cash.getPositionId() + StringDecoder.readString("") + cash.getEcpm();
        // Cache details are set on a clone, leaving the passed worker untouched. They cover
        // position id, source type, ecpm, priority as tag and cache time.
        AdWorker cloneWorker = AdWorker.cloneWorker(adWorker);

        DataBean dataBean = new DataBean();
        dataBean.setLabel(cash.getPositionId());
        dataBean.setSource(cash.getSource().getSourceType());
        dataBean.setAmount(cash.getEcpm());
        dataBean.setTag(cash.getStatisticsAdBean().getPriority());
        dataBean.setTimestamp(cash.getCacheTime());

        cloneWorker.setCacheInfo(dataBean);
    }

    /**
     * Shorthand for preloadWithConfig in work mode, which applies the auto-push and all-processed
     * checks.
     */
    void preload(AdStratifyGroup item) {
        preloadWithConfig(item, true);
    }
}
