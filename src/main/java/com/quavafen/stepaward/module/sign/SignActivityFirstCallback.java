package com.quavafen.stepaward.module.sign;

import unnamed.Callback2;

public final class SignActivityFirstCallback implements Callback2 {
    public final SignActivity activity;

    public SignActivityFirstCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onFirstCallback();
        return null;
    }
}
