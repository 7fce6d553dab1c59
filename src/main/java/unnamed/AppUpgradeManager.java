/*
 * Checks a server for a newer build, downloads the APK and installs it, with a dialog shown over
 * the top activity. A network call fills upgradeBean. handleUpgrade then either downloads the
 * package or restores an earlier download, caching both the bean JSON and the APK path in KvStore.
 * The dialog is only shown from app-state events received through BusManager. Once a file is
 * downloaded, a loading toast is shown and installation starts two seconds later. All state lives
 * in one lazily created instance, so init must run before checkUpgrade.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.BusManager;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppThreadUtils;
import com.obraren.tool.utils.KvStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * app升级功能管理器
 */
public class AppUpgradeManager {

    /**
     * Relative path; requestUpgradeInfo prepends the API base URL before each request.
     */
    public static final String upgradeUrl = StringDecoder.decode("");
    public static final String TAG = AppUpgradeManager.class.getSimpleName();

    /**
     * Any activity whose toString contains one of these entries never hosts the dialog or the
     * toast. This check runs before activityFilter is consulted.
     */
    private static final List<String> activityBlacklist = new ArrayList<>();

    static {
        activityBlacklist.add(StringDecoder.decode(""));
        activityBlacklist.add(StringDecoder.decode(""));
    }

    private UpgradeBean upgradeBean;
    private ActivityCondition activityFilter;
    private Activity currentActivity;
    private File apkFile = null;
    /**
     * Starts true and is only ever cleared: by hasApkFile once a file exists, and by each dialog
     * button.
     */
    private boolean shouldShowDialog = true; // 是否应该显示dialog的条件
    /**
     * Set in showUpgradeDialog's finally block and never reset here, so at most one dialog is
     * attempted per instance.
     */
    private boolean dialogPending = false;    // 如果Dialog显示一次过后，不能再显示
    private CheckUpgradeDialog upgradeDialog;
    /**
     * Together with forceShowLogged, lets each of the two show events be reported at most once.
     */
    private boolean showLogged = false;       // 已打点dialog显示
    private boolean forceShowLogged = false;  // 已打点dialog显示

    /**
     * Holder idiom: the instance is created on first getInstance call, with class-initialisation
     * guaranteeing a single thread-safe construction.
     */
    private static class SingletonHolder {
        private static final AppUpgradeManager INSTANCE = new AppUpgradeManager();
    }

    private static AppUpgradeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Call once before checkUpgrade: it prepares ApkManager, used by every download, version and
     * install step, and stores the filter read by isActivityExcluded.
     */
    public static void init(Context context, ActivityCondition activityCondition) {
        ApkManager.init(context);
        getInstance().setActivityFilter(activityCondition);
    }

    private AppUpgradeManager() {
    }

    public void setActivityFilter(ActivityCondition activityFilter) {
        this.activityFilter = activityFilter;
    }

    /**
     * 入口
     */
    public static void checkUpgrade() {
        // A null callback means outcomes are not reported to any caller; they only change the
        // fields and KvStore.
        getInstance().requestUpgradeInfo(null);
    }

    /**
     * 安装已下载的更新包
     */
    private void installApk() {
        // Runs from the delayed task in showLoadingToast, with no callback to report failures.
        checkApkAndInstall(null);
    }

    public interface UpgradeCallback {

        void onResult(boolean doInstall, String msg);
    }

