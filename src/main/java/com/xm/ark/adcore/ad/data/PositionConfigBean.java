/*
 * Describes one ad position's request chain as parsed from JSON. bidConfigs lists the bidding
 * sources and adConfig the waterfall sources. Each entry is a PositionConfigItem that also carries
 * the shared position fields inherited from PositionInfoBean. Limits, cache switches and strategy
 * flags sit beside the two lists. Two flags kept out of JSON mark whether the config came from a
 * local cache. The list getters return the stored lists themselves, so a caller that edits a
 * returned list edits this config.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：竞价源 bidConfigs 与瀑布流 adConfig 组成一个广告请求链条
 */
public class PositionConfigBean extends PositionInfoBean {

    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    @JSONField(name = "limitStg")
    private String limitStg;
    /**
     * 被限制的广告ID
     */
    @JSONField(name = "limitAdId")
    private List<String> limitAdId;
    /**
     * 被限制的广告平台
     */
    @JSONField(name = "limitPlatform")
    private List<String> limitPlatform;
    /**
     * Defaults to Integer.MAX_VALUE, and that value stays when the JSON has no showLimit key, so a
     * missing key means no practical cap.
     */
    @JSONField(name = "showLimit")
    private int showLimit = Integer.MAX_VALUE;
    /**
     * Boolean switches read as false when their key is missing from the JSON.
     */
    @JSONField(name = "usePreStg")
    private boolean usePreStg;
    /**
     * This and the following cache switches are only carried here; this class does not act on
     * them.
     */
    @JSONField(name = "enableCache")
    private boolean enableCache;
    @JSONField(name = "enableCacheHighEcpmAdPool")
    private boolean enableCacheHighEcpmAdPool;
    @JSONField(name = "cacheEmptyAutoPush")
    private boolean cacheEmptyAutoPush;
    @JSONField(name = "cacheNotEmptyAutoBidding")
    private boolean cacheNotEmptyAutoBidding;
    /**
     * Waterfall list, which is null when the key is missing; isEmpty treats null the same as an
     * empty list.
     */
    @JSONField(name = "adConfig")
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Bidding list, with the same null handling as adConfig.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs;

    /**
     * 取自本地缓存（非网络下发）
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean cache;
    /**
     * 请求失败时使用的本地缓存配置
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean localCacheConfig;

    /**
     * 竞价源与瀑布流都没有配置广告源
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        // True only when both lists are null or empty: an empty adConfig with a null bidConfigs
        // gives true, while one waterfall item and no bidding items gives false. The serialize =
        // false above keeps this result out of written JSON.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Stores the caller's list reference directly.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        // Stores any value, including 0 or a negative number, without checks.
        this.showLimit = showLimit;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the stored list, not a copy.
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        // Replaces the list reference; a null argument makes the bidding side count as empty in
        // isEmpty.
        this.bidConfigs = bidConfigs;
    }

    /**
     * fastjson skips both cache flags in both directions. They are false right after parsing and
     * are lost if the config is written out and read back, so code has to set them after loading.
     */
    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    /**
     * 广告位策略中的一个广告源配置
     */
    public static class PositionConfigItem extends PositionInfoBean {
        /**
         * Each source item also inherits the position fields of PositionInfoBean, so position data
         * and source data travel together in one object.
         */
        @JSONField(name = "adPlatform")
        private String adPlatform;
        @JSONField(name = "adId")
        private String adId;
        @JSONField(name = "adType")
        private int adType;
        @JSONField(name = "adTypeName")
        private String adTypeName;
        @JSONField(name = "adStyle")
        private int adStyle;
        @JSONField(name = "errorClickRate")
        private int errorClickRate;
        @JSONField(name = "screenAdCountDown")
        private int screenAdCountDown;
        /**
         * Kept as a long; this class records no unit for it.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting;
        /**
         * 竞价方式（5：竞价，2：多层级）
         */
        @JSONField(name = "property")
        private int property;
        @JSONField(name = "openShare")
        private boolean openShare;
        /**
         * Boxed, so null is possible. Unlike AdInfo.setThirdEcpm, nothing here turns null into 0,
         * and unboxing a null value would throw.
         */
        @JSONField(name = "thirdEcpm")
        private Double thirdEcpm;
        /**
         * Also boxed, so it may be null.
         */
        @JSONField(name = "revealEcpm")
        private Double revealEcpm;
        /**
         * Reads as 0 when its key is absent, as does weightL.
         */
        @JSONField(name = "priorityS")
        private int priorityS;
        @JSONField(name = "weightL")
        private int weightL;

        // 以下由广告位信息填充
        @JSONField(name = "adProductID")
        private String adProductID;
        @JSONField(name = "adPositionID")
        private String adPositionID;
        /**
         * Defaults to Integer.MAX_VALUE like showLimit, so a missing key leaves the count
         * effectively unbounded.
         */
        @JSONField(name = "maxShowCount")
        private int maxShowCount = Integer.MAX_VALUE;
        /**
         * 开屏广告是否使用点睛（小窗）样式
         */
        @JSONField(name = "useIcon")
        private boolean useIcon;

        /**
         * 按ecpm限制展示次数时计数用的key：所属广告位
         */
        @JSONField(serialize = false)
        public String getRecordShowCountKey() {
            // Every item with the same adPositionID shares one count key, and a null adPositionID
            // gives a null key. Excluded from serialization, so it adds no key to the JSON.
            return adPositionID;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        /**
         * Returns the raw code; this class does not check it against the values listed on the
         * field.
         */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public Double getThirdEcpm() {
            // May return null.
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public Double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(Double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            // No check against the enclosing config's showLimit; the two are independent fields.
            this.maxShowCount = maxShowCount;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
