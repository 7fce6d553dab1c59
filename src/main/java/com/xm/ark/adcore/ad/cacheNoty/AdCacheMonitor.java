/*
 * Keeps a list of listeners that want the eCPM of each cached ad as it is reported, and runs a
 * repeating 60-second poll that refreshes the ad cache while anyone is listening. Until
 * startMonitoring runs, addListener only queues callers in a static pending list. startMonitoring
 * replays that list through addListener, which registers listeners only when the global frequency
 * config allows it. Adding a listener posts ForegroundEvent(true) and removing the last one posts
 * false; checkStartEvent turns these into starting or pausing the timer. reportCachedAds fans each
 * entry's position type and eCPM out to listeners on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter;
import unnamed.AppStateCallback;
import unnamed.CachedAdEntry;

/**
 * 广告缓存监听
 */
public class AdCacheMonitor implements AppStateCallback, CacheReportListener {
    /**
     * Set only by startMonitoring and never cleared here; it decides whether addListener queues a
     * caller or registers it.
     */
    private static volatile boolean monitoring = false;

    /**
     * Set by any addListener call made after monitoring began, even one the config then rejects.
     * checkStartEvent starts the timer only when this and monitoring are both true.
     */
    private static volatile boolean startRequested = false;

    /**
     * Built with this monitor as its argument; the timer runs its refresh once per completed
     * 60-second cycle.
     */
    private final AdCacheDispatcher scheduler = new AdCacheDispatcher(this);

    /**
     * Callers that arrived before monitoring started. addPendingListener and releasePending change
     * it under the class lock; flushPending replays it and then empties it.
     */
    private static List<PendingObserver> pendingObservers = new ArrayList<>();

