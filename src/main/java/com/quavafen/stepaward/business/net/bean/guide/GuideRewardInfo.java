/*
 * Data holder read through notNew() and getWithdrawSum(). A new object starts with false and 0
 * until the setters fill it.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励信息：是否已不是新用户、已提现金额
 */
public class GuideRewardInfo {

    private boolean notNew;
    private int withdrawSum;

    public boolean notNew() {
        return notNew;
    }

    public void setNotNew(boolean notNew) {
        this.notNew = notNew;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }
}
