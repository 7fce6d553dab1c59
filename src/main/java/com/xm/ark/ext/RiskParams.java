/*
 * Holder for a single risk-monitoring switch, fixed at construction through a final field.
 */
package com.xm.ark.ext;

/**
 * 风控初始化参数
 */
public class RiskParams {

    private final boolean riskEnabled;

    public RiskParams(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
    }

    /**
     * 是否开启风控监测
     */
    public boolean isRiskEnabled() {
        return riskEnabled;
    }
}
