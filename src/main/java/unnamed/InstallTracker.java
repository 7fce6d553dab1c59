/*
 * Remembers apps whose ad was clicked but which are not yet installed, and reports an ad-fill
 * statistic marked as installed once the package appears. Entries live in a concurrent map keyed
 * by package name, which the constructor restores from MMKV and each check saves back as JSON.
 * track adds an entry and starts a single HandlerThread worker. The worker runs checkInstalled
 * right away and then every 60 seconds until the map is empty. resumeChecks restarts that loop for
 * entries restored from storage, and both entry points do nothing unless the scene parameters
 * enable install statistics.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {

    private static final String KEY_PENDING = StringDecoder.decode("");
    private static final String KEY_INSTALLED = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");

    /**
     * Key is the package name, so a second click on the same package replaces the earlier entry.
     */
    private final Map<String, PendingApp> pendingApps = new ConcurrentHashMap<>();
    private final MMKV storage;
    /**
     * Created lazily by startWorker and reused afterwards, because a HandlerThread can be started
     * only once.
     */
    private DelayedWorker worker;

    // Drops expired entries, reports newly installed apps and checks again in a minute while entries remain.
    private void checkInstalled() {
        if (pendingApps.isEmpty()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        com.obraren.step_obraren.StringDecoder.decode("");
        if (AdCoreManager.isDebug()) {
            com.obraren.step_obraren.StringDecoder.decode("");
        }

        // Removals are gathered and applied after the loop rather than while iterating the key
        // set.
        Iterator<String> it = pendingApps.keySet().iterator();
        List<String> toRemove = new ArrayList<>();

        while (it.hasNext()) {
            String pkg = it.next();
            PendingApp info = pendingApps.get(pkg);

            // Expired entries are dropped without any report, whether or not the app is installed
            // by now.
            if (info.isExpired()) {
                com.obraren.step_obraren.StringDecoder.decode("");
                toRemove.add(pkg);
                continue;
            }

            if (AppUtils.isAppInstalled(pkg)) {
                com.obraren.step_obraren.StringDecoder.decode("");

                String json = info.getAdJson();
                // Entries without stored ad JSON are still removed once installed, but nothing is
                // reported for them.
                if (json != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdFill(bean);
                }
                toRemove.add(pkg);
            } else {
                com.obraren.step_obraren.StringDecoder.decode("");
            }
        }

        for (String pkg : toRemove) {
            pendingApps.remove(pkg);
        }

        // Saved after every pass, which is also how entries added by addEntry reach storage, since
        // addEntry itself does not persist.
        scheduleSave();

        if (!pendingApps.isEmpty()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            // scheduleDelayed first clears pending posts, so at most one check is queued; for
            // example a new click during the 60-second wait moves the next check to now.
            worker.scheduleDelayed(60_000L);
        } else {
            com.obraren.step_obraren.StringDecoder.decode("");
        }
    }

    private void addEntry(AdClickRecord record) {
        PendingApp info = new PendingApp();

        String packageName = record.getPackageName();
        // Apps already installed at click time are never tracked, so no install is reported for
        // them.
        if (AppUtils.isAppInstalled(packageName)) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        info.setPackageName(packageName);
        info.setTimestamp(record.getTimestamp());
        info.setAdJson(GsonUtils.toJson(record.bean));

        pendingApps.put(packageName, info);
        startWorker();
    }

    private void persist() {
        // Writes the whole map on a shared executor thread; each save replaces the previous JSON
        // under the same key.
        storage.encode(cacheKey, GsonUtils.toJson(pendingApps));
    }

    public static InstallTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void scheduleSave() {
        CommonCachedExecutors.getInstance().execute(() -> persist());
    }

    private void startWorker() {
        // ensureStarted runs only for the first worker, avoiding a second start() on the same
        // thread, which Java rejects.
        if (worker == null) {
            Runnable task = () -> checkInstalled();
            worker = new DelayedWorker(task);
            worker.ensureStarted();
        }

        // A zero delay runs the check at once on the worker thread.
        if (!pendingApps.isEmpty()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            worker.scheduleDelayed(0);
        }
    }

    public void resumeChecks() {
        // Resuming is skipped when install statistics are disabled, even if restored entries
        // remain.
        if (!AdCoreManager.getSceneParams().isEnableAdClickStatisticsInstall()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        if (pendingApps.isEmpty()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        startWorker();
    }

    public void track(AdClickRecord entry) {
        if (!AdCoreManager.getSceneParams().isEnableAdClickStatisticsInstall()) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        if (entry == null) {
            return;
        }

        addEntry(entry);
    }

    /**
     * Holder class gives lazy, thread-safe creation through class initialisation.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    private static class DelayedWorker extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public DelayedWorker(Runnable task) {
            super(com.obraren.step_obraren.StringDecoder.decode(""));
            this.task = task;
        }

        private void scheduleDelayed(long delayMs) {
            // Passing null removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMs);
        }

        private void ensureStarted() {
            // HandlerThread.getLooper blocks until the started thread has its looper, so the
            // handler is bound to the worker thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
    }

    private InstallTracker() {
        storage = MmkvUtils.getMmkv(com.obraren.step_obraren.StringDecoder.decode(""));
        String json = storage.decodeString(com.obraren.step_obraren.StringDecoder.decode(""));
        if (!TextUtils.isEmpty(json)) {
            // A null parse result leaves the map empty instead of failing construction.
            Map<String, PendingApp> data = GsonUtils.fromJson(json, new TypeToken<Map<String, PendingApp>>() {
            }.getType());
            if (data != null) {
                pendingApps.putAll(data);
            }
        }
    }

}
