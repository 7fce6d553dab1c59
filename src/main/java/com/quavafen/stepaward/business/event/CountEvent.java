/*
 * Carries one int count, set through setCount after construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 次数事件：H5 通知的次数
 */
public class CountEvent {

    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
