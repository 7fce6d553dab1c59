package com.quavafen.stepaward.module.sign;

import unnamed.Callback2;

public final class SignActivitySecondCallback implements Callback2 {
    public final SignActivity activity;

    public SignActivitySecondCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onSecondCallback();
        return null;
    }
}
