package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 用户的金币余额
 */
public class UserCoinInfo implements Serializable {

    private int coin;
    private int todayCoin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }
}
