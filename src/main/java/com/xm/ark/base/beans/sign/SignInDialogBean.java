/*
 * Holds the settings for a sign-in dialog as plain properties with no logic: reward and unit, a
 * red-pack amount, sign-in day counts, a doubling flag, a red-pack URL, and window and source
 * labels. Values pass through unchanged, so readers do any formatting.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 描述: 签到弹窗的配置
 */
public class SignInDialogBean implements Serializable {

    /**
     * 奖励数量
     */
    private int reward;
    /**
     * Null until set; it is kept separate from the int reward amount.
     */
    private String rewardUnit;
    /**
     * 红包金额
     */
    private String rmb;
    /**
     * 已签到天数
     */
    private int signDay;
    /**
     * 连续签到天数
     */
    private String sign3WithCount;
    /**
     * 是否可以翻倍
     */
    private boolean showDouble;
    /**
     * Not checked or parsed here.
     */
    private String redPackUrl;
    private String windowName;
    private String coinFrom;
    private String fromTitle;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    /**
     * The accessor has no get or is prefix, so callers use showDouble().
     */
    public boolean showDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }
}
