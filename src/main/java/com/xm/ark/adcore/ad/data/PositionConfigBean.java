package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位配置：竞价源 bidConfigs 与瀑布流 adConfig 组成一个广告请求链条
 */
public class PositionConfigBean {

    @JSONField(name = "vAdPosId")
    private String vAdPosId;
    @JSONField(name = "vadPosName")
    private String vadPosName;
    @JSONField(name = "adPosName")
    private String adPosName;
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;
    @JSONField(name = "adPositionType")
    private int adPositionType;
    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;
    @JSONField(name = "stgId")
    private String stgId;
    @JSONField(name = "stgName")
    private String stgName;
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
    @JSONField(name = "crowdId")
    private String crowdId;
    @JSONField(name = "moduleId")
    private String moduleId;
    @JSONField(name = "moduleName")
    private String moduleName;
    @JSONField(name = "showLimit")
    private int showLimit = Integer.MAX_VALUE;
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;
    @JSONField(name = "muted")
    private int muted;
    @JSONField(name = "usePreStg")
    private boolean usePreStg;
    @JSONField(name = "enableCache")
    private boolean enableCache;
    @JSONField(name = "enableCacheHighEcpmAdPool")
    private boolean enableCacheHighEcpmAdPool;
    @JSONField(name = "cacheEmptyAutoPush")
    private boolean cacheEmptyAutoPush;
    @JSONField(name = "cacheNotEmptyAutoBidding")
    private boolean cacheNotEmptyAutoBidding;
    @JSONField(name = "adConfig")
    private ArrayList<PositionConfigItem> adConfig;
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
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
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

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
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
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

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
    public static class PositionConfigItem {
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
        @JSONField(name = "bestWaiting")
        private long bestWaiting;
        /**
         * 竞价方式（5：竞价，2：多层级）
         */
        @JSONField(name = "property")
        private int property;
        @JSONField(name = "openShare")
        private boolean openShare;
        @JSONField(name = "thirdEcpm")
        private Double thirdEcpm;
        @JSONField(name = "revealEcpm")
        private Double revealEcpm;
        @JSONField(name = "priorityS")
        private int priorityS;
        @JSONField(name = "weightL")
        private int weightL;

        // 以下由广告位信息填充
        @JSONField(name = "adProductID")
        private String adProductID;
        @JSONField(name = "adPositionID")
        private String adPositionID;
        @JSONField(name = "vAdPosId")
        private String vAdPosId;
        @JSONField(name = "vadPosName")
        private String vadPosName;
        @JSONField(name = "adPosName")
        private String adPosName;
        @JSONField(name = "cpAdPosId")
        private String cpAdPosId;
        @JSONField(name = "adPositionType")
        private int adPositionType;
        @JSONField(name = "adPositionTypeName")
        private String adPositionTypeName;
        @JSONField(name = "stgId")
        private String stgId;
        @JSONField(name = "stgName")
        private String stgName;
        @JSONField(name = "crowdId")
        private String crowdId;
        @JSONField(name = "moduleId")
        private String moduleId;
        @JSONField(name = "moduleName")
        private String moduleName;
        @JSONField(name = "maxShowCount")
        private int maxShowCount = Integer.MAX_VALUE;
        @JSONField(name = "ecpmLimit")
        private int ecpmLimit = Integer.MAX_VALUE;
        @JSONField(name = "muted")
        private int muted;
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

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
