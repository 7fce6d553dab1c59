/*
 * Keeps the ad configuration that the rest of the ad core reads: a product-ID-to-position-ID map,
 * per-ad-type timing settings, bid prices, the report sampling rate and the bid type. initialize()
 * fills the position map from the saved cache or, failing that, from a bundled asset on a worker
 * thread. If the scene allows it, initialize() also schedules a server fetch of the map three
 * seconds later. requestGlobalConfig() fetches the global config, and both its success and failure
 * paths feed applyConfig(), which updates the fields and posts a GlobalConfigHolder on EventBus.
 * The two position maps are guarded by a read-write lock, and lookups prefer the server map once
 * it holds entries.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.AdSourceConfigManager;
import unnamed.AdStatisticsReporter;
import unnamed.EventDispatcher;
import unnamed.GlobalConfigHolder;

/**
 * 广告源配置管理
 */
public class AdConfigManager {
    /**
     * Parsed from the config's string prices in applyConfig(); they stay null until a parse
     * succeeds, and the getters then fall back to 1.
     */
    private BigDecimal lossPrice;
    private BigDecimal winPrice;
    private String projectId;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from the server fetch; entries are only added, never
     * removed, and once this map is non-empty it alone answers lookups.
     */
    private final Map<String, String> fallbackPositionIds = new HashMap<>();
    /**
     * Product ID to position ID pairs from the saved cache or the bundled asset; cleared when a
     * server fetch brings entries.
     */
    private final Map<String, String> positionIds = new HashMap<>();

    /**
     * Per-ad-type settings keyed by adType; a later config overwrites the same keys but never
     * drops keys it lacks.
     */
    private final Map<Integer, GlobalConfigBean.PositionAdTypeConfig> adTypeConfigs = new HashMap<>();

    /**
     * Positions that always report, whatever requestRate is; set to an empty list when
     * applyConfig() gets a null config.
     */
    public List<String> uploadMissPositions;
    /**
     * -1 until a global config request finishes, 0 after a failed one, otherwise the
     * SystemClock.elapsedRealtime() of the last success; it drives both getConfigVersion() and the
     * 12-hour refresh.
     */
    private long lastRequestTime = -1;
    /**
     * Report sampling rate as a percentage; 100 unless the config supplies uploadRate.
     */
    public int requestRate = 100;

    /**
     * Null means not yet read, so getBidType() retries the read on each call while it stays null.
     */
    private Integer cachedBidType;

    /**
     * Reads bidType from the ad source config under a fixed key; when that config is absent the
     * cache is left untouched, so an earlier value survives.
     */
    private void loadBidType() {
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfig(StringDecoder.decode(""));
        if (config != null) {
            cachedBidType = config.bidType;
        }
    }

    /**
     * Reads the stored global config on every call; null when that config or its frequency section
     * is missing.
     */
    public static Double getShareEcpm() {
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        if (globalConfig == null || globalConfig.adFrequencyConfig == null) {
            return null;
        }
        return globalConfig.adFrequencyConfig.shareEcpm;
    }

    /**
     * False when there is no stored config or no frequency section.
     */
    public static boolean isShareEnabled() {
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        if (globalConfig == null || globalConfig.adFrequencyConfig == null) {
            return false;
        }
        return globalConfig.adFrequencyConfig.shareStatus;
    }

