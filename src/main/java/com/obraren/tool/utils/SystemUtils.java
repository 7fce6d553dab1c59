package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 系统工具类
 */
public class SystemUtils {

    private static boolean containsClassName(String name, List<Class<?>> hideActivityClassList) {
        for (Class<?> item : hideActivityClassList) {
            if (name.equals(item.getName()) || name.contains(item.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过反射获取当前的进程名
     *
     * @return 当前进程名 或者 null
     */
    private static String getProcessNameViaReflection() {
        String processName = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method processNameMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            processNameMethod.setAccessible(true);
            Object result = processNameMethod.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable throwable) {
        }
        return processName;
    }

    /**
     * 开始activity
     *
     * @param context 上下文
     * @param intent  intent
     * @return true 成功 false 失败
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取本应用中匹配指定 Intent 的首个 Activity 的类名
     */
    public static String queryActivityName(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi == null) {
            return null;
        }

        String packageName = pi.packageName;

        Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(packageName);

        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveInfo = apps.isEmpty() ? null : apps.iterator().next();
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            String packageName2 = activityInfo.packageName;
            String className = activityInfo.name;
            return className;
        }
        return null;
    }

    /**
     * 获取当前的进程名
     *
     * @return 当前进程名 或者 null
     */
    public static String getProcessName() {
        try {
            String processName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = readProcessNameFromFile();
                if (TextUtils.isEmpty(processName)) {
                    processName = getProcessNameViaReflection();
                }
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从文件读取进程名
     *
     * @return 当前进程名 或者 null
     */
    private static String readProcessNameFromFile() {
        FileInputStream is = null;
        try {
            final String path = StringDecoder.decode("");
            is = new FileInputStream(path);

            byte[] buffer = new byte[256];

            int len = 0;
            int b;
            while ((b = is.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }

            if (len > 0) {
                String processName = new String(buffer, 0, len, StringDecoder.decode(""));
                return processName;
            }
        } catch (Throwable throwable) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将自己隐藏在最近启动的Activity队列之外
     *
     * @param context   context
     * @param exception 异常的Activity容器，如果为 null，那么默认隐藏
     */
    public static void hideFromRecents(Context context, List<Class<?>> exception) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));

            if (am == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= 21) {
                if (am.getAppTasks() != null && am.getAppTasks().size() != 0) {
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    if (tasks.get(0).getTaskInfo() != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ComponentName componentName = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + componentName.getClassName();
                            if (exception != null) {
                                if (containsClassName(componentName.getClassName(), exception)) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    return;
                                }
                            }
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        am.getAppTasks().get(0).setExcludeFromRecents(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null != packageInfo;
    }
}
