package com.quavafen.stepaward.module.lauch;

import unnamed.Callback2;

/**
 * 开屏广告触发器
 */
public final class LaunchAdTrigger implements Callback2 {
    public static final LaunchAdTrigger INSTANCE = new LaunchAdTrigger();

    private LaunchAdTrigger() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$5000();
        return null;
    }
}
