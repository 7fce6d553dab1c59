/*
 * Serializable holder for the extra coin reward of a sign-in: one int field with a getter and a
 * setter.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 描述: 签到额外奖励
 */
public class SignInJddAwardBean implements Serializable {

    /**
     * 奖励金币数
     */
    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
