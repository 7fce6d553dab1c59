/*
 * Adapts a SignActivity to the no-argument callback interface: invoking it calls the activity's
 * onSecondCallback and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.NoArgCallback;

public final class SignActivitySecondCallback implements NoArgCallback {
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
