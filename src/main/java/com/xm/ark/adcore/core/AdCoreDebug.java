/*
 * Static shortcut that forwards the debug flag from AdCoreManager.
 */
package com.xm.ark.adcore.core;

/**
 * SDK 是否处于调试模式
 */
public class AdCoreDebug {

    public static boolean isDebug() {
        return AdCoreManager.isDebug();
    }
}