    /**
     * The request is asynchronous. A null bean, or an installed version code above the bean's
     * maxVersion, clears upgradeBean and apkFile. For example, installed 120 with maxVersion 115
     * stops here, while maxVersion 120 proceeds to handleUpgrade.
     */
    private void requestUpgradeInfo(final UpgradeCallback callback) {
        NetworkRequest.request(ApiParams.prependBaseUrl(upgradeUrl))
                .enqueue(new IResponse<UpgradeBean>() {
                    @Override
                    public void onSuccess(UpgradeBean upgradeBean) {
                        handleBean(upgradeBean);
                    }

                    @Override
                    public void onFailure(String status, String msg) {
                        // Network failure leaves upgradeBean and apkFile as they were.
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode("") + status + StringDecoder.decode("") + msg);
                        }
                    }

                    public void handleBean(UpgradeBean upgradeBean) {
                        if (upgradeBean == null) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            // Clearing both makes hasPendingUpgrade report false afterwards.
                            AppUpgradeManager.this.upgradeBean = null;
                            apkFile = null;
                        } else if (ApkManager.getAppVersionCode() > upgradeBean.getMaxVersion()) {
                            if (callback != null) {
                                callback.onResult(false, StringDecoder.decode(""));
                            }
                            AppUpgradeManager.this.upgradeBean = null;
                            apkFile = null;
                        } else {
                            AppUpgradeManager.this.upgradeBean = upgradeBean;
                            handleUpgrade(callback);
                        }
                    }
                });
    }

    /**
     * Has a side effect: through hasApkFile, it clears shouldShowDialog when a file is present.
     */
    public static boolean hasPendingUpgrade() {
        return getInstance().hasApkFile();
    }

    /**
     * A forced update always downloads. Otherwise a single persisted flag allows one download; on
     * later non-forced responses, restoreCachedUpgrade replaces upgradeBean with the cached JSON
     * copy.
     */
    private void handleUpgrade(final UpgradeCallback callback) {
        if (upgradeBean.getIsNeedForceUpdate()) {
            // 需要强制更新，不管第几次升级都显示，立即下载包并显示Dialog
            registerActivityListener();
            cacheAndDownload(callback);
        } else {
            final boolean isFirstTime = !KvStore.getBoolean(StringDecoder.decode(""));
            if (isFirstTime) {
                // 第一次收到升级信息，记录标记并下载
                KvStore.putBoolean(StringDecoder.decode(""), true);
                registerActivityListener();
                cacheAndDownload(callback);
            } else {
                restoreCachedUpgrade();
            }
        }
    }

    /**
     * Dialog display is driven only by the app-state values delivered here.
     */
    private void registerActivityListener() {
        BusManager.observe(null, appState -> onAppStateChanged(appState));
    }

    /**
     * Needs both the saved APK path and the saved bean JSON, otherwise fields stay unchanged. A
     * separate persisted flag means the listener is registered only on the first restore.
     */
    @SuppressWarnings("all")
    private void restoreCachedUpgrade() {
        String apkFilePath = KvStore.getString(StringDecoder.decode(""));
        String upgradeStr = KvStore.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(apkFilePath)) {
            if (!TextUtils.isEmpty(upgradeStr)) {
                upgradeBean = JSON.parseObject(upgradeStr, UpgradeBean.class);
                apkFile = new File(apkFilePath);

                if (!KvStore.getBoolean(StringDecoder.decode(""))) {
                    // 有可安装的包
                    KvStore.putBoolean(StringDecoder.decode(""), true);
                    registerActivityListener();
                }
            }
        }
    }

    /**
     * The bean is saved before downloading so restoreCachedUpgrade can rebuild it on later checks.
     */
    private void cacheAndDownload(final UpgradeCallback callback) {
        // 缓存升级信息
        KvStore.putString(StringDecoder.decode(""), JSON.toJSONString(upgradeBean));
        ApkManager.downloadFile(upgradeBean.getUrl(), new ApkManager.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                int version = ApkManager.getApkVersionCode(file.getAbsolutePath());
                UpgradeBean upgradeBean = AppUpgradeManager.this.upgradeBean;
                // A readable version not above maxVersion is deleted and fetched once more. For
                // example, maxVersion 115 with a downloaded 115 gives 115 >= 115, so the download
                // is retried. A version of -1 skips this branch and, unless above the installed
                // code, changes nothing.
                if (version != -1 && upgradeBean.getMaxVersion() >= version) {
                    // 删除不符合条件的包
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadApk(callback);
                } else {
                    // For example, an APK of 116 over an installed 110 is kept as apkFile, and its
                    // path is persisted.
                    if (version > ApkManager.getAppVersionCode()) {
                        apkFile = file;
                        CheckUpgradeDialog upgradeDialog = AppUpgradeManager.this.upgradeDialog;
                        // Toast only when no dialog exists yet, or when the dialog is hidden and
                        // the update is forced.
                        if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                            // Toast and view inflation must run on the main thread; download
                            // callbacks may not.
                            AppThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingToast();
                                }
                            });
                        }
                        EventReporter.reportDetailEvent(StringDecoder.decode(""), version + "");
                        // Read back by restoreCachedUpgrade on later checks.
                        KvStore.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // Publishes download progress through ApkManager's bus value for any observers.
                ApkManager.setBusValue(progress);
            }

            @Override
            public void onError(Throwable e) {
                // Reports the error, hides a visible dialog and reports failure; apkFile keeps any
                // earlier value.
                EventReporter.reportEvent(StringDecoder.decode(""), e.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Second and last attempt: unlike cacheAndDownload, a version not above maxVersion only
     * reports failure, without deleting the file or retrying again.
     */
    private void downloadApk(final UpgradeCallback callback) {
        ApkManager.downloadFile(upgradeBean.getUrl(), new ApkManager.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                int version = ApkManager.getApkVersionCode(file.getAbsolutePath());
                UpgradeBean upgradeBean = AppUpgradeManager.this.upgradeBean;
                if (upgradeBean.getMaxVersion() >= version) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                } else {
                    if (version > ApkManager.getAppVersionCode()) {
                        apkFile = file;
                        CheckUpgradeDialog upgradeDialog = AppUpgradeManager.this.upgradeDialog;
                        if (upgradeDialog == null || (!upgradeDialog.isShowing() && upgradeBean.getIsNeedForceUpdate())) {
                            AppThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingToast();
                                }
                            });
                        }
                        KvStore.putString(StringDecoder.decode(""), apkFile.getAbsolutePath());
                        EventReporter.reportDetailEvent(StringDecoder.decode(""), version + "");
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                ApkManager.setBusValue(progress);
            }

            @Override
            public void onError(Throwable e) {
                EventReporter.reportEvent(StringDecoder.decode(""), e.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Installs only when a file is held, its package name is readable and equals this app's, and
     * its version is strictly higher than the installed one.
     */
    private void checkApkAndInstall(final UpgradeCallback callback) {
        if (!hasApkFile()) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
        int version = ApkManager.getApkVersionCode(apkFile.getAbsolutePath());
        String packageName = ApkManager.getApkPackageName(apkFile.getAbsolutePath());
        if (!TextUtils.isEmpty(packageName)) {
            if (packageName.equals(AppUtils.getAppPackageName())) {
                // For example, an APK of 110 over an installed 110 fails this test: the dialog is
                // dismissed, a toast is shown and apkFile is dropped.
                if (version > ApkManager.getAppVersionCode()) {
                    boolean success = ApkManager.installApk(apkFile);
                    EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                    if (!success) {
                        if (callback != null) {
                            callback.onResult(false, StringDecoder.decode(""));
                        }
                        // A failed install drops the file reference; a successful one keeps it.
                        apkFile = null;
                    }
                } else {
                    if (upgradeDialog != null && upgradeDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    ToastUtils.showShort(StringDecoder.decode(""));
                    apkFile = null;
                }
            } else {
                // A foreign package or an unreadable name only reports failure and keeps apkFile.
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        } else {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 是否有可安装的包
     */
    private boolean hasApkFile() {
        // Reading has a side effect: while shouldShowDialog is true, a non-null apkFile latches it
        // to false.
        boolean res = apkFile != null;
        if (shouldShowDialog) {
            // 一旦有可安装的包，关闭该标记
            shouldShowDialog = !res;
        }
        return res;
    }

    /**
     * 是否能显示dialog
     */
    private boolean isActivityAlive() {
        // A destroyed or finishing activity cannot host a dialog window.
        return (currentActivity != null && !currentActivity.isDestroyed() && !currentActivity.isFinishing());
    }

    /**
     * Blacklist matches are substring checks on toString and win over the filter. With no filter
     * set, any activity not on the list is allowed.
     */
    private boolean isActivityExcluded(Activity activity) {
        String name = activity.toString();
        for (String blacklist : activityBlacklist) {
            if (name.contains(blacklist)) {
                return true;
            }
        }
        if (activityFilter != null) {
            return !activityFilter.isAllowed(activity);
        }
        return false;
    }

    private void showUpgradeDialog(final UpgradeCallback callback) {
        // Short-circuiting means hasApkFile, and its latch, is only evaluated once
        // shouldShowDialog is already false.
        if (!(shouldShowDialog || hasApkFile()) || !isActivityAlive()) {
            return;
        }
        if (dialogPending) {
            return;
        }
        // Dismiss errors are swallowed. The finally block still marks a dialog as pending, even
        // when upgradeBean turns out null just below and nothing is shown.
        try {
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            upgradeDialog = null;
            dialogPending = true;
        }
        if (upgradeBean == null) {
            return;
        }
        upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
        // Confirm and skip both clear shouldShowDialog and report doInstall as true; only
        // onInstall actually starts installation.
        upgradeDialog.setListener(new CheckUpgradeDialog.Listener() {
            @Override
            public void onConfirm() {
                EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                shouldShowDialog = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onSkip() {
                EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                shouldShowDialog = false;
                if (callback != null) {
                    callback.onResult(true, StringDecoder.decode(""));
                }
            }

            @Override
            public void onInstall() {
                shouldShowDialog = false;
                EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                // Re-checked because the file may have been dropped while the dialog was open.
                if (hasApkFile()) {
                    checkApkAndInstall(null);
                }
            }
        });
        // Showing can throw if the activity window has already gone; that error is ignored. The
        // event reported depends on whether a file is ready.
        try {
            upgradeDialog.show();
            if (hasApkFile()) {
                if (!forceShowLogged) {
                    EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                    forceShowLogged = true;
                }
            } else {
                if (!showLogged) {
                    EventReporter.reportSimpleEvent(StringDecoder.decode(""));
                    showLogged = true;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only state value 3 is acted on. The top activity is remembered only if it is not excluded,
     * so currentActivity keeps its previous value otherwise.
     */
    private void onAppStateChanged(Integer appState) {
        if (appState.equals(3)) {
            // 记录顶部Activity并尝试显示升级弹窗
            Activity topActivity = ActivityUtils.getTopActivity();
            if (!isActivityExcluded(topActivity)) {
                currentActivity = topActivity;
                showUpgradeDialog(null);
            }
        }
    }

    /**
     * Shown on the application context with a custom centered layout. Installation then runs on a
     * background thread 2000 ms later, only if a file is ready and the current activity is
     * allowed.
     */
    private void showLoadingToast() {
        if (hasApkFile() && currentActivity != null && !isActivityExcluded(currentActivity)) {
            Application application = Utils.getApp();
            Toast toast = new Toast(application);
            View inflate = View.inflate(application, R.layout.huyi_dialog_app_upgrade_loading, null);
            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();

            AppThreadUtils.postOnBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    installApk();
                }
            }, 2000L);
        }
    }
}
