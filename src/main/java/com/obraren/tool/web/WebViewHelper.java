/*
 * Runs only on API 28 and later, where Application.getProcessName and
 * WebView.setDataDirectorySuffix exist, and only in a process whose name differs from the package
 * name, which is the name of the default process.
 */
package com.obraren.tool.web;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * WebView 的进程级准备：非主进程使用 WebView 前，给它的数据目录加上进程名后缀，
 * 免得多个进程共用同一个数据目录。
 */
public class WebViewHelper {

    public static void prepare(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        if (processName != null && !processName.equals(context.getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (IllegalStateException ignored) {
                // WebView 已在本进程用过，后缀只能在首次使用前设置
            }
        }
    }
}
