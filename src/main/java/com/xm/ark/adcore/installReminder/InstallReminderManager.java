/*
 * Watches downloaded APKs and, after a delay on a global worker thread, opens the system installer
 * for those whose package is not yet installed, reporting each install-state change as a map event
 * through StatisticsManager. scan picks one of three branches by comparing the ad source with
 * decoded tags, and each branch schedules a different Runnable. Two static concurrent maps are
 * shared by all tasks. waitInstallApp holds data for packages whose install is awaited, and
 * handelAppInstall consumes it. scanningApps marks checks still in flight so a repeated scan does
 * not queue the same check twice.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 外部apk安装检测管理类
 */
public class InstallReminderManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile InstallReminderManager installReminderManager;

    //等待安装的app
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();

    //正在扫描安装的app
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * While a flag is false, the task whose source matches it returns before launching the
     * installer.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;

    /**
     * Delays in milliseconds (45 * 1000 = 45 000 ms) between scan and the start of each branch's
     * task.
     */
    private long gdtPromptingTime = 45 * 1000;
    private long csjPromptingTime = 45 * 1000;
    private long commonPromptingTime = 45 * 1000;

    private InstallReminderManager() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the first from each creating one.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * 处理安装事件
     */
    public void handelAppInstall(String pkName) {
        // Only packages recorded earlier are reported, and the entry is removed afterwards, so a
        // second install event for the same package does nothing.
        if (waitInstallApp.containsKey(pkName)) {
            InstallAppData appData = waitInstallApp.get(pkName);
            doStatistics(appData);
            waitInstallApp.remove(pkName);
        }
    }

    /**
     * 记录安装包信息
     */
    public void recordWaitInstallApp(String pkName, InstallAppData appData) {
        // Empty names and null data are dropped; a repeat call for the same package replaces the
        // stored data.
        if (!TextUtils.isEmpty(pkName) && appData != null) {
            waitInstallApp.put(pkName, appData);
        }
    }

    /**
     * 扫描任务
     */
    public void scan(InstallAppData appData) {
        if (appData == null) {
            return;
        }
        // GDT扫描逻辑
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // This branch does no de-duplication, so every call schedules another
            // ExternalApkScanTask.
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalApkScanTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // 穿山甲扫描逻辑
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                // This branch keys scanningApps by file path; the entry stays until
                // CsjInstallCheckTask removes it, so repeated scans of one file within the delay
                // queue only one task.
                if (!scanningApps.containsKey(appData.getFilePath())) {
                    scanningApps.put(appData.getFilePath(), appData);
                    ThreadUtils.runInGlobalWorkThreadDelay(new CsjInstallCheckTask(appData), csjPromptingTime);
                    StringDecoder.decode("");
                    appData.toString();
                }
            }
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // A check needs two calls: the first stores the package in waitInstallApp through the
            // else branch, and a later call carrying a file path, while no check is in flight,
            // schedules one.
            if (waitInstallApp.containsKey(appData.getPackageName()) &&
                    !scanningApps.containsKey(appData.getPackageName()) &&
                    !TextUtils.isEmpty(appData.getFilePath())) {

                // The stored object, not the argument, gets the path and is scanned, so later
                // state changes land on the entry that handelAppInstall will read.
                InstallAppData existedAppData = waitInstallApp.get(appData.getPackageName());
                existedAppData.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), existedAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonInstallCheckTask(existedAppData), commonPromptingTime);

            } else {
                // Also reached when a check is already in flight or the path is empty, and it then
                // replaces the stored entry with this new data.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
    }

    /**
     * GDT APP下载完成，但未安装情况下检测扫描任务
     */
    private class ExternalApkScanTask implements Runnable {
        /**
         * Install state is changed on this shared object, so other holders of it see each update.
         */
        private InstallAppData appData;

        public ExternalApkScanTask(InstallAppData appData) {
            this.appData = appData;
        }

        /**
         * Returns the newest file in the directory whose name contains the marker, whose archive
         * parses and whose package is not installed. Installed archives of appData's package are
         * reported on the way, and null comes back when nothing qualifies.
         */
        private File findLatestApk(String path) {
            try {
                File apkFileRoot = new File(path);
                if (apkFileRoot.isDirectory()) {
                    File[] files = apkFileRoot.listFiles();
                    // An empty directory yields null before sorting.
                    if (files.length < 1) return null;

                    List<File> sorts = new ArrayList<File>(files.length);
                    for (File file : files) sorts.add(file);

                    //时间逆序
                    Collections.sort(sorts, new Comparator() {
                        // A newer lastModified sorts first (-1), equal times give 0, and older
                        // files or non-File arguments give 1.
                        public int compare(Object arg0, Object arg1) {
                            int compareByModified = 1;
                            if (arg0 instanceof File && arg1 instanceof File) {
                                File arg0Latest = (File) arg0;
                                File arg1Latest = (File) arg1;
                                if (arg0Latest.lastModified() > arg1Latest.lastModified()) {
                                    compareByModified = -1;
                                } else if (arg0Latest.lastModified() == arg1Latest.lastModified()) {
                                    compareByModified = 0;
                                }
                            }
                            return compareByModified;
                        }
                    });
                    for (File file : sorts) {
                        if (!file.exists()) {
                            continue;
                        }
                        if (file.getName().contains(StringDecoder.decode(""))) {
                            PackageInfo packageInfo = AdCoreManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                                // An installed archive is reported only when it belongs to
                                // appData's package, and the loop then moves on to older files.
                                if (TextUtils.equals(packageInfo.packageName, appData.getPackageName())) {
                                    //更新 appData 的安装状态
                                    appData.setInstallState(StringDecoder.decode(""));
                                    //上报安装状态
                                    doStatistics(appData);
                                }
                            } else if (packageInfo != null) {
                                // Files that fail to parse give a null packageInfo and are
                                // skipped.
                                return file;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while listing or parsing ends the search with null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void run() {
            File dir = null;
            // The directory depends on the ad source; with no matching source dir stays null and
            // the task ends.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = AdCoreManager.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dir = new File(AdCoreManager.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            }

            if (dir == null || !dir.exists()) {
                return;
            }

            File apkFile = findLatestApk(dir.getAbsolutePath());
            if (apkFile == null || !apkFile.exists()) {
                return;
            }
            StringDecoder.decode("");
            apkFile.getName();

            //检查是否可以触发安装事件
            if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                return;
            } else if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                return;
            }

            AppUtils.installApp(apkFile);
            // The archive is parsed again after launching the installer to learn the package name
            // inside the file.
            PackageInfo packageInfo = AdCoreManager.getApplication().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            //更新 appData 的安装状态
            appData.setInstallState(StringDecoder.decode(""));

            doStatistics(appData);

            // The state is changed after reporting, so the entry stored below carries the later
            // state when handelAppInstall reports it.
            appData.setInstallState(StringDecoder.decode(""));
            if (packageInfo != null) {
                // Keyed by the package in the archive, not appData.getPackageName(), so
                // handelAppInstall matches the package actually installed.
                waitInstallApp.put(packageInfo.packageName, appData);
            }
        }
    }


    /**
     * 事件上报
     */
    private void doStatistics(InstallAppData appData) {
        // Values come straight from appData, and HashMap accepts them when null.
        HashMap map = new HashMap();
        map.put(StringDecoder.decode(""), appData.getInstallState());
        map.put(StringDecoder.decode(""), appData.getAdType());
        map.put(StringDecoder.decode(""), appData.getAdPlacement());
        map.put(StringDecoder.decode(""), appData.getAdResourceId());
        map.put(StringDecoder.decode(""), appData.getAdSource());
        // One event per call, read at call time, so callers must set the install state before
        // calling.
        StatisticsManager.getInstance(AdCoreManager.getApplication()).trackMapEvent(StringDecoder.decode(""), map);
    }


    /**
     * 穿山甲任务扫描任务
     */
    private class CsjInstallCheckTask implements Runnable {
        private InstallAppData appData;

        public CsjInstallCheckTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            // Without a file path the task does nothing, and the scanningApps entry stays.
            if (!TextUtils.isEmpty(appData.getFilePath())) {

                File file = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // The entry is removed before the existence check, so a later scan of the same
                    // path can schedule again even if this file is gone.
                    scanningApps.remove(appData.getFilePath());
                }

                //apk 文件已不存在
                if (!file.exists()) {
                    return;
                }

                // Files whose name lacks the marker are left untouched.
                if (file.getName().contains(StringDecoder.decode(""))) {
                    PackageInfo packageInfo = AdCoreManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    // An already installed package gets two state reports in a row and no
                    // installer launch.
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {

                        //更新 appData 的安装状态
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);

                        //更新 appData 的安装状态
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        return;
                    }

                    //需看是否有触发权限
                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                        return;
                    }

                    // As in ExternalApkScanTask, one state is reported, then a second is stored
                    // with the package for handelAppInstall.
                    AppUtils.installApp(file);

                    //更新 appData 的安装状态
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);

                    //记录等待安装
                    appData.setInstallState(StringDecoder.decode(""));
                    if (packageInfo != null) {
                        waitInstallApp.put(packageInfo.packageName, appData);
                    }
                }
            }
        }
    }

    /**
     * 其他下载未识别来源任务扫描任务
     */
    private class CommonInstallCheckTask implements Runnable {
        private InstallAppData appData;

        public CommonInstallCheckTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {

                File file = new File(appData.getFilePath());
                // Removed by package name, the same key scan's third branch used to add it.
                scanningApps.remove(appData.getPackageName());

                //apk 文件已不存在
                if (!file.exists()) {
                    return;
                }

                if (file.getName().contains(StringDecoder.decode(""))) {
                    PackageInfo packageInfo = AdCoreManager.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        // Unlike CsjInstallCheckTask, an installed package is left without any
                        // report.
                        return;
                    }

                    //需看是否有触发权限
                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                        return;
                    }

                    // Same report-then-store sequence as in the other two tasks.
                    AppUtils.installApp(file);

                    //更新 appData 的安装状态
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);

                    //记录等待安装
                    appData.setInstallState(StringDecoder.decode(""));
                    if (packageInfo != null) {
                        waitInstallApp.put(packageInfo.packageName, appData);
                    }
                }
            }
        }
    }
}
