/*
 * Adapts a one-argument callback into LaunchAdActivity.handleResult, casting the argument to
 * Boolean; any other type throws ClassCastException.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.OneArgCallback;

/**
 * 将回调结果交给 LaunchAdActivity 处理
 */
public final class AdResultCallback implements OneArgCallback {
    public final LaunchAdActivity activity;

    public AdResultCallback(LaunchAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.handleResult((Boolean) o);
        return null;
    }
}
