/*
 * Carries the statistics for one ad request and its display: position and strategy ids, placement,
 * source and cache details, ECPM values, fill and limit settings, and request and show timestamps.
 * makeCommonStatisticsAdBean seeds a new bean from a PositionConfigBean, and other code fills the
 * remaining fields through setters as the request proceeds. The duration getters derive elapsed
 * milliseconds from the stored timestamps and SystemClock.uptimeMillis(), and return 0 when the
 * timestamp they depend on is not positive. equals and hashCode give value semantics over this
 * class's fields plus the superclass, and toString renders them as a single string. The share flag
 * is tied to AdConfigManager.isShareEnabled(), both at construction and in its setter.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告数据统计属性
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Strategy-origin markers, resolved once through StringDecoder.decode when the class is
     * initialized. Their text comes from the decoder, so compare against these constants rather
     * than against literal strings.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");

    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * Ad-origin markers, resolved the same way at class initialization. setAdFromId stores any
     * String, including null, and never checks it against these constants.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");

    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * makeCommonStatisticsAdBean copies this from PositionConfigBean.getCrowdId(); otherwise only
     * setCrowdId writes it.
     */
    private String crowdId;

    /**
     * The three advertised-app fields are filled only through their setters. They take part in
     * equals, hashCode and toString, and a null value is compared as null and hashed as 43.
     */
    private String adAppDeveloperName;

    private String adAppName;

    private String adAppPackageName;

    /**
     * 广告开始请求时间
     */
    private long startRequestTime;
    /**
     * 广告请求完成时间
     */
    private long finishRequestTime;
    /**
     * 广告开始展示时间
     */
    private long startShowTime;

    /**
     * source成功率上报
     */
    private boolean isSourceRequestUpload;

    /**
     * 缓存广告实际使用时长
     */
    private long cacheTake;

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    /**
     * Integer SDK version code, defaulting to 0 and added directly into hashCode. adSdkVersionName
     * is a separate String and neither setter updates the other.
     */
    private int adSdkVersionCode;

    private String adSdkVersionName;

    private String currentPlacementId;

    private String currentSourceId;

    /**
     * Starts at -1 rather than 0, so a bean whose current placement ECPM was never set differs
     * from one explicitly set to 0.0 in equals, hashCode and toString.
     */
    private double currentPlacementEcpm = -1;

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    private String currentPlacementPriority;

    /**
     * 缓存投放id
     */
    private String cachePlacementId;
    /**
     * 缓存源
     */
    private String cacheSourceId;
    /**
     * 缓存广告ecpm
     */
    private double cachePlacementEcpm = -1;
    /**
     * 缓存广告优先级
     */
    private String cachePlacementPriority;
    /***
     * 当前请求是否使用本地缓存
     */
    private boolean isUseLocalStg;

    /**
     * Written only through setSubPackage and false by default. In hashCode it contributes 97 when
     * false and 79 when true.
     */
    private boolean isSubPackage;

    /**
     * 成功填充次数
     */
    private int fillCount;

    /**
     * 填充类型
     */
    private int fillType;

    /**
     * 对外广告id 列表
     */
    private String aderIds;

    /**
     * 广告来源性质
     */
    private String adFromId;

    /**
     * 使用缓存的 adpos
     */
    private String adpoolAdposId;

    /***
     * 广告填充限制
     */
    private int limitType;

    /***
     * 源请求限制-限制具体的源
     */
    private String limitStg;

    /***
     * 源请求限制-限制具体的平台
     */
    private List<String> limitPlatform;

    /***
     * 源请求限制-限制具体的广告id
     */
    private List<String> limitAdId;

    /**
     * Evaluated once per instance, so a new bean is open for sharing exactly when AdConfigManager
     * reports sharing enabled at construction time. Later changes to that setting reach an
     * existing bean only through setOpenShare.
     */
    private boolean isOpenShare = AdConfigManager.isShareEnabled();

    /**
     * Opaque session id for the source request. This class only stores it, reads it back, compares
     * it and prints it.
     */
    private String sourceSessionId;

    /**
     * Boxed so that null can mean no promotion ECPM. equals uses Double.equals here, which treats
     * two NaN values as equal and 0.0 and -0.0 as different, matching Double.compare on the
     * primitive ECPM fields.
     */
    private Double promotionPrdEcpm;

    /**
     * Values meant for setFillType. The field's default of 0 equals FILL_TYPE_NORMAL, so a bean
     * whose fill type is never set reads as a normal fill.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * Values meant for setLimitType, numbered from 1. limitType defaults to 0, which matches none
     * of them, so 0 reads as no limit recorded; the setter accepts any other int as well.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    /**
     * Placement-level request id, stored as given and included in equals, hashCode and toString.
     */
    private String placementRequestId;

    /**
     * Marked deprecated along with its accessors, yet it still takes part in equals, hashCode and
     * toString, so two beans that differ only here are unequal.
     */
    @Deprecated
    private String csjRequestId;

    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    /**
     * Defaults to false and is accessed through isInstall and setInstall. In hashCode it
     * contributes 79 when true and 97 when false.
     */
    private boolean isInstall;

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    /**
     * v填充 vAdPosId
     */
    private String fillAdpos;

    /**
     * Adapter 反射的类的名字
     */
    private String adReflectionAbnormalClassName;

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    /**
     * 分层策略应该等待的时间
     */
    private long stratifyBestWaiting = -1;

    /**
     * Both ad-pool ECPM fields start at -1 to mark "not set", which keeps them distinct from a
     * real 0.0 in equals and hashCode.
     */
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    /**
     * A fresh bean has no show limit (0) and an ECPM limit of Integer.MAX_VALUE.
     * makeCommonStatisticsAdBean replaces both with whatever the position configuration returns.
     */
    private int showLimit = 0;
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * mediationId and mediation are separate fields, and equals requires both to match.
     */
    private String mediationId;

    /**
     * Priority is kept as a String, so equals compares it as text: "1" and "01" count as
     * different.
     */
    private String priority;
    /**
     * adEcpm and adEcpmReveal default to 0.0. getTrueEcpm treats an adEcpm of exactly 0 as absent
     * and falls back to adEcpmReveal.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    private String projectId;

    /**
     * Holds the JSONObject reference passed to setEventDataJsonObject, and the getter returns that
     * same object. Edits made through either side are therefore visible in this bean and in what
     * toString prints.
     */
    private JSONObject eventDataJsonObject;


    /**
     * Returns a FILL_TYPE_* value only if callers kept to those constants.
     */
    public int getFillType() {
        return fillType;
    }

    /**
     * Stored without any check against the FILL_TYPE_* constants.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
    }


    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }


    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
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

    /**
     * Result code and message of the configuration lookup. Only their setters write them; the
     * factory leaves them at 0 and null.
     */
    private int configResultCode;
    private String configResultMessage;
    private String stgId;
    private String stgName;
    private String stgType;
    private String impressionType;
    /**
     * Impression order and both impression counters start at 0 and are never incremented here, so
     * callers must set them explicitly.
     */
    private int impressionOrder = 0;
    private int totalImpTimes = 0;
    private int todayImpTimes = 0;

    private String unitRequestType;
    /**
     * Number of ads requested per unit, default 0. It is stored without validation, so a negative
     * value passes through unchanged.
     */
    private int unitRequestNum = 0;
    private String sourceId;
    private String placementId;

    private String mediation;
    /**
     * Integer ad type, 0 by default and stored unchecked. It is independent of the adStyle
     * strings.
     */
    private int adType = 0;

    private String adStyle;
    private String adStyleName;
    private String adMode;
    private int weight = 0;

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    /**
     * makeCommonStatisticsAdBean fills these from PositionConfigBean.getModuleId() and
     * getModuleName().
     */
    private String adModule;
    private String adModuleName;

    /**
     * 获取 adModule
     */
    public String getAdModule() {
        return adModule;
    }

    /**
     * 设置 adModule
     */
    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    /**
     * 获取 adModuleName
     */
    public String getAdModuleName() {
        return adModuleName;
    }

    /**
     * 设置 adModuleName
     */
    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }


    /**
     * 创建统计信息基础广告实体bean
     *
     * @param adPositionItemBean 广告位配置信息
     * @return 广告位对应的统计信息
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean adPositionItemBean) {
        // The new bean starts with the field defaults, including isOpenShare read from
        // AdConfigManager at this moment. Only the values copied below replace them.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // These six setters are inherited from StatisticsAdBaseBean and carry the position
        // identity. A null adPositionItemBean fails here with a NullPointerException before any
        // field is set.
        statisticsAdBean.setAdPosDbId(adPositionItemBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(adPositionItemBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(adPositionItemBean.getVadPosName());
        statisticsAdBean.setAdPosName(adPositionItemBean.getAdPosName());
        statisticsAdBean.setAdPositionType(adPositionItemBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(adPositionItemBean.getAdPositionTypeName());
        // Strategy id, strategy name and crowd id are copied as they are. stgType is not copied
        // and stays null until setStgType is called.
        statisticsAdBean.setStgId(adPositionItemBean.getStgId());
        statisticsAdBean.setStgName(adPositionItemBean.getStgName());
        statisticsAdBean.setCrowdId(adPositionItemBean.getCrowdId());
        // The configuration's module id and name become adModule and adModuleName without any
        // conversion.
        statisticsAdBean.setAdModule(adPositionItemBean.getModuleId());
        statisticsAdBean.setAdModuleName(adPositionItemBean.getModuleName());
        // Replaces the defaults of 0 and Integer.MAX_VALUE with the configuration's limits.
        statisticsAdBean.setEcpmLimit(adPositionItemBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(adPositionItemBean.getShowLimit());
        // The configuration's isCache flag becomes isUseLocalStg, recording whether this request
        // uses the locally cached configuration.
        statisticsAdBean.setUseLocalStg(adPositionItemBean.isCache());

        // Fields not copied above, such as timestamps, ECPMs and placement ids, keep their
        // defaults until the caller sets them.
        return statisticsAdBean;
    }

    /**
     * Checks AdConfigManager again on every call. When sharing is disabled the flag is forced to
     * false whatever the argument, so setOpenShare(true) can turn sharing on only while the global
     * switch is enabled.
     */
    public void setOpenShare(boolean openShare) {
        if (!AdConfigManager.isShareEnabled()){
            isOpenShare = false;
            return;
        }
        // Reached only when sharing is enabled globally. The caller's value is stored as given,
        // including false.
        isOpenShare = openShare;
    }

    /**
     * Returns the stored flag without consulting AdConfigManager again. It can therefore stay true
     * if the global switch is turned off after construction or after the last setOpenShare call.
     */
    public boolean isOpenShare() {
        return isOpenShare;
    }

    /**
     * 获取广告的 点击信息
     *
     * @return 返回广告 点击时长
     */
    public long getAdClickTake() {
        // A non-positive startShowTime means the ad has not been shown, so the click delay is
        // reported as 0. Otherwise the delay is measured against SystemClock.uptimeMillis(), which
        // counts milliseconds since boot excluding deep sleep, so startShowTime must come from
        // that same clock.
        if (startShowTime <= 0) {
            return 0;
        }
        // Example: startShowTime 10000 and uptime 13500 give 3500. The result grows on every call,
        // and Math.max turns a start time later than now into 0.
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 广告关闭时长信息
     *
     * @return 广告关闭时长
     */
    public long getAdCloseTake() {
        // Same computation as getAdClickTake: the milliseconds from startShowTime to the moment of
        // this call, or 0 when the ad was never shown. Call it when the close happens, because the
        // value depends on when it is read.
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 广告请求时长
     *
     * @return 广告请求
     */
    public long getAdRequestTake() {
        // Only the start timestamp is checked. With startRequestTime 5000 and finishRequestTime
        // still 0, the difference is -5000 and Math.max reports 0 instead of a negative duration.
        if (startRequestTime <= 0) {
            return 0;
        }
        // Unlike the show-based durations, this one never reads the clock, so it stays fixed once
        // both timestamps are set. Example: start 5000 and finish 5820 give 820.
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * 广告请求完成到开始展示的时长
     *
     * @return 广告展示时长
     */
    public long getAdImpressionTake() {
        // Measures the gap from request completion to display. If the request never finished
        // (finishRequestTime not positive), the result is 0.
        if (finishRequestTime <= 0) {
            return 0;
        }
        // Example: finish 2000 and show 2600 give 600. If the ad has not been shown yet,
        // startShowTime is 0, the difference is -2000, and it is clamped to 0.
        return Math.max(0, startShowTime - finishRequestTime);
    }


    /**
     * 返回广告激励时长
     *
     * @return 广告激励时长
     */
    public long getAdRewardTake() {
        // Same elapsed-since-show calculation, read at the moment the reward is granted. It
        // returns 0 until startShowTime is set to a positive value.
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 广告关闭时长信息
     *
     * @return 广告关闭时长
     */
    public long getAdRewardCloseTake() {
        // Identical to getAdRewardTake. Called at a later moment it yields a larger value, because
        // each call reads the clock afresh.
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }


    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * Picks the reported ECPM: adEcpm when it is non-zero, otherwise adEcpmReveal. Example: adEcpm
     * 0 and adEcpmReveal 12.5 give 12.5, while adEcpm 8 gives 8 whatever the reveal value. The
     * test is exact equality with 0, so a negative adEcpm is returned as it is without falling
     * back.
     */
    public double getTrueEcpm() {
        if (adEcpm == 0) {
            return adEcpmReveal;
        }
        return adEcpm;
    }


    @Override
    public boolean equals(Object o) {
        // Identity shortcut taken before the field-by-field comparison.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain
        // StatisticsAdBean. This keeps equals symmetric when either side is a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        // Delegates to StatisticsAdBaseBean.equals first, so any difference it detects ends the
        // comparison before this class's fields are examined.
        if (!super.equals(o)) {
            return false;
        }
        // Primitive fields come first. The first mismatch returns false, so the order of checks
        // affects only speed, not the result.
        if (getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        }
        if (getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        }
        if (getFillCount() != other.getFillCount()) {
            return false;
        }
        if (getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        }
        if (getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        }
        if (getAdType() != other.getAdType()) {
            return false;
        }
        if (getWeight() != other.getWeight()) {
            return false;
        }
        // Doubles go through Double.compare, which treats two NaN values as equal and 0.0 and -0.0
        // as different. This matches doubleToLongBits in hashCode, so equal beans get equal
        // hashes.
        if (Double.compare(getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        }
        if (Double.compare(getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        }
        // Timestamps are compared raw, so two otherwise identical beans recorded at different
        // moments are unequal.
        if (getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        }
        if (getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        }
        if (getStartShowTime() != other.getStartShowTime()) {
            return false;
        }
        if (Double.compare(getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        }
        if (getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        }
        if (getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        }
        if (getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        }
        if (getCacheTake() != other.getCacheTake()) {
            return false;
        }
        if (Double.compare(getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (getShowLimit() != other.getShowLimit()) {
            return false;
        }
        if (getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (isSubPackage() != other.isSubPackage()) {
            return false;
        }
        if (isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        }
        if (isInstall() != other.isInstall()) {
            return false;
        }
        if (getFillType() != other.getFillType()) {
            return false;
        }
        if (getLimitType() != other.getLimitType()) {
            return false;
        }

        if (isUseLocalStg() != other.isUseLocalStg()) {
            return false;
        }
        // Compares the stored share flag, so two beans built under different global share settings
        // are unequal even when every other field matches.
        if (isOpenShare() != other.isOpenShare()) {
            return false;
        }
        // Reference fields use a null-safe pattern: two nulls count as equal, a single null as
        // different, and otherwise the field's own equals decides.
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
            return false;
        }
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) {
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
            return false;
        }
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) {
            return false;
        }
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) {
            return false;
        }
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) {
            return false;
        }
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) {
            return false;
        }
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) {
            return false;
        }
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) {
            return false;
        }
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) {
            return false;
        }
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) {
            return false;
        }
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) {
            return false;
        }
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) {
            return false;
        }
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) {
            return false;
        }
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) {
            return false;
        }
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) {
            return false;
        }
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) {
            return false;
        }
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) {
            return false;
        }
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) {
            return false;
        }
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) {
            return false;
        }
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) {
            return false;
        }
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
            return false;
        }
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
            return false;
        }
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
            return false;
        }
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) {
            return false;
        }
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();

        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) {
            return false;
        }
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
            return false;
        }
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) {
            return false;
        }
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) {
            return false;
        }
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) {
            return false;
        }
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) {
            return false;
        }
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) {
            return false;
        }
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
            return false;
        }
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) {
            return false;
        }
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
            return false;
        }
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) {
            return false;
        }
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) {
            return false;
        }
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();

        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) {
            return false;
        }
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
            return false;
        }
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) {
            return false;
        }
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) {
            return false;
        }
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) {
            return false;
        }
        // The limit lists are compared with List.equals, which checks element by element and in
        // order, so the same ids in a different order make the beans unequal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) {
            return false;
        }
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) {
            return false;
        }
        // Reached only when the superclass and every comparison above agree.
        return true;
    }

    /**
     * Returns true for this class and its subclasses. equals calls it on the other object, so a
     * subclass that adds fields can override it to accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }

    @Override
    public int hashCode() {
        // Builds the hash with a multiply-by-59-and-add scheme over the same fields that equals
        // compares, which keeps equal beans' hashes equal. Add or remove a field in both methods
        // together.
        final int PRIME = 59;
        // Starts from the superclass hash so its state also takes part. Integer overflow in the
        // multiplications wraps around, which Java defines, so large results are expected.
        int result = super.hashCode();
        result = result * PRIME + getConfigResultCode();
        final long $stratifyBestWaiting = getStratifyBestWaiting();
        // A long folds into an int by XOR-ing its upper and lower 32 bits. For 0x100000005, the
        // upper half 1 XOR the value leaves low bits 4, so the contribution is 4.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + getFillCount();
        result = result * PRIME + getUnitRequestNum();
        result = result * PRIME + getImpressionOrder();
        result = result * PRIME + getAdType();
        result = result * PRIME + getWeight();
        // Doubles are first turned into their IEEE bit pattern. As a result NaN values hash alike
        // and 0.0 and -0.0 hash differently, consistent with Double.compare in equals.
        final long $adEcpm = Double.doubleToLongBits(getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $startShowTime = getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + getAdSdkVersionCode();
        result = result * PRIME + getTodayImpTimes();
        result = result * PRIME + getTotalImpTimes();
        final long $cacheTake = getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + getShowLimit();
        result = result * PRIME + getEcpmLimit();
        // Booleans contribute 79 when true and 97 when false. With a running result r, a true
        // isSubPackage gives r * 59 + 79.
        result = result * PRIME + (isSubPackage() ? 79 : 97);
        result = result * PRIME + (isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (isInstall() ? 79 : 97);
        result = result * PRIME + getFillType();
        result = result * PRIME + getLimitType();
        result = result * PRIME + (isUseLocalStg() ? 79 : 97);
        result = result * PRIME + (isOpenShare() ? 79 : 97);
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        // A null reference contributes the fixed value 43; otherwise the object's own hashCode is
        // added.
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());

        // Every field is mutable and included, so the hash changes after any setter call. Do not
        // modify a bean while it is a HashMap key or a HashSet element, or it can no longer be
        // found there.
        return result;
    }

    /**
     * 获取 configResultCode
     * 配置结果代码
     */
    public int getConfigResultCode() {
        return configResultCode;
    }

    /**
     * 设置 configResultCode
     * 配置结果代码
     */
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    /**
     * 获取 configResultMessage
     * 配置结果描述
     */
    public String getConfigResultMessage() {
        return configResultMessage;
    }

    /**
     * 设置 configResultMessage
     * 配置结果描述
     */
    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    /**
     * 获取 stgId
     */
    public String getStgId() {
        return stgId;
    }

    /**
     * 设置 stgId
     */
    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    /**
     * 获取 stgName
     */
    public String getStgName() {
        return stgName;
    }

    /**
     * 设置 stgName
     */
    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    /**
     * 获取 stgType
     * 策略类型
     */
    public String getStgType() {
        return stgType;
    }

    /**
     * 设置 stgType
     * 策略类型
     */
    public void setStgType(String stgType) {
        this.stgType = stgType;
    }


    /**
     * 获取 impressionType
     * 曝光类型
     */
    public String getImpressionType() {
        return impressionType;
    }

    /**
     * 设置 impressionType
     * 曝光类型
     */
    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    /**
     * 获取 impressionOrder
     * 曝光次序
     */
    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * 设置 impressionOrder
     * 曝光次序
     */
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }


    /**
     * 获取 unitRequestType
     * 广告请求type
     */
    public String getUnitRequestType() {
        return unitRequestType;
    }

    /**
     * 设置 unitRequestType
     * 广告请求type
     */
    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }


    /**
     * sourceId, currentSourceId and cacheSourceId are independent fields, and setting one leaves
     * the others unchanged.
     */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * placementId, currentPlacementId and cachePlacementId are independent in the same way.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }


    /**
     * 获取 adType
     * 广告类型
     */
    public int getAdType() {
        return adType;
    }

    /**
     * 设置 adType
     * 广告类型
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * 获取 adStyle
     * 广告样式
     */
    public String getAdStyle() {
        return adStyle;
    }

    /**
     * 设置 adStyle
     * 广告样式
     */
    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    /**
     * 获取 adStyleName
     * 广告样式名称
     */
    public String getAdStyleName() {
        return adStyleName;
    }

    /**
     * 设置 adStyleName
     * 广告样式名称
     */
    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    /**
     * 获取 adMode
     * 广告模式
     */
    public String getAdMode() {
        return adMode;
    }

    /**
     * 设置 adMode
     * 广告模式
     */
    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    /**
     * 获取 weight
     * 权重
     */
    public int getWeight() {
        return weight;
    }

    /**
     * 设置 weight
     * 权重
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * 获取 adEcpm
     */
    public double getAdEcpm() {
        // Returns the raw value. getTrueEcpm is the accessor that applies the fallback to
        // adEcpmReveal.
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    /**
     * This is the value getTrueEcpm falls back to when adEcpm is exactly 0.
     */
    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    /**
     * 设置 adEcpmReveal
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    /**
     * 获取 advertiser
     * 广告主信息
     */
    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * 设置 advertiser
     * 广告主信息
     */
    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * 获取 adTitle
     * adTitle
     */
    public String getAdTitle() {
        return adTitle;
    }

    /**
     * 设置 adTitle
     * adTitle
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * 获取 adDesc
     * 描述
     */
    public String getAdDesc() {
        return adDesc;
    }

    /**
     * 设置 adDesc
     * 描述
     */
    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    /**
     * 获取 adIcon
     * 广告图标
     */
    public String getAdIcon() {
        return adIcon;
    }

    /**
     * 设置 adIcon
     * 广告图标
     */
    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    /**
     * 获取 adImage
     * 广告展示图
     */
    public String getAdImage() {
        return adImage;
    }

    /**
     * 设置 adImage
     * 广告展示图
     */
    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    /**
     * 获取 startRequestTime
     * 广告开始请求时间
     */
    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * 设置 startRequestTime
     * 广告开始请求时间
     */
    public void setStartRequestTime(long startRequestTime) {
        // Store a SystemClock.uptimeMillis() value here. getAdRequestTake treats 0 or less as not
        // started.
        this.startRequestTime = startRequestTime;
    }

    /**
     * 获取 finishRequestTime
     * 广告结束请求时间
     */
    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * 设置 finishRequestTime
     * 广告结束请求时间
     */
    public void setFinishRequestTime(long finishRequestTime) {
        // Use the same clock as startRequestTime. getAdImpressionTake treats 0 or less as not
        // finished.
        this.finishRequestTime = finishRequestTime;
    }

    /**
     * 获取 startShowTime
     * 开始展示时间
     */
    public long getStartShowTime() {
        return startShowTime;
    }

    /**
     * 设置 startShowTime
     * 开始展示时间
     */
    public void setStartShowTime(long startShowTime) {
        // Must be a SystemClock.uptimeMillis() value, because the show-based durations subtract it
        // from that clock. Zero or less makes them return 0.
        this.startShowTime = startShowTime;
    }

    /**
     * 获取 cachePlacementId
     * 缓存投放id
     */
    public String getCachePlacementId() {
        return cachePlacementId;
    }

    /**
     * 设置 cachePlacementId
     * 缓存投放id
     */
    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    /**
     * 获取 cacheSourceId
     * 缓存源
     */
    public String getCacheSourceId() {
        return cacheSourceId;
    }

    /**
     * 设置 cacheSourceId
     * 缓存源
     */
    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    /**
     * 获取 cachePlacementEcpm
     * 缓存ecpm
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    /**
     * 设置 cachePlacementEcpm
     * 缓存ecpm
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        // The default of -1 stands for no cached ECPM, so storing -1 explicitly makes the bean
        // indistinguishable from the unset state.
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    /**
     * 获取 cachePlacementPriority
     * 优先级
     */
    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    /**
     * 设置 cachePlacementPriority
     * 优先级
     */
    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    /**
     * 获取 isUseLocalStg
     * 当前请求是否使用本地缓存
     */
    public boolean isUseLocalStg() {
        return isUseLocalStg;
    }

    /**
     * 设置 isUseLocalStg
     * 当前请求是否使用本地缓存
     */
    public void setUseLocalStg(boolean useLocalStg) {
        // makeCommonStatisticsAdBean also sets this from the configuration's isCache flag.
        isUseLocalStg = useLocalStg;
    }

    /**
     * 获取 stratifyBestWaiting
     * 分层策略应该等待的时间
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    /**
     * 设置 stratifyBestWaiting
     * 分层策略应该等待的时间
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        // Defaults to -1 and is stored without checks, so the reader decides what a negative value
        // means.
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    /**
     * 获取 todayImpTimes
     * 今日曝光次数
     */
    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    /**
     * 获取 eventDataJsonObject
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        // A null argument is accepted; equals treats it as a value of its own and hashCode adds 43
        // for it.
        this.eventDataJsonObject = eventDataJsonObject;
    }

    /**
     * 设置 todayImpTimes
     * 今日曝光次数
     */
    public void setTodayImpTimes(int todayImpTimes) {
        // Stored as given. The daily and total counters are independent, and nothing here keeps
        // the daily count at or below the total.
        this.todayImpTimes = todayImpTimes;
    }

    /**
     * 获取 totalImpTimes
     * 总曝光次数
     */
    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    /**
     * 设置 totalImpTimes
     * 总曝光次数
     */
    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    /**
     * 获取 mediation
     * 广告渠道
     */
    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    /**
     * 获取 mediationId
     * 广告渠道id
     */
    public String getMediationId() {
        return mediationId;
    }

    /**
     * 设置 mediationId
     * 广告渠道id
     */
    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    /**
     * 获取 priority
     * 优先级
     */
    public String getPriority() {
        return priority;
    }

    /**
     * 设置 priority
     * 优先级
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }


    /**
     * 获取 unitRequestNum
     * 广告请求条数
     */
    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    /**
     * 设置 unitRequestNum
     * 广告请求条数
     */
    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    /**
     * 获取 currentPlacementId
     * 当前广告放置投放Id
     */
    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    /**
     * 设置 currentPlacementId
     * 当前广告放置投放Id
     */
    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    /**
     * 获取 currentSourceId
     * 当前广告放置sourceid
     */
    public String getCurrentSourceId() {
        return currentSourceId;
    }

    /**
     * 设置 currentSourceId
     * 当前广告放置sourceid
     */
    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    /**
     * 获取 currentPlacementEcpm
     * 当前放置ecpm
     */
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    /**
     * 设置 currentPlacementEcpm
     * 当前放置ecpm
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    /**
     * @return 使用缓存的 adpos
     */
    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    /**
     * @param adpoolAdposId 使用缓存的 adpos
     */
    public void setAdpoolAdposId(String adpoolAdposId) {
        // Kept apart from cachePlacementId and the other cache fields; neither setter updates the
        // other.
        this.adpoolAdposId = adpoolAdposId;
    }


    /**
     * 广告SDK版本名称
     *
     * @return 广告SDK版本名称
     */
    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }


    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        // Plain count of successful fills. Nothing here increments it, so callers store the
        // running total themselves.
        this.fillCount = fillCount;
    }


    public boolean isSubPackage() {
        return isSubPackage;
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }


    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }


    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        // Expected to hold 0 or one of the LIMIT_* constants, but the value is stored unchecked.
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitPlatform() {
        // Returns the stored list itself, not a copy. Changes made through it alter this bean, its
        // equality and its hash.
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        // Keeps the caller's list reference. null is accepted and reads back as null.
        this.limitPlatform = limitPlatform;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        // Same reference handling as setLimitPlatform.
        this.limitAdId = limitAdId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }


    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    /**
     * 设置 promotionPrdEcpm
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        // Passing null clears the promotion ECPM, and toString then prints it as "null".
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    @Override
    public String toString() {
        // Concatenates a decoded label before each field value, decoding the labels again on every
        // call. Null strings and lists print as "null" through string concatenation, and the JSON
        // object prints through its own toString.
        return StringDecoder.decode("") + getStgType()
                + StringDecoder.decode("") + getStgId()
                + StringDecoder.decode("") + getStgName()
                + StringDecoder.decode("") + getCrowdId()
                + StringDecoder.decode("") + getAdModule()
                + StringDecoder.decode("") + getAdModuleName()
                + StringDecoder.decode("") + getConfigResultCode()
                + StringDecoder.decode("") + getConfigResultMessage()
                + StringDecoder.decode("") + getImpressionType()
                + StringDecoder.decode("") + getStratifyBestWaiting()
                + StringDecoder.decode("") + getFillCount()
                + StringDecoder.decode("") + getUnitRequestNum()
                + StringDecoder.decode("") + getUnitRequestType()
                + StringDecoder.decode("") + getImpressionOrder()
                + StringDecoder.decode("") + getSourceId()
                + StringDecoder.decode("") + getPlacementId()
                + StringDecoder.decode("") + getMediation()
                + StringDecoder.decode("") + getMediationId()
                + StringDecoder.decode("") + getAdType()
                + StringDecoder.decode("") + getAdStyle()
                + StringDecoder.decode("") + getAdStyleName()
                + StringDecoder.decode("") + getAdMode()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getWeight()
                + StringDecoder.decode("") + getAdEcpm()
                + StringDecoder.decode("") + getAdEcpmReveal()
                + StringDecoder.decode("") + getAdvertiser()
                + StringDecoder.decode("") + getAdTitle()
                + StringDecoder.decode("") + getAdDesc()
                + StringDecoder.decode("") + getAdIcon()
                + StringDecoder.decode("") + getAdImage()
                + StringDecoder.decode("") + getStartRequestTime()
                + StringDecoder.decode("") + getFinishRequestTime()
                + StringDecoder.decode("") + getStartShowTime()
                + StringDecoder.decode("") + getCachePlacementId()
                + StringDecoder.decode("") + getCacheSourceId()
                + StringDecoder.decode("") + getCachePlacementEcpm()
                + StringDecoder.decode("")
                + getCachePlacementPriority() + StringDecoder.decode("")
                + getCurrentPlacementId() + StringDecoder.decode("")
                + getCurrentSourceId() + StringDecoder.decode("")
                + getCurrentPlacementEcpm()
                + StringDecoder.decode("")
                + getCurrentPlacementPriority()
                + StringDecoder.decode("") + getPromotionPrdEcpm()
                + StringDecoder.decode("") + getAdpoolAdposId()
                + StringDecoder.decode("") + getAdSdkVersionName()
                + StringDecoder.decode("") + getAdSdkVersionCode()
                + StringDecoder.decode("") + getTodayImpTimes()
                + StringDecoder.decode("") + getTotalImpTimes()
                + StringDecoder.decode("") + getAderIds()
                + StringDecoder.decode("") + getAdFromId()
                + StringDecoder.decode("") + getAdAppName()
                + StringDecoder.decode("") + getAdAppDeveloperName()
                + StringDecoder.decode("") + getAdAppPackageName()
                + StringDecoder.decode("")
                + getAdReflectionAbnormalClassName() + StringDecoder.decode("")
                + getCacheTake() + StringDecoder.decode("")
                + getAdPoolCachePlacementEcpm()
                + StringDecoder.decode("")
                + getWinAdPoolCachePlacementEcpm() + StringDecoder.decode("")
                + getShowLimit() + StringDecoder.decode("")
                + getEcpmLimit() + StringDecoder.decode("")
                + getProjectId() + StringDecoder.decode("")
                + isSubPackage() + StringDecoder.decode("")
                + isSourceRequestUpload() + StringDecoder.decode("")
                + getCsjRequestId() + StringDecoder.decode("")
                + getPlacementRequestId() + StringDecoder.decode("")
                + isInstall() + StringDecoder.decode("")
                + getEventDataJsonObject() + StringDecoder.decode("")
                + getFillType() + StringDecoder.decode("")
                + getFillAdpos() + StringDecoder.decode("")
                + getSourceSessionId() + StringDecoder.decode("")
                + getLimitType() + StringDecoder.decode("")
                + getLimitStg() + StringDecoder.decode("")
                + getLimitPlatform() + StringDecoder.decode("")
                + getLimitAdId() + StringDecoder.decode("") + isUseLocalStg()
                + StringDecoder.decode("") + isOpenShare() + StringDecoder.decode("");
    }
}
