package com.quavafen.stepaward.business.event;

/**
 * 重新加载事件
 */
public class ReloadEvent {
}
