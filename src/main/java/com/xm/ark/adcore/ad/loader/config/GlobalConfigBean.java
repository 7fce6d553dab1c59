/*
 * Maps the global ad configuration JSON onto public fields through fastjson JSONField names,
 * several of which differ from the Java names. Nested classes hold per-ad-type timing, frequency
 * and sharing settings, and per-position-type eCPM pairs. AdConfigManager reads these after a
 * fetch or from the saved copy.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置项
 */
public class GlobalConfigBean {
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * Disable and enable values for the int status flags.
     */
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;

    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    /**
     * Boxed so a missing uploadRate stays null and AdConfigManager can fall back to 100.
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    /**
     * 需要上报的广告位列表
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * Prices arrive as strings and are parsed with new BigDecimal in AdConfigManager; null or
     * malformed text leaves the previous price.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * 项目Id
     */
    @JSONField(name = "projectId")
    public String projectId;

    /**
     * 广告频次
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * Each entry is stored by adType in AdConfigManager, so a repeated adType keeps the last
     * entry.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    public static class PositionAdTypeConfig {
        @JSONField(name = "id")
        public int id;
        // 广告位广告类型
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;
        /**
         * Fallback for ad types with no server entry: expireTime 30 and overTime 5000, with id and
         * adType left at 0.
         */
        public static PositionAdTypeConfig createDefault(){
            PositionAdTypeConfig config = new PositionAdTypeConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            return config;
        }
    }

    public static class AdFrequencyConfig {
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        /**
         * Boxed so a missing shareEcpm stays null, which AdConfigManager.getShareEcpm() passes
         * through.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnShowRecycleFields;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;
    }

    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public int positionType;

        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * Puts the items between an opening and a closing marker and appends a separator after every
     * item, including the last. A null or empty list yields just the two markers. Each item must
     * be non-null, since its toString() is called.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("bQ=="));
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                sb.append(obj.toString());
                sb.append(StringDecoder.decode("GhM="));
            }
        }

        sb.append(StringDecoder.decode("aw=="));
        return sb.toString();
    }
}
