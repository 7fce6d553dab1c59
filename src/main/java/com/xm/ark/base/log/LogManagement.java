/*
 * Singleton switch that tracks which log categories are turned off, checked by tag string.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志开关：只打印已开启类别的日志
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private final Set<String> disabledTags = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    /**
     * 按开启的类别初始化，未开启的类别都关闭
     */
    public synchronized void initEnableLog(LogConfigE[] enableLogs) {
        // Rebuilds the set from scratch. It first marks every category off, then removes the
        // enabled ones. A null array leaves all off, and a null entry is skipped. For example,
        // enabling only AD_LOAD leaves the other 14 categories disabled.
        disabledTags.clear();
        for (LogConfigE config : LogConfigE.values()) {
            disabledTags.add(config.getValue());
        }
        if (enableLogs != null) {
            for (LogConfigE config : enableLogs) {
                if (config != null) {
                    disabledTags.remove(config.getValue());
                }
            }
        }
    }

    /**
     * Before initEnableLog runs, the set is empty, so every tag counts as enabled. Tags that are
     * not categories are also treated as enabled.
     */
    public synchronized boolean isDisEnable(String tag) {
        return disabledTags.contains(tag);
    }
}
