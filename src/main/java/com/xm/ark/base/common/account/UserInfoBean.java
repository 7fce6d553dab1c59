/*
 * Serializable user info that pairs a CoinBean with a double balance. userCoin stays null until
 * set, so callers check it before reading coins.
 */
package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * 描述: 用户信息：金币与余额
 */
public class UserInfoBean implements Serializable {

    private CoinBean userCoin;
    /**
     * 可提现余额
     */
    private double balance;

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
