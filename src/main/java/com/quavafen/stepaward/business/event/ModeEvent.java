/*
 * Carries one mode int, fixed at construction in a final field.
 */
package com.quavafen.stepaward.business.event;

/**
 * 模式切换事件
 */
public class ModeEvent {

    private final int mode;

    public ModeEvent(int mode) {
        this.mode = mode;
    }
}
