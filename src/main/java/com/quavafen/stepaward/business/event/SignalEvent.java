package com.quavafen.stepaward.business.event;

/**
 * 信号事件
 */
public class SignalEvent {
}