    /**
     * 加载渠道产品ID和相应的默认广告位ID的一一对应关系
     */
    private void loadProductIdsFromAssets(){
        String content = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (content != null) {
            List<AdProdID2PosAdIDBean> configList = null;
            try {
                // A parse failure is only printed, leaving configList null so nothing is written
                // to the map.
                configList = JSON.parseArray(content, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (configList != null) {
                try {
                    // The write lock keeps readers from seeing a half-filled map; duplicate
                    // product IDs keep the last pair.
                    lock.writeLock().lock();
                    for (int i = 0; i < configList.size(); i++) {
                        AdProdID2PosAdIDBean posProdID2ProdIDBean = configList.get(i);
                        positionIds.put(posProdID2ProdIDBean.productID, posProdID2ProdIDBean.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        }
    }

    private void requestProductIds(){
        final StatisticsAdBean bean = new StatisticsAdBean();
        // Uptime is stamped before the request so the reported duration spans the whole round
        // trip.
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(AdCoreManager.getApplication()).loadAdProdIdMapping(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object data) {
                onProductIdsLoaded((List<AdProdID2PosAdIDBean>) data);
            }

            @Override
            public void onFail(String errorMessage) {
                // Failures report result code -1 with the finish time, and both maps stay as they
                // were.
                bean.setConfigResultCode(-1);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdConfigState(bean);
            }

            void onProductIdsLoaded(List<AdProdID2PosAdIDBean> configList){

                // An empty list returns early, so nothing is reported and the cached or asset map
                // stays in use.
                if (configList.isEmpty()) {
                    return;
                }
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                bean.setConfigResultCode(0);
                AdStatisticsReporter.reportAdConfigState(bean);
                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < configList.size(); i++) {
                        AdProdID2PosAdIDBean posProdID2ProdIDBean = configList.get(i);
                        // Entries merge into what earlier fetches stored, with later pairs
                        // replacing the same product IDs.
                        fallbackPositionIds.put(posProdID2ProdIDBean.productID, posProdID2ProdIDBean.positionId);
                    }
                    // Lookups already prefer the non-empty server map; the old pairs are cleared,
                    // and these are saved so the next launch reads them back in
                    // loadPositionIdsCache().
                    if (!fallbackPositionIds.isEmpty()){
                        positionIds.clear();
                        AdConfigCache.saveStringMap(fallbackPositionIds);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }
        });
    }

    /**
     * 加载广告位ID缓存数据
     */
    private void loadPositionIdsCache() {
        // A non-empty saved map wins; only when it is missing or empty is the bundled asset
        // parsed, off the calling thread.
        Map<String, String> map = AdConfigCache.loadStringMap();
        if (map != null && !map.isEmpty()) {
            positionIds.putAll(map);
        } else {
            CommonCachedExecutors.runInThread(this::loadProductIdsFromAssets);
        }
    }

    /**
     * Copies a global config into the fields, or resets the rate and miss list when config is
     * null; either way a GlobalConfigHolder wrapping the same, possibly null, config is posted so
     * subscribers learn a config pass finished.
     */
    private void applyConfig(GlobalConfigBean config) {
        if (config != null) {
            uploadMissPositions = config.sourceRequestUploadMissPosition;
            // A missing uploadRate keeps the 100 percent default.
            requestRate = config.sourceRequestRate != null ? config.sourceRequestRate : 100;
            try {
                // new BigDecimal throws on a null or malformed price, and the catch stops there: a
                // good winPrice followed by a bad lossPrice updates only winPrice.
                winPrice = new BigDecimal(config.winPrice);
                lossPrice = new BigDecimal(config.lossPrice);
            } catch (Exception e){

            }
            String appSourceConfig = config.appSourceConfig;
            projectId = config.projectId;

            // Only a non-empty source config replaces the stored one; old configs are cleared
            // first so loadConfigSources() and loadBidType() read the new text, and failures from
            // those two are swallowed.
            if (!TextUtils.isEmpty(appSourceConfig)) {
                AdConfigCache.saveAdSourceConfig(appSourceConfig);
                AdSourceConfigManager.clearConfigs();
                try {
                    AdSourceManager.requireInstance().loadConfigSources();
                    loadBidType();
                } catch (Exception ignored) {
                }

            }
            // A null or empty configs list leaves the previous per-type entries in place.
            if (config.configs != null && !config.configs.isEmpty()){
                for (GlobalConfigBean.PositionAdTypeConfig configBean : config.configs) {
                    adTypeConfigs.put(configBean.adType, configBean);
                }
            }
        } else {
            // Without any config, sampling returns to 100 percent and no position is forced to
            // report.
            uploadMissPositions = new ArrayList<>();
            requestRate = 100;
        }
        GlobalConfigHolder holder = new GlobalConfigHolder(config);
        EventBus.getDefault().post(holder);
    }

    /**
     * The holder class is initialised on first access, so the single instance is built lazily by
     * the JVM.
     */
    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public BigDecimal getWinPrice() {
        // The fallback of 1 is stored, so later calls return it until applyConfig() parses a
        // price.
        if (winPrice == null){
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    public BigDecimal getLossPrice() {
        if (lossPrice == null){
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }


    /**
     * 当前全局配置的版本：最近一次成功请求的时间，未请求成功时为 -1
     */
    public String getConfigVersion() {
        // Stays -1 until a request finishes; a failed request sets 0 and a successful one the
        // elapsed-realtime stamp.
        return String.valueOf(lastRequestTime);
    }

    /**
     * 穿山甲广告请求是否带上同一广告位的首个代码位与加载序号（由 AdLoaderDispatcher 为穿山甲加载器配置）
     */
    public boolean shouldSetPrimeRit() {
        return true;
    }

    public String getProjectId() {
        return projectId;
    }

    public void initialize() {
        // Order matters: the source manager is set up before the position map loads, and the
        // server map fetch runs three seconds later on the UI thread, only when the scene enables
        // product IDs.
        AdSourceConfigManager.initWithoutContext();
        loadPositionIdsCache();
        if (AdCoreManager.getSceneParams().isEnableProductId()) {
            ThreadUtils.runInUIThreadDelayed(this::requestProductIds, 3 * 1000);
        }
    }

    public boolean isMergeEnabled() {
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        if (globalConfig == null || globalConfig.adFrequencyConfig == null) {
            return false;
        }
        return globalConfig.adFrequencyConfig.mergeStatus;
    }

    public GlobalConfigBean.PositionAdTypeConfig getAdTypeConfig(int adType) {
        // Unknown ad types get a fresh default with expireTime 30 and overTime 5000, never null.
        if (adTypeConfigs.containsKey(adType)) {
            return adTypeConfigs.get(adType);
        }
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    /**
     * 请求全局配置
     */
    public void requestGlobalConfig() {
        GlobalConfigManager.getInstance(AdCoreManager.getApplication()).loadGlobalConfig(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object data) {
                onConfigLoaded((GlobalConfigBean) data);
            }

            @Override
            public void onFail(String errorMessage) {
                // On failure the saved config from an earlier success is re-applied, or defaults
                // if none exists; the stamp becomes 0, so shouldShowAd() then measures age from
                // boot.
                GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
                applyConfig(config);
                lastRequestTime = 0;
            }

            void onConfigLoaded(GlobalConfigBean configList) {
                applyConfig(configList);
                // Saved only on success; this copy is what getShareEcpm(), isShareEnabled(),
                // isMergeEnabled() and the failure path read back.
                AdConfigCache.saveGlobalConfig(configList);
                lastRequestTime = SystemClock.elapsedRealtime();
                GlobalConfigBean.AdFrequencyConfig freCfg = configList.adFrequencyConfig;
                // Frequency limits are pushed to the dispatcher only when that section exists.
                if (freCfg != null) {
                    EventDispatcher.getInstance().dispatchConfig(freCfg.freqTime, freCfg.freqAdIdCeil,
                            freCfg.fillSkipRate, freCfg.fillAudience);
                }
            }
        });
    }

    public boolean hasPositionId(String productId) {
        try {
            lock.readLock().lock();
            Map<String, String> map = positionIds;
            // Same map choice as getPositionId(): the server map once it is non-empty, otherwise
            // the cached or asset map.
            if (fallbackPositionIds != null && !fallbackPositionIds.isEmpty()) {
                map = fallbackPositionIds;
            }
            return map != null && map.containsKey(productId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 是否需要上报该广告位的请求
     */
    public boolean shouldShowAd(String posId) {
        // Skipped while no request has finished (-1). 12 hours is 43,200,000 ms; after a failure
        // the stamp is 0, so once uptime passes 12 hours every call starts another request.
        if (lastRequestTime >= 0) {
            if (SystemClock.elapsedRealtime() - lastRequestTime > 12 * 60 * 60 * 1000) {
                requestGlobalConfig();
            }
        }
        // Listed positions bypass sampling and always report.
        if (uploadMissPositions != null && uploadMissPositions.contains(posId)) {
            return true;
        }
        // nextInt(99) yields 0 to 98, so with requestRate 30 about 30 of 99 calls report; a rate
        // of 99 or more always reports and 0 never does.
        int random = new Random().nextInt(99);
        System.out.println(random);
        if (random < requestRate) {
            return true;
        }
        return false;
    }

    /**
     * 获取广告位ID
     *
     * @param originPosId 原始的广告位ID（有的上层会传递产品id进来）
     * @return 映射后的广告位ID，没有映射时返回原始的广告位ID
     */
    public String getPositionId(String originPosId) {
        try {
            lock.readLock().lock();
            Map<String, String> map = positionIds;
            if (fallbackPositionIds != null && !fallbackPositionIds.isEmpty()) {
                map = fallbackPositionIds;
            }
            if (map != null && map.containsKey(originPosId)) {
                String posId = map.get(originPosId);
                // A key mapped to an empty value counts as no mapping, so the original ID comes
                // back.
                if (!TextUtils.isEmpty(posId)) {
                    return posId;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return originPosId;
    }

    /**
     * 从广告源配置信息获取竞价类型
     */
    public int getBidType() {
        // The lookup is retried on every call until a config supplies a value; without one the S2S
        // mode is returned.
        if (cachedBidType == null) {
            loadBidType();
        }
        if (cachedBidType == null) {
            return AdSourceIDConfig.BIDDING_MODE_S2S;
        }
        return cachedBidType;
    }

    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    private AdConfigManager() {
    }

}
