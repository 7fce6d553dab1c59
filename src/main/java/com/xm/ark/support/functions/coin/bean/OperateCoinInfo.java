/*
 * Result of adding or subtracting coins. coin is a whole int while actualCoin is a double, so only
 * actualCoin can hold a fractional amount.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 加减金币的结果
 */
public class OperateCoinInfo implements Serializable {

    private int coin;
    private double actualCoin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
