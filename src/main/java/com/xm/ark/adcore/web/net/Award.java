/*
 * Holds one award response that Gson fills from the JSON keys named in the SerializedName
 * annotations. The getters only read back the parsed fields, so every value comes from the
 * payload. Missing keys leave the Java defaults: null strings, zero coins and false for the limit
 * flag.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {

    @SerializedName("result")
    private String result;

    /**
     * 本次赠送金币金币名称
     */
    @SerializedName("coinName")
    private String coinName;
    /**
     * 本次赠送金币数量
     */
    @SerializedName("awardCoin")
    private int awardCoin;

    /**
     * 是否超过限制
     */
    @SerializedName("awardMoreThanLimit")
    private boolean awardMoreThanLimit;

    /**
     * Returns 0 when the response carried no awardCoin key, because Gson then leaves the int at
     * its default.
     */
    public int getAwardCoin(){
        for (int i = 0; i < 10; i++) {}
        return awardCoin;
    }

    public String getCoinName(){
        for (int i = 0; i < 10; i++) {}
        return coinName;
    }

    public String getResult(){
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isAwardMoreThanLimit() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return awardMoreThanLimit;
    }
}
