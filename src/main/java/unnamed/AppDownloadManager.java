/*
 * Singleton that downloads apps through the system DownloadManager and remembers which package
 * each download id belongs to, so that two broadcast receivers registered at construction can act
 * on them later. The first receiver takes a package name from an incoming intent and launches that
 * app if it was marked for auto-launch. The second reads a download id from its intent and looks
 * up the local file of that download. It opens the installer for that file and removes the package
 * from the pending-install list. When both lists become empty, release unregisters the receivers,
 * clears all state and resets the singleton, so the next getInstance call builds a fresh instance
 * with new receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadManager {
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance;
     * release also sets it back to null.
     */
    private static volatile AppDownloadManager instance;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Filled only for downloads enqueued with a non-empty package name; entries are removed only
     * by release.
     */
    private ConcurrentHashMap<Long, String> packageByDownloadId;
    /**
     * Synchronized lists because enqueueDownload writes them on a worker thread while the
     * receivers read and remove on their own thread.
     */
    private List<String> pendingInstallPackages;
    private List<String> autoLaunchPackages;
    private BroadcastReceiver packageAddedReceiver;
    private Context context;

    private AppDownloadManager(Context context) {
        // The application context is kept so the singleton outlives any activity; both receivers
        // are registered and unregistered against it.
        this.context = context.getApplicationContext();
        pendingInstallPackages = Collections.synchronizedList(new ArrayList<String>());
        autoLaunchPackages = Collections.synchronizedList(new ArrayList<String>());
        packageByDownloadId = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * 如果不再等待安装和自动打开,则释放资源
     */
    private void releaseIfIdle() {
        // Release happens only when nothing is waiting: for example, after the download of an
        // auto-launch package is handled, its name is still in autoLaunchPackages, so the
        // receivers stay registered until that package is seen and launched.
        if (pendingInstallPackages.isEmpty() && autoLaunchPackages.isEmpty()) {
            release();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void enqueueDownload(final String title, String url, String packageName, boolean autoLaunch) {
        // Fetched lazily on the first download; the receiver queries this same field.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);

            String appTitle = title;
            // A null title becomes the current time in milliseconds, so the destination file
            // always has a name.
            if (appTitle == null) {
                appTitle = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is appended only when missing, so a title that already ends with it is
            // not doubled.
            if (!appTitle.endsWith(StringDecoder.decode(""))) {
                appTitle += StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, appTitle);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(
                    StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // Without a package name the download still runs but is not tracked, so it neither
            // keeps the manager alive nor triggers an auto-launch.
            if (!TextUtils.isEmpty(packageName)) {
                packageByDownloadId.put(downloadId, packageName);
                pendingInstallPackages.add(packageName);
                if (autoLaunch) {
                    autoLaunchPackages.add(packageName);
                }
            }
        } catch (final Exception e) {
            // Any failure while building or enqueuing the request is reported by a toast, posted
            // to the main looper because this method runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, title + StringDecoder.decode(""),
                            Toast.LENGTH_SHORT).show();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void registerReceivers() {
        packageAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // The scheme-specific part of the intent's data URI is used as the package
                    // name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Each flagged package is launched once, then removed so a later intent for it
                    // does nothing.
                    if (autoLaunchPackages.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        autoLaunchPackages.remove(packageName);
                        // This may unregister both receivers from inside this callback.
                        releaseIfIdle();
                    }
                }
                if (3 < 10 / 10) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        IntentFilter packageAddedFilter = new IntentFilter();
        packageAddedFilter.addAction(StringDecoder.decode(""));
        packageAddedFilter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(packageAddedReceiver, packageAddedFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // Defaults to -1 when the intent carries no id extra.
                    long downloadId = intent.getLongExtra(
                            StringDecoder.decode(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = null;
                    String path = null;
                    try {
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            // Above Android M a URI string column is read and reduced to its path;
                            // on older versions a path column is read directly.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriString = c.getString(c.getColumnIndex(
                                        StringDecoder.decode("")));
                                if (uriString != null) {
                                    path = Uri.parse(uriString).getPath();
                                }
                            } else {
                                path = c.getString(c.getColumnIndex(
                                        StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        // A failed query leaves path null, so no installer is opened, but the
                        // bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    if (path != null) {
                        // Uses the manager's application context rather than the receiver's
                        // context argument.
                        AppUtils.gotoInstall(AppDownloadManager.this.context, new File(path));
                    }
                    // For an untracked download this is null and the remove below finds nothing.
                    String packageName = packageByDownloadId.get(downloadId);
                    pendingInstallPackages.remove(packageName);
                    releaseIfIdle();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(
                StringDecoder.decode("")));
    }

    /**
     * Returns at once; each call starts its own thread to enqueue the download.
     */
    public void downloadInBackground(final String title, final String url,
                                     final String packageName, final boolean autoLaunch) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(title, url, packageName, autoLaunch);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }).start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void release() {
        // Both receivers are unregistered together because the constructor always registers both.
        context.unregisterReceiver(packageAddedReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingInstallPackages.clear();
        autoLaunchPackages.clear();
        packageByDownloadId.clear();
        // Clearing the singleton lets the next getInstance create a new manager with new
        // receivers.
        instance = null;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Double-checked locking; the context argument is used only when a new instance is created,
     * and is ignored otherwise.
     */
    public static AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                try {
                    if (instance == null) {
                        instance = new AppDownloadManager(context);
                    }
                } finally {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }
}
