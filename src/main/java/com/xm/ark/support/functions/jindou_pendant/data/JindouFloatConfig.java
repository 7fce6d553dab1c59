/*
 * Mutable holder for the pendant's coin amount and remaining count; both are plain ints with no
 * bounds and default to 0.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * 金豆挂件的配置：金币数与剩余次数
 */
public class JindouFloatConfig {

    private int coin;
    private int remain;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
