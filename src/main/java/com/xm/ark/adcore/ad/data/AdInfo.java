/*
 * Holds details of the current ad as plain fields with getters and setters, and setThirdEcpm is
 * the only setter that changes its input.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 当前广告的信息（对业务方公开）
 */
public class AdInfo {
    private String sourceType;
    private int positionType;
    /**
     * Kept as a primitive, so it never holds null and reads as 0.0 until set.
     */
    private double thirdEcpm;
    private String stgId;
    private String sessionId;
    private String positionId;
    private AdSourceType adSourceType;
    private String adAppPackageName;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public double getThirdEcpm() {
        return thirdEcpm;
    }

    public void setThirdEcpm(Double thirdEcpm) {
        // Takes a boxed value and stores 0 for null instead of failing on unboxing; for example,
        // setThirdEcpm(null) makes getThirdEcpm() return 0.0.
        this.thirdEcpm = thirdEcpm == null ? 0D : thirdEcpm;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }
}
