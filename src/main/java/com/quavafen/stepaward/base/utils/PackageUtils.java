/*
 * Reads package information from the system. It returns the full installed-package list, or the
 * package name of the top activity of the most recent running task.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 已安装应用
 */
public class PackageUtils {

    public static List<PackageInfo> getInstalledPackages(Context context) {
        // Flag 0 asks for the basic PackageInfo of each package, with no optional sections filled
        // in.
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * 前台任务栈顶界面所属的包名，取不到时为 null
     */
    public static String getTopPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task. A missing ActivityManager is handled like an empty task list.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getPackageName();
    }
}
