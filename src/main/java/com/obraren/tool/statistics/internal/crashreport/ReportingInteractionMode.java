package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃时与用户的交互方式
 */
public enum ReportingInteractionMode {
    /** 不提示 */
    SILENT,
    /** Toast 提示 */
    TOAST,
    /** 通知栏提示，点击后打开 CrashReportDialog */
    NOTIFICATION
}
