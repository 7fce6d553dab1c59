/*
 * Tells whether verbose loader logging is on, which follows AdCoreManager.isDebug.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.AdCoreManager;

/**
 * 加载器日志模式：调试包输出详细日志
 */
public final class LoaderLogMode {

    private LoaderLogMode() {
    }

    public static boolean isEnabled() {
        return AdCoreManager.isDebug();
    }
}
