/*
 * Plain data holder with a flag and a count, filled through its setters. A new object starts with
 * false and 0.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * “我的”页弹窗实验：是否弹出、弹出次数
 */
public class ABTestMyViewPopUpsInfo {

    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
