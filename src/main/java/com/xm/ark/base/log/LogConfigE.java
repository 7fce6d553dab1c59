/*
 * Log categories that can be switched on or off. Each category's tag and its description are
 * simply its constant name.
 */
package com.xm.ark.base.log;

/**
 * 可按类别开关的日志
 */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    HIGH_ECPM,
    AD_SOURCE,
    NET_REQUEST,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    PUSH,
    BEHAVIOR,
    PLUGIN,
    AD_LOADER_INTERCEPT,
    AD_CACHE_NOTIFY;

    /**
     * 日志的 tag
     */
    public String getValue() {
        return name();
    }

    /**
     * 调试页展示的说明
     */
    public String getDesc() {
        return getValue();
    }
}
