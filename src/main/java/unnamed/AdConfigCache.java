/*
 * Stores ad configuration and per-day show counters as fastjson strings in MMKV, and reads them
 * back into beans. Most records sit in the store opened with storeId. The string map lives in its
 * own store, and position configs live in another store keyed by position uuid. When a load fails
 * to parse, the raw string is sent to AdStatisticsReporter and the loader falls back. The
 * show-count loaders never return null, while the config loaders may. The show-count savers
 * serialize on a background thread from CommonCachedExecutors, so an object changed after the call
 * may be written in its newer state.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    private static final String adSourceConfigKey = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    private static final transient String positionStoreKey = StringDecoder.decode("");
    private static final String storeId = StringDecoder.decode("");
    private static final String mapCacheKey = StringDecoder.decode("");
    private static final String positionShowCountKey = StringDecoder.decode("");
    private static final String typeShowCountKey = StringDecoder.decode("");
    private static final String sourceShowCountKey = StringDecoder.decode("");

    private static final String globalConfigKey = StringDecoder.decode("");

    /**
     * Returns early when there is nothing in configs, so an empty payload never overwrites a
     * global config stored earlier. Serialization or storage errors are dropped without a report.
     */
    public static void saveGlobalConfig(GlobalConfigBean config) {
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            return;
        }
        try {
            String json = JSON.toJSONString(config);
            MmkvUtils.getMmkv(storeId).encode(globalConfigKey, json);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when nothing is stored or the stored text cannot be parsed, so callers must
     * handle a missing global config.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean globalConfig = null;
        String raw = null;
        try {
            raw = MmkvUtils.getMmkv(storeId).decodeString(globalConfigKey, null);
            globalConfig = JSON.parseObject(raw, GlobalConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        return globalConfig;
    }


    public static class PositionShowCount {

        /**
         * 当天展示次数Map，key: posId, value: 展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
        /**
         * 数据创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * All three maps are filled with empty maps by loadTypeShowCount, so callers can increment
     * without null checks.
     */
    public static class TypeShowCount {

        /**
         * 当天展示次数Map，key: ad type, value: 展示次数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> typeShowCounts;
        /**
         * 数据创建的时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * 总展示次数MAP，key ad type, value 展示次数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

        /**
         * 当天展示次数Map，key: ad type, value: 展示次数(不计Bingomobi)
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> typeShowCountsExcludeBingomobi;
    }

    /**
     * loadSourceShowCount always gives back a non-null sourceShowCounts.
     */
    public static class SourceShowCount {

        /**
         * 当天展示次数Map，key: sourceId, value:展示次数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCounts;

        /**
         * 数据创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 获取保存的显示次数
     *
     * @return 广告位今日已展示次数(今日所有次数)
     */
    @NonNull
    public static PositionShowCount loadPositionShowCount() {
        // Result is built in three steps: parse if non-empty, otherwise or on failure start a
        // fresh record stamped with the current time, then repair a missing map. Example: stored
        // {"creationTime":5} yields creationTime 5 with an empty map rather than null.
        PositionShowCount count = null;
        String raw = null;
        try {
            raw = MmkvUtils.getMmkv(storeId).decodeString(positionShowCountKey);
            if (!TextUtils.isEmpty(raw)) {
                count = JSON.parseObject(raw, PositionShowCount.class);
            }
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        if (count == null) {
            count = new PositionShowCount();
            count.creationTime = System.currentTimeMillis();
            count.positionShowCounts = new ConcurrentHashMap<>();
        }
        // Covers records that parsed but lacked the map field, which would otherwise reach callers
        // as null.
        if (count.positionShowCounts == null) {
            count.positionShowCounts = new ConcurrentHashMap<>();
        }
        return count;
    }

    /**
     * The lambda captures the same object, not a snapshot, and serializes it later on a worker
     * thread; ConcurrentHashMap lets counting continue on other threads while it is being written.
     */
    public static void savePositionShowCount(PositionShowCount count) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvUtils.getMmkv(storeId).encode(positionShowCountKey, JSON.toJSONString(count));
            } catch (Exception ignored) {
            }
        });
    }

    public static void saveTypeShowCount(TypeShowCount count) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvUtils.getMmkv(storeId).encode(typeShowCountKey, JSON.toJSONString(count));
            } catch (Exception ignored) {

            }
        });
    }

    public static void saveSourceShowCount(SourceShowCount count) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MmkvUtils.getMmkv(storeId).encode(sourceShowCountKey, JSON.toJSONString(count));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Unlike loadPositionShowCount there is no empty-string check; the fallback below relies on a
     * null parse result instead.
     */
    public static TypeShowCount loadTypeShowCount() {
        TypeShowCount typeShowCount = null;
        String raw = null;
        try {
            raw = MmkvUtils.getMmkv(storeId).decodeString(typeShowCountKey);
            typeShowCount = JSON.parseObject(raw, TypeShowCount.class);
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        if (typeShowCount == null) {
            typeShowCount = new TypeShowCount();
            typeShowCount.creationTime = System.currentTimeMillis();
            typeShowCount.typeShowCounts = new ConcurrentHashMap<>();
            typeShowCount.typeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own because a stored record may carry only some of the three
        // fields.
        if (typeShowCount.typeShowCounts == null) {
            typeShowCount.typeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowCount.totalTypeShowCounts == null) {
            typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowCount.typeShowCountsExcludeBingomobi == null) {
            typeShowCount.typeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return typeShowCount;
    }

    /**
     * Same fallback pattern as the other counters: a fresh record with the current time when
     * nothing parses, and a non-null map in every case.
     */
    public static SourceShowCount loadSourceShowCount() {
        SourceShowCount sourceShowCount = null;
        String raw = null;
        try {
            raw = MmkvUtils.getMmkv(storeId).decodeString(sourceShowCountKey);
            sourceShowCount = JSON.parseObject(raw, SourceShowCount.class);
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        if (sourceShowCount == null) {
            sourceShowCount = new SourceShowCount();
            sourceShowCount.creationTime = System.currentTimeMillis();
            sourceShowCount.sourceShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceShowCount.sourceShowCounts == null) {
            sourceShowCount.sourceShowCounts = new ConcurrentHashMap<>();
        }
        return sourceShowCount;
    }

    /**
     * No null or empty guard here, unlike saveGlobalConfig, so whatever fastjson produces for the
     * given bean replaces the stored value.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            MMKV mmkv = MmkvUtils.getMmkv(storeId);
            String jsonString = JSON.toJSONString(config);
            mmkv.encode(highEcpmConfigKey, jsonString);
        } catch (Exception ignored) {
        }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String raw = null;
        HighEcpmPositionConfigBean highEcpmConfig = null;
        try {
            raw = MmkvUtils.getMmkv(storeId).decodeString(highEcpmConfigKey, null);
            highEcpmConfig = JSON.parseObject(raw, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        return highEcpmConfig;
    }

    /**
     * mapCacheKey is used both as the MMKV store id and as the key inside that store, keeping this
     * map apart from the storeId store.
     */
    public static void saveStringMap(Map<String, String> config) {
        try {
            MMKV mmkv = MmkvUtils.getMmkv(mapCacheKey);
            String jsonString = JSON.toJSONString(config);
            mmkv.encode(mapCacheKey, jsonString);
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns null rather than an empty map when nothing is stored or parsing fails.
     */
    public static Map<String, String> loadStringMap() {
        String raw = null;
        HashMap<String, String> map = null;
        try {
            raw = MmkvUtils.getMmkv(mapCacheKey).decodeString(mapCacheKey, null);
            map = JSON.parseObject(raw, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        return map;
    }

    /**
     * The position uuid is the MMKV key itself, so each position's config is read and written
     * independently.
     */
    public static PositionConfigBean loadPositionConfig(String uuid) {
        String raw = null;
        PositionConfigBean result = null;
        try {
            raw = MmkvUtils.getMmkv(positionStoreKey).decodeString(uuid, null);
            // A missing entry skips parsing and simply yields null.
            if (raw != null) {
                result = JSON.parseObject(raw, PositionConfigBean.class);
            }
        } catch (Exception e) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.positionId = uuid;
            bean.rawData = raw;
            bean.description = StringDecoder.decode("");
            AdStatisticsReporter.reportSerializedBean(bean);
        }
        if (result != null) {
            // setCache(true) marks the bean as coming from local storage so callers can tell it
            // apart from a freshly fetched config.
            result.setCache(true);
        }
        return result;
    }

    public static void savePositionConfig(String uuid, PositionConfigBean bean) {
        try {
            MmkvUtils.getMmkv(positionStoreKey).encode(uuid, JSON.toJSONString(bean));
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the strategy id only when a cached config exists and its limitStg is empty; a set
     * limitStg yields null, the same result as having no cached config.
     */
    public static String getStrategyIdByPosition(String posId) {
        PositionConfigBean cacheConfig = AdConfigCache.loadPositionConfig(posId);
        if (cacheConfig != null && TextUtils.isEmpty(cacheConfig.getLimitStg())) {
            return cacheConfig.getStgId();
        }
        return null;
    }

    /**
     * Never returns null: a missing, unparsable or empty stored array gives an empty map, and
     * failures are not reported.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdMap() {
        Map<String, AdSourceIDConfig> config = new HashMap<>();

        try {
            MMKV mmkv = MmkvUtils.getMmkv(storeId);
            String str = mmkv.decodeString(adSourceConfigKey);

            List<AdSourceIDConfig> list = JSON.parseArray(str, AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig item : list) {
                    if (item.platform != null) {
                        // Keys are upper-cased platforms, so lookups must use upper case; entries
                        // without a platform are skipped, and a later entry with the same platform
                        // replaces an earlier one.
                        config.put(item.platform.toUpperCase(), item);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return config;
    }

    public static void saveAdSourceConfig(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                MMKV mmkv = MmkvUtils.getMmkv(storeId);
                // The incoming text goes through StringDecoder.decrypt before storage, so
                // loadAdSourceIdMap reads the result directly as a JSON array; empty input is
                // ignored and leaves the previous value.
                String decrypt = StringDecoder.decrypt(str);
                mmkv.encode(adSourceConfigKey, decrypt);
            } catch (Exception ignored) {
            }
        }
    }
}
