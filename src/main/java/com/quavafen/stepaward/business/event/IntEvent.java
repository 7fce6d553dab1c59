/*
 * Carries one int value, fixed at construction in a final field.
 */
package com.quavafen.stepaward.business.event;

/**
 * 带一个整数的事件
 */
public class IntEvent {

    private final int value;

    public IntEvent(int value) {
        this.value = value;
    }
}
