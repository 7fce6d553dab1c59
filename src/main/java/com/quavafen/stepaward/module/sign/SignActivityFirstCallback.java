/*
 * Adapts a SignActivity to the no-argument callback interface: invoking it calls the activity's
 * onFirstCallback and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.NoArgCallback;

public final class SignActivityFirstCallback implements NoArgCallback {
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
