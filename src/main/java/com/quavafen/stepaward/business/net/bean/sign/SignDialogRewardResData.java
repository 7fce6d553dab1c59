/*
 * Response data for the sign-in reward: a sign count, a doubling flag, a coin amount and a nested
 * StepSignInResData. Each value is exposed through a getter and setter pair.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到奖励接口的返回：签到天数、奖励金币、能否翻倍
 */
public class SignDialogRewardResData {

    private int signCount;
    private boolean doubleQualification;
    private int signInAwardCoin;
    /**
     * The nested object stays null unless it is set, so callers of getStepSignInInfo must handle
     * null.
     */
    private StepSignInResData stepSignInInfo;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isDoubleQualification() {
        return doubleQualification;
    }

    public void setDoubleQualification(boolean doubleQualification) {
        this.doubleQualification = doubleQualification;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public StepSignInResData getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInResData stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }
}
