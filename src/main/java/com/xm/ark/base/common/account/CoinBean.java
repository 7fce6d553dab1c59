/*
 * Serializable coin figures for a user: a total and today's amount, both plain ints that read 0
 * until set. UserInfoBean holds it.
 */
package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * 描述: 用户金币信息
 */
public class CoinBean implements Serializable {

    /**
     * 总金币数
     */
    private int coin;
    /**
     * 今日获得金币
     */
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
