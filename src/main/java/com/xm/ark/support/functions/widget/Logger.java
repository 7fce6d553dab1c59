/*
 * Logging helpers for the widget providers. Each one only calls AdCoreManager.isDebug() and does
 * not output its target or message.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdCoreManager;

class Logger {

    static void logInfo(String target, String msg) {
        AdCoreManager.isDebug();
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void logWarning(String target, String msg) {
        AdCoreManager.isDebug();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
