/*
 * Holds the settings for a general reward dialog as plain properties: the reward and its wording,
 * doubling options, ad positions, close and more-button behaviour, and a nested SimulateClick
 * counter set. No method computes anything; getters and setters only copy values in and out.
 * Several switches are ints, and the field comments name 1 as the on value. The nested class is
 * Serializable too, so the whole object serializes together.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 描述: 通用奖励弹窗的配置
 */
public class GeneralWinningDialogBean implements Serializable {

    /**
     * 奖励数量
     */
    private int reward;
    /**
     * 奖励单位
     */
    private String rewardUnit;
    /**
     * The uncommented wording fields stay null until set; nothing here formats them or gives them
     * defaults.
     */
    private String rewardTip;
    private String tips;
    /**
     * 翻倍倍数
     */
    private String multiple;
    /**
     * 是否显示翻倍按钮，1 为显示
     */
    private int isShowDoubleBtn;
    /**
     * 翻倍激励视频广告位
     */
    private String position;
    /**
     * 翻倍后的广告位
     */
    private String adPositionAfterDouble;
    /**
     * 信息流广告位
     */
    private String flowPosition;
    /**
     * 关闭弹窗时的广告位
     */
    private String closeDialogPosition;
    /**
     * 是否显示信息流广告，1 为显示
     */
    private int isShowAd;
    private String closeAdTip;
    /**
     * 第三方翻倍请求数据
     */
    private String requestDoubleJsonString;
    /**
     * 第三方翻倍前的奖励
     */
    private String thirdPartyDoubleBefore;
    /**
     * 第三方翻倍后的奖励
     */
    private String thirdParthDoubleAfter;
    /**
     * A long, while the type codes beside it are ints.
     */
    private long coinDetailId;
    private int businessType;
    private int coinDetailType;
    /**
     * 关闭按钮的倒计时类型
     */
    private int closeType;
    /**
     * 是否新用户，1 为是
     */
    private int newUser;
    private String showTip;
    /**
     * An int; no meaning for its values is defined here.
     */
    private int hasHideHeadImage;
    /**
     * 标题图片
     */
    private String hasShowTitleImage;
    /**
     * 是否显示更多按钮，1 为显示
     */
    private int isShowMoreBtn;
    private String moreBtnText;
    /**
     * 更多按钮的跳转类型
     */
    private int moreBtnJumpType;
    /**
     * 延迟显示更多按钮的时间（毫秒）
     */
    private long delayDisplayMoreBtnTime;
    /**
     * 模拟点击配置
     */
    private SimulateClick simulateClick;
    private String windowName;
    private String coinFrom;
    private String fromTitle;

    /**
     * reward is an int amount, and rewardUnit is its separate label.
     */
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

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public int getIsShowDoubleBtn() {
        return isShowDoubleBtn;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAdPositionAfterDouble() {
        return adPositionAfterDouble;
    }

    public void setAdPositionAfterDouble(String adPositionAfterDouble) {
        this.adPositionAfterDouble = adPositionAfterDouble;
    }

    public String getFlowPosition() {
        return flowPosition;
    }

    public void setFlowPosition(String flowPosition) {
        this.flowPosition = flowPosition;
    }

    public String getCloseDialogPosition() {
        return closeDialogPosition;
    }

    public void setCloseDialogPosition(String closeDialogPosition) {
        this.closeDialogPosition = closeDialogPosition;
    }

    public int getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public String getCloseAdTip() {
        return closeAdTip;
    }

    public void setCloseAdTip(String closeAdTip) {
        this.closeAdTip = closeAdTip;
    }

    public String getRequestDoubleJsonString() {
        return requestDoubleJsonString;
    }

    public void setRequestDoubleJsonString(String requestDoubleJsonString) {
        this.requestDoubleJsonString = requestDoubleJsonString;
    }

    public String getThirdPartyDoubleBefore() {
        return thirdPartyDoubleBefore;
    }

    public void setThirdPartyDoubleBefore(String thirdPartyDoubleBefore) {
        this.thirdPartyDoubleBefore = thirdPartyDoubleBefore;
    }

    public String getThirdParthDoubleAfter() {
        return thirdParthDoubleAfter;
    }

    public void setThirdParthDoubleAfter(String thirdParthDoubleAfter) {
        this.thirdParthDoubleAfter = thirdParthDoubleAfter;
    }

    public long getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(long coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCoinDetailType() {
        return coinDetailType;
    }

    public void setCoinDetailType(int coinDetailType) {
        this.coinDetailType = coinDetailType;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    public int getHasHideHeadImage() {
        return hasHideHeadImage;
    }

    public void setHasHideHeadImage(int hasHideHeadImage) {
        this.hasHideHeadImage = hasHideHeadImage;
    }

    public String getHasShowTitleImage() {
        return hasShowTitleImage;
    }

    public void setHasShowTitleImage(String hasShowTitleImage) {
        this.hasShowTitleImage = hasShowTitleImage;
    }

    public int getIsShowMoreBtn() {
        return isShowMoreBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public int getMoreBtnJumpType() {
        return moreBtnJumpType;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public long getDelayDisplayMoreBtnTime() {
        return delayDisplayMoreBtnTime;
    }

    public void setDelayDisplayMoreBtnTime(long delayDisplayMoreBtnTime) {
        this.delayDisplayMoreBtnTime = delayDisplayMoreBtnTime;
    }

    public SimulateClick getSimulateClick() {
        return simulateClick;
    }

    public void setSimulateClick(SimulateClick simulateClick) {
        this.simulateClick = simulateClick;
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

    /**
     * 模拟点击：第 afterHowMannyTimes 次之后，每 everyNumTimes 次触发一次
     */
    public static class SimulateClick implements Serializable {
        /**
         * All three counters default to 0. Nothing in this class compares or advances them, so the
         * counting rule in the class comment is applied by whoever reads the bean.
         */
        private int currentCount;
        private int afterHowMannyTimes;
        private int everyNumTimes;

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getAfterHowMannyTimes() {
            return afterHowMannyTimes;
        }

        public void setAfterHowMannyTimes(int afterHowMannyTimes) {
            this.afterHowMannyTimes = afterHowMannyTimes;
        }

        public int getEveryNumTimes() {
            return everyNumTimes;
        }

        public void setEveryNumTimes(int everyNumTimes) {
            this.everyNumTimes = everyNumTimes;
        }
    }
}
