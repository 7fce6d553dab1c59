/*
 * Process-wide eager singleton holding the last activation status passed to updateStatus; the
 * field is volatile, so a write on one thread is visible to others.
 */
package com.xm.ark.adcore.core;

/**
 * 保存服务端下发的设备激活状态
 */
public class ActivateStatusHolder {

    private static final ActivateStatusHolder INSTANCE = new ActivateStatusHolder();

    private volatile int status;

    public static ActivateStatusHolder getInstance() {
        return INSTANCE;
    }

    public void updateStatus(int status) {
        this.status = status;
    }
}
