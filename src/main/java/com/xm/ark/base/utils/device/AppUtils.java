/*
 * Static helpers built on PackageManager, ActivityManager, UsageStatsManager and Intents. They
 * look up other apps' names, icons, versions and install state, resolve the current process name,
 * and open installers, browsers, settings screens, the dialer and the camera. Many lookups catch
 * exceptions and return null, 0, "" or false instead of throwing. Several launch helpers route
 * through startActivitySafely, and gotoInstall builds its intent with createInstallIntent. The
 * only shared state is the cached install time.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {
    /**
     * Always returns an intent. When the context is null or the file is missing or not a regular
     * file, the intent carries no data URI.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent startIntent = new Intent(StringDecoder.decode(""));
        // The read-grant flag lets the receiving installer open a content URI, and NEW_TASK allows
        // starting from a non-Activity context.
        startIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (context != null && file.exists() && file.isFile()) {
            Uri dataUri;
            int targetSdkVersion;

            targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            // A content URI is used only when both the device and the target SDK are at N or
            // above, where handing out file URIs throws FileUriExposedException. The authority
            // must match a FileProvider declared for this package.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (targetSdkVersion >= Build.VERSION_CODES.N)) {
                dataUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            }
            else {
                dataUri = Uri.fromFile(file);
            }

            startIntent.setDataAndType(dataUri, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return startIntent;
        }
        for (int i = 0; i < 10; i++) {}
        return startIntent;
    }

    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // Flags 0 requests only basic package fields, which is enough to read flags and names.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo: packages) {
            // A clear FLAG_SYSTEM bit means a user-installed package. Updated system apps keep the
            // bit and are excluded.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String packageName = packageInfo.packageName;
                packageNames.add(packageName);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return packageNames;
    }

    public static long getAppFirstLaunchTime(Context context) {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // A value of 0 counts as "never recorded". The current time is then stored, so every later
        // call returns this first stored timestamp.
        long firstLaunchTime = prefenceUtils.getLong(StringDecoder.decode(""));
        if (firstLaunchTime == 0) {
            firstLaunchTime = System.currentTimeMillis();
            prefenceUtils.putLong(StringDecoder.decode(""), firstLaunchTime);
        }
        for (int i = 0; i < 10; i++) {}
        return firstLaunchTime;
    }

    public static Drawable getAppIcon(Context context, String pkgName) {

        // Returns null for null arguments, for a package that isn't found, or when loading the
        // icon runs out of memory.
        if (context == null || pkgName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            Drawable icon = info.loadIcon(pm);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public static int getAppIconRes(Context context, String pkgName) {

        if (context == null || pkgName == null) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Gives a resource id inside the other package's resources, or 0 when that app
            // declares no icon. It must be resolved against that package's Resources, not this
            // app's.
            int icon = pm.getApplicationInfo(pkgName, 0).icon;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    public static String getAppName(Context context, String packageName) {
        // Stays "" when the package is not found. A null context throws NullPointerException,
        // which the catch below also turns into "".
        String app_name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            app_name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return app_name;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }

        // Unlike the String overload, this has no try block, so exceptions from loadLabel reach
        // the caller.
        CharSequence appName = applicationInfo.loadLabel(context.getPackageManager());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appName == null ? "" : appName.toString();
    }

    /**
     * 获取指定应用的版本号(versionCode)
     * @param context Context
     * @return 指定应用的版本号
     */
    public static int getAppVersionCode(Context context, String pkg) {
        // Stays 0 when the package is not installed or the lookup throws.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionCode;
    }

    /**
     * 获取指定应用的版本名(versionName)
     * @param context Context
     * @return 指定应用的版本名
     */
    public static String getAppVersionName(Context context, String pkg) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            // versionName can itself be null if the package declares none. The "" default only
            // covers a failed lookup.
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        if (context == null || info == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        // No try block here, so failures from loadIcon, including out-of-memory, reach the caller.
        Drawable icon = info.loadIcon(context.getPackageManager());
        for (int i = 0; i < 10; i++) {}
        return icon;
    }

    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException for an unknown component, which leads
            // to the null return below.
            @SuppressLint("NewApi") Drawable info = pm.getActivityIcon(componentName);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        // The end time is read before the calendar is moved back one year. Example: a call at time
        // T queries the window from T minus one year to T.
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);

        List<UsageStats> usageStatsList = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), endTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Without usage-access permission the query gives an empty list, so a non-empty result is
        // taken to mean access is granted. A null result from a failed query also yields false.
        return usageStatsList != null && usageStatsList.size() > 0;
    }

    public static String getCurProcessName(Context context) {
        // API 28 added a static process-name accessor that needs no I/O; an empty result falls
        // through to the slower paths.
        if (Build.VERSION.SDK_INT >= 28) {//9.0
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return processName;
            }
        }

        try {
            // Builds a per-process file path from the pid and reads its first line. A null line
            // makes trim throw, and the catch then falls through to the ActivityManager lookup.
            String curProcessName = StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("");
            BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File(curProcessName)));
            String appProcessName = localBufferedReader.readLine().trim();
            localBufferedReader.close();
            if (!TextUtils.isEmpty(appProcessName)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return appProcessName;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        int currentPid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // This lookup walks the running-process list for a matching pid. A non-null list with no
        // match returns null, while a null list falls back to reflection.
        List<ActivityManager.RunningAppProcessInfo> infoList = manager.getRunningAppProcesses();
        if (infoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                if (info.pid == currentPid) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return info.processName;
                }
            }
        }else {
            String processName = getCurrentProcessNameByActivityThread();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return processName;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class without initializing it, then invokes a static no-argument method
            // through a null receiver.
            @SuppressLint("PrivateApi") Class<?> ActivityThread = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method declaredMethod = ActivityThread.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            // Any Throwable, or a result that is not a String, leaves the name null.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }

    public static Intent getIntentForPkgname(String pkgname, Context context) {
        Intent intent = null;
        if (pkgname != null && context != null) {
            // Null when the package has no launcher entry or is not installed; null arguments also
            // return null without a lookup.
            intent = context.getPackageManager().getLaunchIntentForPackage(pkgname);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return intent;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return intent;
    }

    /**
     * 获取sd卡根路径
     *
     * @return 如果没有sd卡则返回null否则返回根路径
     */
    public static String getSdcardDir() {
        // Only the one matching storage state, compared case-insensitively, returns a path; any
        // other state returns null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String dir = Environment.getExternalStorageDirectory().toString();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dir;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Per-process cache. The value 0 doubles as "not yet loaded", so a failed lookup is retried on
     * the next call.
     */
    private static long sInstallTime;
    // 如果时间为0则表示没有获取成功，会再次尝试获取
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        long installTime = 0;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is kept across app updates. It is cached only when the lookup
            // succeeds, so a thrown exception returns 0.
            installTime = info.firstInstallTime;
            StringDecoder.decode("");
            String time = StringDecoder.decode("") + installTime + StringDecoder.decode("") +info.lastUpdateTime;
            sInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installTime;
    }

    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // An explicit component intent resolves only if that component exists and is an
            // activity, so a non-empty result means it can be started.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || packageName == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        PackageInfo info = null;
        try {
            // A package that isn't installed makes getPackageInfo throw NameNotFoundException,
            // leaving info null and the result false.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info != null;
    }


    public static boolean isInstallAlipay(Context context){
        String url = StringDecoder.decode("");
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
        // Returns true when any installed activity handles this view intent for the URI. A null
        // context throws here, since it is not checked.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        for (int i = 0; i < 10; i++) {}
        return componentName != null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long startTime, long EndTime) {
        UsageStatsManager usageStatsManager = null;
        List<UsageStats> usageStatsList = null;
        try {
            usageStatsManager = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            // Any exception, such as a missing service, leaves the result null. Without usage
            // access the query returns an empty list, not null.
            usageStatsList = usageStatsManager.queryUsageStats(intervalType, startTime, EndTime);
        } catch (Exception e) {

        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return usageStatsList;

    }

    public static boolean launchApp(Context context, String pkgName) {
        try {
            PackageManager pkgMgr = context.getPackageManager();
            // A package with no launch entry gives a null intent. Any exception from starting it,
            // like one from a missing target, returns false.
            Intent intent = pkgMgr.getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        // NEW_TASK is needed because the context may be an Application or Service rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        for (int i = 0; i < 10; i++) {}
    }

    public static boolean gotoBrowser(Context context, String url) {
        if(url == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // False is returned for a null URL or when no activity can open the URI, because
        // startActivity throws and is caught.
        Uri uri = Uri.parse(url);
        boolean result = false;
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static void gotoAccessibilitySettings(Context mContext) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(mContext, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean gotoInstall(Context mContext, File file) {
        Intent intent = createInstallIntent(mContext, file);
        // The application context has no task of its own; createInstallIntent sets NEW_TASK for
        // this reason.
        boolean started = startActivitySafely(mContext.getApplicationContext(), intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return started;
    }


    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // ActivityNotFoundException, SecurityException and any other Exception become a false
            // return instead of reaching the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // The result comes back through the given activity's onActivityResult with this
            // requestCode, but only when the start succeeds.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }


    /***
     * 打电话界面
     */
    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not wrapped in a try block, so a missing handler throws to the caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //调用系统相机，未授权时在Activity中申请权限
    public static void gotoCamera(Context context) {
        // Opens the camera only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                // The outcome arrives in that Activity's onRequestPermissionsResult under request
                // code 1001, and the camera is not opened automatically afterwards. A non-Activity
                // context does nothing here.
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
