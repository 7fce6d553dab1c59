/*
 * Stateless singleton no-argument callback; each invoke runs a static LaunchAdActivity entry point
 * and returns null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.NoArgCallback;

/**
 * 开屏广告触发器
 */
public final class LaunchAdTrigger implements NoArgCallback {
    public static final LaunchAdTrigger INSTANCE = new LaunchAdTrigger();

    private LaunchAdTrigger() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$5000();
        return null;
    }
}
