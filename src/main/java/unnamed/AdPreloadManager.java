/*
 * Preloads ads per product ID and keeps one cached loader for each ID, along with its load time,
 * so that expired entries can be reloaded. A call to requestAd either returns early, because the
 * ID has a fresh cached loader or is already loading, or it queues the request once five loads are
 * running, or it starts an AdWorker. The worker's success and failure callbacks clear the ID's
 * loading entry, start the next queued request and try a cache refresh. The read-write lock guards
 * the loading set, since that set is a plain HashSet.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预请求广告类
 */
public class AdPreloadManager {
    // 日志标签
    private static final String logTag = StringDecoder.decode("");
    
    // 单例实例
    private static volatile AdPreloadManager instance;

    // 缓存AdLoader的ConcurrentMap
    private ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap<>();
    // 缓存加载时间的ConcurrentMap
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 当前正在加载的请求集合
    private volatile Set<SceneAdRequest> loadingRequests = new HashSet<>();
    // 缓存超时时间，默认45分钟
    private static long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(45);
    // 上次刷新缓存的时间
    private volatile long lastCleanupTime;
    // 读写锁
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    // 待处理的请求队列
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    /**
     * 私有构造函数，防止外部实例化
     */
    private AdPreloadManager() {
    }

    /**
     * 从加载中的请求中移除指定产品ID的请求
     *
     * @param productId 产品ID
     */
    private void removeLoadingByProductId(String productId) {
        // The write lock is needed because loadingRequests is not thread-safe. Matches are
        // collected first and removed afterwards, because removing while iterating would break the
        // iterator; every request with this ID is removed, not just one.
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> needRemove = new ArrayList<>();
            for (SceneAdRequest sceneAdRequest : loadingRequests) {
                if (sceneAdRequest.getAdProductId().equals(productId)) {
                    needRemove.add(sceneAdRequest);
                }
            }
            loadingRequests.removeAll(needRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 检查指定的请求是否正在加载
     *
     * @param request 要检查的SceneAdRequest
     * @return 如果正在加载返回true，否则返回false
     */
    private boolean isRequesting(SceneAdRequest request) {
        // A request counts as in flight when any loading request has the same product ID, even if
        // it is a different request object.
        lock.readLock().lock();
        try {
            for (SceneAdRequest loadingRequest : loadingRequests) {
                if (loadingRequest.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 添加一个新的加载请求到加载中的请求集合
     *
     * @param request 要添加的SceneAdRequest
     */
    private void addLoadingRequest(SceneAdRequest request) {
        lock.writeLock().lock();
        try {
            loadingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 加载下一个待处理的请求
     *
     * <p>
     * 该方法从待处理请求队列中取出下一个请求进行加载。如果队列为空或无法获取顶部活动，则不执行任何操作。
     * </p>
     *
     * @see #loadAd(Activity, SceneAdRequest)
     */
    private void loadNextPending() {
        // With no top activity the method returns before polling, so the pending request stays
        // queued.
        Activity activity = AdCoreManager.getTopActivity();
        if (activity == null) {
            return;
        }
        SceneAdRequest request = pendingRequests.poll();
        // A polled request with an empty product ID is dropped, not loaded.
        if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
            // This call goes back through requestAd, so the request is checked again against the
            // cache, the in-flight set and the cap of five, and it may be queued again.
            loadAd(activity, request);
        }
    }

    /**
     * 获取单例实例
     *
     * @return AdPreloadManager的单例实例
     */
    public static AdPreloadManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查指定产品ID的缓存是否已过期。
     *
     * <p>如果没有该产品ID的加载时间记录，或者距最后一次加载已超过缓存超时时间，则返回true；
     * 否则，返回false。</p>
     *
     * @param productId 需要检查的`AdLoader`的产品ID。
     * @return 如果缓存已过期，返回true；否则，返回false。
     */
    private boolean isCacheExpired(String productId) {
        Long loadTime = loadTimes.get(productId);
        // A missing record counts as expired. With the default 45 minutes (2,700,000 ms), an entry
        // loaded at time t is expired from exactly t + 2,700,000, because the test uses >=.
        return loadTime == null || System.currentTimeMillis() - loadTime >= cacheTimeoutMillis;
    }

    /**
     * 将请求添加到待处理请求队列中
     *
     * @param sceneAdRequest 要添加到队列中的SceneAdRequest
     */
    private void queueRequest(SceneAdRequest sceneAdRequest) {
        // The queue allows duplicates, so the same request can wait in it more than once.
        pendingRequests.add(sceneAdRequest);
    }

    /**
     * 刷新缓存
     *
     * <p>
     * 距上次刷新超过缓存超时时间且没有正在加载或等待中的请求时，重新加载过期的缓存项。
     * </p>
     *
     * @see #isCacheExpired(String)
     * @see #loadAd(Activity, SceneAdRequest)
     */
    private void refreshCache() {
        long currentTime = System.currentTimeMillis();
        // The refresh runs at most once per timeout period and only when nothing is loading or
        // queued. lastCleanupTime starts at zero, so the first idle call passes the time test.
        if (currentTime - lastCleanupTime >= cacheTimeoutMillis && loadingRequests.size() == 0 && pendingRequests.size() == 0) {
            StringDecoder.decode("");
            // The timestamp is updated before any reload starts, so calls made during this pass
            // are held off until a full period has elapsed again.
            lastCleanupTime = currentTime;
            Iterator<String> iterator = loaderCache.keySet().iterator();
            while (iterator.hasNext()) {
                String productId = iterator.next();
                // Entries with a loader and an unexpired load time are left alone.
                if (loaderCache.get(productId) != null && !isCacheExpired(productId)) {
                    continue;
                }
                // 需要刷新缓存了
                Activity activity = AdCoreManager.getTopActivity();
                // The top activity is read again for each entry; without one, this entry is
                // skipped but the loop continues.
                if (activity == null) {
                    continue;
                }
                AdLoader loader = loaderCache.get(productId);
                if (loader != null) {
                    // The loader's own request is reused. Once five reloads are running, further
                    // ones go to the pending queue.
                    loadAd(activity, loader.getSceneAdRequest());
                }
            }
        }
    }

    /**
     * 请求加载广告
     *
     * @param activity       当前Activity
     * @param sceneAdRequest 广告请求信息
     * @param forceCache     是否强制使用缓存
     */
    public void requestAd(Activity activity, SceneAdRequest sceneAdRequest, boolean forceCache) {
        // Returns without loading if there is no usable activity.
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            return;
        }

        String productId = sceneAdRequest.getAdProductId();

        // 如果有缓存，没有过期，则直接返回
        if (loaderCache.get(productId) != null && !isCacheExpired(productId)) {
            // A fresh cached loader exists, so no new load is started.
            String message = StringDecoder.decode("") + productId;
            return;
        }

        // 同一广告位是不是正在请求中
        if (isRequesting(sceneAdRequest)) {
            // Prevents a second concurrent load for the same product ID.
            String message = StringDecoder.decode("") + productId;
            return;
        }

        // 并行请求数达到上限时加入等待队列
        if (loadingRequests.size() >= 5) {
            // At five running loads the request waits here; loadNextPending takes it after the
            // next success or failure callback.
            queueRequest(sceneAdRequest);
            String message = StringDecoder.decode("") + productId;
            return;
        }

        String message = StringDecoder.decode("") + productId;

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        // forceCache comes from the caller; loadAd always passes false.
        adWorkerParams.setForceCache(forceCache);
        AdWorker adWorker = new AdWorker(activity, sceneAdRequest, adWorkerParams);
        adWorker.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = adWorker.getCurrentLoader();
                if (loader != null) {
                    // The value cached is the result of toCache(), and the load time is recorded
                    // so that isCacheExpired can age the entry.
                    loaderCache.put(productId, loader.toCache());
                    loadTimes.put(productId, System.currentTimeMillis());
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + productId;
                    // The loading entry is cleared before loadNextPending and refreshCache, so
                    // both of them see a freed slot.
                    removeLoadingByProductId(productId);
                    loadNextPending();
                    refreshCache();
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // On failure nothing is cached and loadTimes is unchanged, so the ID still counts
                // as expired and a later requestAd will try again.
                removeLoadingByProductId(productId);
                loadNextPending();
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + productId;
                refreshCache();
            }
        });
        // The request is marked as loading before the load starts, so a callback that arrives
        // during restartLoad still finds an entry to remove.
        addLoadingRequest(sceneAdRequest);
        adWorker.restartLoad();
    }

    /**
     * 设置缓存的超时时间（分钟）
     *
     * @param timeoutMinutes 超时时间，以分钟为单位
     */
    public void setCacheTimeoutMinutes(int timeoutMinutes) {
        // The field is static, so the new timeout applies to every entry, including ones already
        // cached. For example, 10 gives 600,000 ms, and 0 makes every entry expired at once.
        cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(timeoutMinutes);
    }

    /**
     * 加载广告的方法，不强制使用缓存。
     *
     * @param activity       当前的Activity。
     * @param sceneAdRequest 广告请求对象。
     */
    public void loadAd(Activity activity, SceneAdRequest sceneAdRequest) {
        requestAd(activity, sceneAdRequest, false);
    }
}
