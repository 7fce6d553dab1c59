/*
 * Hands out one shared instance, created lazily with double-checked locking on the volatile field.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * 签到页的计时控制：签到 Tab 的可见性由调用方告知，本类不做记录
 */
public class SignTimerController {

    private static volatile SignTimerController instance;

    private SignTimerController() {
    }

    /**
     * Only the first call creates the object. Later calls return the same object whatever Context
     * they pass, and the Context is not kept.
     */
    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController();
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
    }
}
