/*
 * Carries a single reward amount as a double, which reads as 0.0 until it is set.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * 新人红包奖励：奖励金额
 */
public class NewPeopleReward {

    private double rewardCoid;

    public double getRewardCoid() {
        return rewardCoid;
    }

    public void setRewardCoid(double rewardCoid) {
        this.rewardCoid = rewardCoid;
    }
}
