/*
 * Carries one boolean flag, set through setFlag after construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 开关事件
 */
public class FlagEvent {

    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
