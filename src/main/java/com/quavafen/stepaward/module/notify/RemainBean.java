/*
 * Carries the balance text as a String, which is null until set.
 */
package com.quavafen.stepaward.module.notify;

/**
 * 常驻通知栏的余额信息：通知上显示的可提现金额
 */
public class RemainBean {

    private String remain;

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }
}
