/*
 * Handles download callbacks for download ads. When a download finishes, it builds an
 * InstallAppData from the loader's source type, ad type, scene id and position id, plus the file
 * path and package name. It records that data as waiting for install when a package name is known,
 * and asks InstallReminderManager to scan it. On install, the package name goes to the same
 * manager.
 */
package com.xm.ark.adcore.ad.listener;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;

/**
 * 下载类广告的下载监听：下载完成后交给安装提醒检测是否安装，安装后记录
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    private String getPackageName() {
        // Package name comes from the loader's statistics bean; null when there is no bean.
        return adLoader.getStatisticsAdBean() != null ? adLoader.getStatisticsAdBean().getAdAppPackageName() : null;
    }

    private InstallAppData createAppData(String fileName) {
        InstallAppData appData = new InstallAppData();
        // Source type is null when the loader has no source.
        appData.setAdSource(adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null);
        appData.setAdType(String.valueOf(adLoader.getAdType()));
        appData.setAdPlacement(adLoader.getSceneAdId());
        appData.setAdResourceId(adLoader.getPositionId());
        appData.setFilePath(fileName);
        appData.setPackageName(getPackageName());
        return appData;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        InstallAppData appData = createAppData(fileName);
        // Without a package name the app is not recorded as waiting, but the scan below still runs
        // with the file path.
        if (!TextUtils.isEmpty(appData.getPackageName())) {
            InstallReminderManager.getInstance().recordWaitInstallApp(appData.getPackageName(), appData);
        }
        InstallReminderManager.getInstance().scan(appData);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Install is handled only when a package name is known; fileName and appName are not used.
        String packageName = getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            InstallReminderManager.getInstance().handelAppInstall(packageName);
        }
    }
}
