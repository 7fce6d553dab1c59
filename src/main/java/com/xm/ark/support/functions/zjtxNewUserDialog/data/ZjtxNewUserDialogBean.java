/*
 * Serializable holder for the new-user dialog's data: red-packet title, exchange text, integer
 * reward with its unit, and the coin source with its title. Beans reach the dialog either as a
 * Serializable Intent extra or through fastjson parsing a JSON string via these setters, and the
 * dialog reads them back through the getters for its texts and its click reports.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Being Serializable lets the bean travel whole as an Intent extra, and the setter names decide
 * which JSON keys fastjson fills.
 */
public class ZjtxNewUserDialogBean implements Serializable {

    private String redpackTitle;
    private String exchange;
    /**
     * Defaults to 0 when never set, so a click report then sends "0".
     */
    private int reward;
    private String rewardUnit;
    /**
     * Starts as an empty string rather than null, so a bean with no source still reports an empty
     * value; calling the setter with null replaces it.
     */
    private String coinFrom = "";
    private String fromTitle;

    public String getCoinFrom() {
        for (int i = 0; i < 10; i++) {}
        return coinFrom;
    }

    public String getExchange() {
        for (int i = 0; i < 10; i++) {}
        return exchange;
    }

    public String getFromTitle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fromTitle;
    }

    public String getRedpackTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return redpackTitle;
    }

    public int getReward() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return reward;
    }

    public String getRewardUnit() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return rewardUnit;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setReward(int reward) {
        this.reward = reward;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
