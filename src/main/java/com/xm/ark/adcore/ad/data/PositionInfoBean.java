/*
 * Holds the position-level fields shared by PositionConfigBean and its PositionConfigItem, each
 * bound to a fixed JSON key through its annotation. Strings stay null and ints stay 0 when their
 * key is missing, except ecpmLimit, which starts at Integer.MAX_VALUE.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告位信息：广告位配置与其中每个广告源配置共有的字段
 */
public class PositionInfoBean {

    /**
     * Keys come from the annotations, so vAdPosId and vadPosName keep their different casing in
     * JSON; renaming either field alone leaves its key unchanged.
     */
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
    /**
     * With no ecpmLimit key the value stays at Integer.MAX_VALUE, at the top of the int range
     * rather than at 0.
     */
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;
    /**
     * Stored as an int rather than a boolean; its values are not interpreted here.
     */
    @JSONField(name = "muted")
    private int muted;

    /**
     * The getter is named getVAdPosId, while the JSON key comes from the field annotation.
     */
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

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        // Accepts any int without a range check.
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }
}
