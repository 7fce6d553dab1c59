/*
 * Reads network usage: whether the app holds usage access, a jump to the settings screen that
 * grants it, the mobile total over a period, per-app bytes over a period, and a one-second sample
 * of device-wide speed. getAppTrafficList sums the mobile and Wi-Fi summaries per uid into one
 * SparseArray, then maps the uids to installed apps and sorts them. The stats queries rely on the
 * usage access that hasUsagePermission checks.
 */
package com.xm.netstat;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Process;
import android.provider.Settings;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppTrafficInfo;
import unnamed.NetworkStatsReader;
import unnamed.SubscriberIdProvider;

/**
 * 流量统计：使用情况访问权限、各应用与移动数据的用量、当前网速
 */
public class NetStatsManager {

    /**
     * 是否已有使用情况访问权限（读取流量统计需要）
     */
    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts. The default mode, which leaves the grant to a permission
        // check, returns false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 打开系统的使用情况访问权限设置页
     */
    public static void requestUsagePermission() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the application context, which needs NEW_TASK to start an activity.
        Utils.getApp().startActivity(intent);
    }

    /**
     * 时间段内移动数据的总用量（字节），出错为 -1
     */
    public static long getMobileTraffic(Context context, long start, long end) {
        NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        return NetworkStatsReader.getInstance(nsm).getMobileTotalBytesBetween(context, start, end);
    }

    /**
     * 时间段内各应用的用量（移动数据加 WiFi，字节），按用量从多到少；读不到统计时为空表
     */
    public static List<AppTrafficInfo> getAppTrafficList(Context context, long start, long end) {
        NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        SparseArray<Long> bytesByUid = new SparseArray<>();
        // Mobile summaries are scoped to the subscriber id. Wi-Fi needs none, so null is passed.
        addUidBytes(nsm, ConnectivityManager.TYPE_MOBILE, SubscriberIdProvider.getSubscriberId(context), start, end, bytesByUid);
        addUidBytes(nsm, ConnectivityManager.TYPE_WIFI, null, start, end, bytesByUid);

        PackageManager pm = context.getPackageManager();
        List<AppTrafficInfo> list = new ArrayList<>();
        // Apps that share a uid each get that uid's full total. Uids with no installed app, or
        // with a total of 0, are left out.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            Long bytes = bytesByUid.get(app.uid);
            if (bytes != null && bytes > 0) {
                list.add(new AppTrafficInfo(app.packageName, app.loadLabel(pm).toString(), bytes));
            }
        }
        // Comparing b to a sorts from most bytes to least.
        list.sort((a, b) -> Long.compare(b.getTraffic(), a.getTraffic()));
        return list;
    }

    private static void addUidBytes(NetworkStatsManager nsm, int networkType, String subscriberId,
                                    long start, long end, SparseArray<Long> bytesByUid) {
        try {
            NetworkStats stats = nsm.querySummary(networkType, subscriberId, start, end);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            // A uid can have several buckets, so bytes are added to what is already stored. A uid
            // seen for the first time starts from 0.
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                bytesByUid.put(bucket.getUid(), bytesByUid.get(bucket.getUid(), 0L) + bytes);
            }
            stats.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前网速：一秒内整机收发的字节数，在调用线程上等这一秒
     */
    public static NetSpeed getCurrentNetSpeed() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        try {
            // Blocks the calling thread for a full second, so a call on the main thread freezes
            // the UI for that time.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt cuts the window short, so the result then covers less than a second.
            // The interrupt flag is restored for the caller.
            Thread.currentThread().interrupt();
        }
        // Bytes counted after the window minus bytes counted before it give bytes per second.
        return new NetSpeed(TrafficStats.getTotalRxBytes() - rx, TrafficStats.getTotalTxBytes() - tx);
    }

    /**
     * 下载与上传速度（字节/秒）
     */
    public static class NetSpeed {
        private final long downloadSpeed;
        private final long uploadSpeed;

        public NetSpeed(long downloadSpeed, long uploadSpeed) {
            this.downloadSpeed = downloadSpeed;
            this.uploadSpeed = uploadSpeed;
        }

        public long getDownloadSpeed() {
            return downloadSpeed;
        }

        public long getUploadSpeed() {
            return uploadSpeed;
        }
    }
}
