/*
 * Holds two unrelated helpers. getMemoryInfo formats device and process memory as one line in
 * megabytes. release clears private InputMethodManager view fields that still point into the given
 * activity.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 内存工具：崩溃报告中的内存信息；页面销毁时释放输入法对页面视图的引用
 */
public class MemoryUtil {

    private final Context context;

    public MemoryUtil(Context context) {
        this.context = context;
    }

    /**
     * @return 系统与本进程的内存信息，取不到时为 null
     */
    public String getMemoryInfo() {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Runtime runtime = Runtime.getRuntime();
        // Shifting right by 20 divides bytes by 1048576 and truncates; for example, 3670016000
        // bytes gives 3500M. appUsed is the heap in use, total minus free.
        return "availMem=" + (memoryInfo.availMem >> 20) + "M"
                + " totalMem=" + (memoryInfo.totalMem >> 20) + "M"
                + " threshold=" + (memoryInfo.threshold >> 20) + "M"
                + " lowMemory=" + memoryInfo.lowMemory
                + " appUsed=" + ((runtime.totalMemory() - runtime.freeMemory()) >> 20) + "M"
                + " appMax=" + (runtime.maxMemory() >> 20) + "M";
    }

    /**
     * 页面销毁时，清掉输入法管理器中仍指向该页面视图的引用，使页面可以被回收
     */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Private field names of InputMethodManager, looked up by reflection; a name that doesn't
        // exist or can't be accessed on a given Android version throws and is skipped by the
        // catch.
        String[] fieldNames = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only a view whose context is this exact activity is cleared, so views of other
                // windows keep their reference.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
