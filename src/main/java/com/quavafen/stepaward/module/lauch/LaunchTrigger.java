/*
 * Stateless singleton no-argument callback forwarding each invoke to a static LaunchActivity entry
 * point, returning null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.NoArgCallback;

/**
 * 启动页触发器
 */
public final class LaunchTrigger implements NoArgCallback {
    public static final LaunchTrigger INSTANCE = new LaunchTrigger();

    private LaunchTrigger() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.access$5500();
        return null;
    }
}
