/*
 * Plain holder for the float window test config, read and written through its getters and setters.
 * A new object starts with false and 0.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

/**
 * 主界面悬浮窗实验配置：是否开启、展示次数
 */
public class FloatWindowABBean {

    private boolean open;
    private int times;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
