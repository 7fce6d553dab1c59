/*
 * Serializable holder for a user's sign-in state: the coin collection interval, the number of days
 * signed so far, and whether today's sign-in is done. Each field is read and written only through
 * its getter and setter, with no validation, so any int, including a negative one, is stored and
 * returned as given.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implementing Serializable means all three primitive fields are written when an instance goes
 * through Java serialization.
 */
public class SignInfoBean implements Serializable {

    /**
     * 领币时间间隔
     */
    private int receiveCoinTimeMillis;

    /**
     * 到今日已经签到的天数
     */
    private int signCount;

    /**
     * 当天是否签到
     * true: 当天已经登陆过
     * false：当天尚未登陆
     */
    private boolean alreadySignIn;

    public int getReceiveCoinTimeMillis() {
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return receiveCoinTimeMillis;
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
        for (int i = 0; i < 10; i++) {

        }
    }

    public int getSignCount() {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return signCount;
    }

    /**
     * Stores the count as given; nothing here keeps it consistent with alreadySignIn, so callers
     * must update both together.
     */
    public void setSignCount(int signCount) {
        this.signCount = signCount;
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isAlreadySignIn() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return alreadySignIn;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
