/*
 * Both methods default to doing nothing, so an implementer overrides only the event it needs.
 */
package com.quavafen.charge.module.networkDataUsage;

/**
 * 默认网络连上或断开时的回调，按需覆写
 */
public interface NetworkStateCallback {
    default void onConnected() {
    }

    default void onDisconnected() {
    }
}