    /**
     * With the two-argument constructor the tick budget is Integer.MAX_VALUE, so the countdown
     * restarts after every minute until it is paused, and rounds is always MAX_VALUE.
     */
    private final LimitedCountDown pollTimer = new LimitedCountDown(60 * 1000, 1000) {
        @Override
        protected void onCycle(int rounds) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + (rounds == Integer.MAX_VALUE ? StringDecoder.decode("") : String.valueOf(rounds))
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            // The refresh is handed to the global worker thread rather than run inside the timer
            // callback.
            ThreadUtils.runInGlobalWorkThread(scheduler::refresh);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + millisUntilFinished / 1000L
                    + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }
    };

    /**
     * Copy-on-write, so the loop in notifyPositionListeners walks a snapshot and does not fail
     * when a lifecycle callback removes a listener mid-loop.
     */
    private static final List<AdEcpmListener> positionListeners = new CopyOnWriteArrayList<>();

    /**
     * True only when the global config and its adFrequencyConfig both exist and
     * highPriceUnshowRecycleStatus equals 1. A null config or any other value gives false.
     */
    private static boolean isAdFrequencyEnabled() {
        final GlobalConfigBean bean = AdConfigCache.loadGlobalConfig();
        if (bean != null && bean.adFrequencyConfig != null) {
            boolean enabled = bean.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return enabled;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * When an owner is given, a one-shot observer releases the queued entry on ON_DESTROY, so a
     * destroyed owner is not replayed later. Entries queued with a null owner stay until
     * flushPending.
     */
    private static void addPendingListener(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdEcpmListener listener) {
        synchronized (AdCacheMonitor.class) {
            pendingObservers.add(new PendingObserver(lifecycleOwner, listener));
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        releasePending(lifecycleOwner, listener);
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Matches by reference on both owner and listener and marks only the first match. The entry
     * stays in the list and is merely flagged and emptied, so its owner can be collected before
     * flushPending clears the list.
     */
    private static synchronized void releasePending(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdEcpmListener listener) {
        for (PendingObserver observer : pendingObservers) {
            if (observer.owner == lifecycleOwner && observer.listener == listener) {
                observer.notified = true;
                observer.clearReferences();
                break;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void addListener(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdEcpmListener listener) {
        // Before monitoring starts, the call is only queued. After that it returns early when the
        // config is disabled, and otherwise it registers the listener.
        if (!monitoring) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addPendingListener(lifecycleOwner, listener);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        startRequested = true;
        if (!isAdFrequencyEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // add does not check for duplicates, so the same listener added twice is called twice per
        // report, and one removeListener call takes out only one copy.
        positionListeners.add(listener);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + listener;
        if (lifecycleOwner != null) {
            // The listener is dropped on ON_DESTROY. Without an owner it stays registered until
            // removeListener is called.
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StringDecoder.decode("");
                    String removeMessage = StringDecoder.decode("") + listener;
                    removeListener(listener);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
        } else {
            StringDecoder.decode("");
            String warning = StringDecoder.decode("") + listener;
        }
        // Delivered to checkStartEvent on the main thread; it starts the timer when it is not
        // already running.
        postForegroundEvent(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void removeListener(@NonNull AdEcpmListener listener) {
        positionListeners.remove(listener);
        // Also fires when the listener was not in the list but the list is empty, so pause may be
        // requested more than once.
        if (positionListeners.size() == 0) {
            postForegroundEvent(false);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAppStateChanged(boolean isForeground) {
        GlobalConfigBean bean = AdConfigCache.loadGlobalConfig();
        boolean isBackgroundHandleEnv = true;
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig;
        if (bean == null || (adFrequencyConfig = bean.adFrequencyConfig) == null
                || adFrequencyConfig.highPriceBackendNotify != 1) {
            isBackgroundHandleEnv = false;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + isForeground
                + StringDecoder.decode("") + isBackgroundHandleEnv;
        if (!isBackgroundHandleEnv) {
            if (isForeground) {
                startIfEnabled();
            } else {
                pauseMonitoring();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(ForegroundEvent event) {
        if (event.isForeground()) {
            // LimitedCountDown.start ignores calls while it is already running, so repeated true
            // events do not reset the countdown.
            if (monitoring && startRequested) {
                pollTimer.start();
            } else if (!monitoring) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            pauseMonitoring();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void pauseMonitoring() {
        // Pausing also clears the running flag, so a later start call goes through.
        pollTimer.stopTimer();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void startMonitoring() {
        // monitoring must be true before flushPending, or the replayed addListener calls would add
        // back into the list being iterated.
        monitoring = true;
        ProcessLifecycleObserver.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        flushPending();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entries flagged by releasePending are skipped. Every entry is discarded afterwards,
     * including those whose addListener call returned early because the config was disabled.
     */
    private synchronized void flushPending() {
        if (pendingObservers.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (PendingObserver observer : pendingObservers) {
                if (!observer.notified) {
                    addListener(observer.owner, observer.listener);
                }
            }
            pendingObservers.clear();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void unregister() {
        // Undoes both registrations from startMonitoring, but leaves monitoring set and does not
        // pause the timer.
        ProcessLifecycleObserver.getInstance().removeObserver(this);  //应用程序进入退出监听
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportCachedAds(HashMap<Integer, CachedAdEntry> positions) {
        // An empty map returns at once without notifying anyone.
        if (positions.size() == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // HashMap iteration order is unspecified, so listeners may see positions in any order.
        // Each entry is marked used before it is notified and reported.
        for (Map.Entry<Integer, CachedAdEntry> entry : positions.entrySet()) {
            CachedAdEntry cachedAdEntry = entry.getValue();
            cachedAdEntry.setUsed(true);
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + cachedAdEntry.loader.getPositionType() + StringDecoder.decode("")
                    + cachedAdEntry.loader.getPositionId() + StringDecoder.decode("")
                    + cachedAdEntry.loader.getEcpm();
            notifyPositionListeners(cachedAdEntry.loader.getPositionType(), cachedAdEntry.loader.getEcpm());
            AdStatisticsReporter.reportAdRequest(cachedAdEntry.loader.getStatisticsAdBean());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static void notifyPositionListeners(final @AdPositionType int position, final double ecpm) {
        if (positionListeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // One UI-thread task is posted per listener in the snapshot. A listener removed after
            // the snapshot may still get this call.
            for (AdEcpmListener listener : positionListeners) {
                ThreadUtils.runInUIThread(() -> {
                    listener.onAdEcpm(position, ecpm);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                });
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void startIfEnabled() {
        // Checks the config here, and triggerStart checks it again before acting.
        if (isAdFrequencyEnabled()) {
            triggerStart();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void triggerStart() {
        if (isAdFrequencyEnabled()) {
            // Calls the handler directly on the caller's thread instead of going through EventBus.
            checkStartEvent(new ForegroundEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static void postForegroundEvent(boolean isForeground) {
        EventBus.getDefault().post(new ForegroundEvent(isForeground));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Holds an owner and listener pair that was queued before monitoring started.
     */
    private static final class PendingObserver {
        /**
         * Set by releasePending once the owner is destroyed; flushPending skips flagged entries.
         */
        private boolean notified;
        private LifecycleOwner owner;
        private AdEcpmListener listener;

        public PendingObserver(LifecycleOwner owner, AdEcpmListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clearReferences() {
            owner = null;
            listener = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
