/*
 * SignInDialogController fills it via fastjson from the double-reward response; reward stays 0 if
 * the field is absent.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

/**
 * 签到翻倍的结果：翻倍后的奖励
 */
public class ZjtxSignInDoubleBean implements Serializable {

    private int reward;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
