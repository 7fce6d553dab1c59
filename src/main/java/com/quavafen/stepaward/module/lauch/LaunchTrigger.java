package com.quavafen.stepaward.module.lauch;

import unnamed.Callback2;

/**
 * 启动页触发器
 */
public final class LaunchTrigger implements Callback2 {
    public static final LaunchTrigger INSTANCE = new LaunchTrigger();

    private LaunchTrigger() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.access$5500();
        return null;
    }
}
