/*
 * Event carrying a single remaining count, fixed at construction.
 */
package com.xm.ark.base.common.events;

/**
 * 描述: 金豆剩余数量变化
 */
public class JindouReminChangeEvent {

    private final int remain;

    public JindouReminChangeEvent(int remain) {
        this.remain = remain;
    }

    public int getRemain() {
        return remain;
    }
}
