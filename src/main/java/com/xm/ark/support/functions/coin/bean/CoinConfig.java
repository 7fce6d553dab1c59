/*
 * Serializable config record with a numeric id, a code and a coin amount, exposed through plain
 * getters and setters that do no checking. Unset numbers stay 0 and the code stays null.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 金币配置，按服务端返回的字段解析
 */
public class CoinConfig implements Serializable {

    private int id;
    private String code;
    private int coin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
