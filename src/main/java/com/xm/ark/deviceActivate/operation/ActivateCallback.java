/*
 * Callback interface with two hooks: one delivering a boolean result and one signalling readiness
 * with no arguments.
 */
package com.xm.ark.deviceActivate.operation;

public interface ActivateCallback {
    void onResult(boolean result);

    void onReady();
}
