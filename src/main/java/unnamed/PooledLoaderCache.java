/*
 * Keeps cached AdLoader objects in pools keyed by a pool id, each pool being a concurrent sorted
 * set of CachedAdEntry wrappers. Adding a loader wraps what toCache returns and renumbers the
 * impression order of the whole pool. Taking a loader first purges expired and already-shown
 * entries, then hands out the head of the set, discarding it and retrying if it turns out invalid.
 * Removal first tries the set's own lookup and otherwise matches the loader by reference,
 * rebuilding the pool set. Static accessors build new instances or return shared defaults held in
 * a lazily initialised nested holder class.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 带复用逻辑（缓冲池）的 {@link AdLoader} 对象缓存基类。
 */
public abstract class PooledLoaderCache {
    protected String tagPrefix = StringDecoder.decode("");
    /**
     * key：广告池 id
     * value：缓存池中的广告对象集合
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAdEntry>> poolMap = new ConcurrentHashMap<>();

    protected PooledLoaderCache() {
    }

    /**
     * Field initializers run before a constructor body, so the suffix is appended to the default
     * prefix rather than replacing it.
     */
    protected PooledLoaderCache(String debugTagSuffix) {
        this.tagPrefix += StringDecoder.decode("") + debugTagSuffix;
    }

    /**
     * 从缓存池获取排在最前的可用 {@link AdLoader} 对象。
     */
    protected AdLoader takeCachedLoader(String poolId) {
        // Always passes false for isDefaultPool, so a loader taken through this method counts as a
        // cache quote.
        return takeCachedLoaderOrDefault(poolId, false);
    }

    /**
     * Returns null when the pool is unknown, empty, or empty after purging. Otherwise the head of
     * the set is checked again for expiry and transfer-show. If either holds, that entry is
     * dropped and the lookup restarts on the same pool. This repeats until a usable loader is
     * found or the pool runs out.
     */
    protected AdLoader takeCachedLoaderOrDefault(String poolId, boolean isDefaultPool) {
        // The map is a ConcurrentHashMap, which holds no null values, so get returns null only if
        // the key vanished between the two calls.
        if (!poolMap.containsKey(poolId)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAdEntry> adSet = poolMap.get(poolId);
        if (adSet == null || adSet.isEmpty()) {
            return null;
        }

        // Purging first keeps first() from returning a stale entry. The second emptiness check
        // matters because ConcurrentSkipListSet.first throws NoSuchElementException on an empty
        // set.
        removeInvalidEntries(adSet);
        if (adSet.isEmpty()) {
            return null;
        }

        // Every pool set in this class is built without a comparator, so first() is the lowest
        // entry under CachedAdEntry's natural ordering.
        CachedAdEntry entry = adSet.first();
        AdLoader loader = entry.loader;
        if (entry.isExpired()) {
            if (AdCoreManager.isDebug()) {
                if (isDefaultPool) {
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(poolId)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                            .append(StringDecoder.decode("")).toString();
                } else {
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(poolId)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                            .append(StringDecoder.decode("")).toString();
                }
            }
            // 移除当前广告，并在当前广告池重新找一个
            if (!adSet.remove(entry)) {
                // ConcurrentSkipListSet.remove finds elements by compareTo. If that misses, this
                // fallback matches by loader reference and stores a rebuilt set in the map, so
                // adSet may no longer be the pool's set.
                removeFromSet(poolId, adSet, entry);
            }
            // Re-reads the pool from the map, so it sees the rebuilt set when removeFromSet
            // replaced it.
            return takeCachedLoader(poolId);
        }
        // Loaders already handed to the business side are never reused. They are discarded exactly
        // like expired ones.
        if (loader.isHasTransferShow()) {
            if (AdCoreManager.isDebug()) {
                if (isDefaultPool) {
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(poolId)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                            .append(StringDecoder.decode("")).toString();
                } else {
                    new StringBuilder()
                            .append(StringDecoder.decode(""))
                            .append(poolId)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                            .append(StringDecoder.decode("")).toString();
                }
            }
            // 移除当前广告，并在当前广告池重新找一个
            if (!adSet.remove(entry)) {
                removeFromSet(poolId, adSet, entry);
            }
            return takeCachedLoader(poolId);
        }
        if (AdCoreManager.isDebug()) {
            if (isDefaultPool) {
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(poolId)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                        .append(StringDecoder.decode("")).toString();
            } else {
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(poolId)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                        .append(StringDecoder.decode("")).toString();
            }
        }

        if (AdCoreManager.isDebug()) {
            String poolLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + adSet.toString();
        }

        // Only takes from a non-default pool raise the loader's cache quote count.
        if (!isDefaultPool) {
            loader.addCacheQuoteCount();
        }

        // Every successful take overwrites this statistic with -1.0 before the loader is returned.
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        return loader;
    }

    /**
     * @param adResultID 需与 {@link AdLoader#getSessionId()} 匹配的会话 id
     */
    protected AdLoader findLoaderBySession(String strategyDposId, String adResultID) {
        // Unlike takeCachedLoader, this neither removes nor purges anything. It scans in set order
        // and returns the first live, not-yet-shown loader whose session id matches, or null.
        if (adResultID == null) {
            return null;
        }
        if (!poolMap.containsKey(strategyDposId)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdEntry> adSet = poolMap.get(strategyDposId);
        if (adSet == null) {
            return null;
        }

        AdLoader loaderFind = null;
        for (CachedAdEntry entry : adSet) {
            if (entry.isExpired()) {
                continue;
            }
            AdLoader loader = entry.loader;
            // Calling equals on adResultID, which is already non-null, keeps a null session id
            // from throwing.
            if (loader != null && !loader.isHasTransferShow() && adResultID.equals(loader.getSessionId())) {
                loaderFind = loader;
                break;
            }
        }

        return loaderFind;
    }

    /**
     * 从当前缓存池移除与指定条目持有同一 loader 的广告，并以新集合替换原集合。
     */
    private void removeFromSet(String poolId, ConcurrentSkipListSet<CachedAdEntry> adSet, CachedAdEntry assignEntry) {
        // Works on a list copy and swaps a fresh set into the map, instead of mutating adSet in
        // place. Callers holding the old reference must fetch the pool from the map again.
        if (assignEntry == null) {
            return;
        }
        String posId = StringDecoder.decode("") + assignEntry.loader.getPositionId();
        List<CachedAdEntry> entries = new ArrayList<>(adSet);

        CachedAdEntry assignEntryInSet = null;
        // Matches by reference, not by compareTo, so it finds the stored entry even when remove
        // could not. Only the first match is dropped.
        for (CachedAdEntry entry : entries) {
            if (entry.loader == assignEntry.loader) {
                assignEntryInSet = entry;
                break;
            }
        }

        if (assignEntryInSet != null) {
            entries.remove(assignEntryInSet);
        }
        // The new set sorts the remaining entries again by natural ordering.
        poolMap.put(poolId, new ConcurrentSkipListSet<>(entries));
    }

    /**
     * 清除集合中已过期或已向业务方展示的广告。
     */
    protected void removeInvalidEntries(ConcurrentSkipListSet<CachedAdEntry> adSet) {
        // Set iterators are weakly consistent, so removing through the set while iterating throws
        // no ConcurrentModificationException.
        if (adSet == null) {
            return;
        }
        Iterator<CachedAdEntry> itr = adSet.iterator();
        while (itr.hasNext()) {
            CachedAdEntry entry = itr.next();
            if (entry.isExpired()) {
                adSet.remove(entry);
                continue;
            }
            AdLoader loader = entry.loader;
            if (loader.isHasTransferShow()) {
                adSet.remove(entry);
            }
        }
    }

    /**
     * 移除指定的缓存
     */
    protected void removeLoader(String poolId, AdLoader cached) {
        if (poolId == null) {
            return;
        }
        if (!poolMap.containsKey(poolId)) {
            return;
        }
        ConcurrentSkipListSet<CachedAdEntry> adSet = poolMap.get(poolId);
        if (adSet.isEmpty()) {
            return;
        }

        // This makes a fresh wrapper, and remove finds the stored entry only when compareTo
        // returns 0 between them. Otherwise the reference-based fallback runs.
        CachedAdEntry target = CachedAdEntry.of(cached);
        if (adSet.remove(target)) {
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(poolId)
                    .append(StringDecoder.decode(""))
                    .append(cached.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(cached.getTargetWorker() == null ? "" : cached.getTargetWorker().getEffectivePositionId())
                    .append(StringDecoder.decode("")).toString();
        } else {
            // After the fallback, the map holds a new set, so adSet below still refers to the old
            // one.
            removeFromSet(poolId, adSet, target);
        }

        if (AdCoreManager.isDebug()) {
            String poolLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + adSet.toString();
        }
    }

    /**
     * 获取指定广告缓存池的集合，没有时返回 null。
     */
    protected Set<CachedAdEntry> getLoaders(String poolId) {
        // Returns the pool's own set from the map rather than a copy, so changes made by the
        // caller act on the pool.
        if (poolId == null) {
            return null;
        }
        return poolMap.get(poolId);
    }

    /**
     * 获取所有广告缓存池的集合。
     */
    protected Collection<? extends SortedSet<CachedAdEntry>> getAllSets() {
        // A live view of the map's values, so it reflects pools added or replaced later.
        return poolMap.values();
    }

    /**
     * 添加缓存
     */
    protected void addLoader(String poolId, AdLoader loader) {
        // Three kinds of input are dropped without effect: null, loaders that do not support
        // caching, and loaders already shown to the business side.
        if (loader == null) {
            return;
        }
        if (!loader.isSupportCache()) {
            if (AdCoreManager.isDebug()) {
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(poolId)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                        .append(StringDecoder.decode("")).toString();
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            // 已向业务方展示的广告禁止移动到缓存池，丢弃不保留。
            if (AdCoreManager.isDebug()) {
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(poolId)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePositionId())
                        .append(StringDecoder.decode("")).toString();
            }
            return;
        }
        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            // Preload or background mode takes precedence. The high-eCPM mark is applied only when
            // neither mode is set.
            if (worker.isPreloadMode() || worker.isBackgroundMode()) {
                loader.setVADPosIdRequest();
            } else if (worker.isHighEcpmRequest()) {
                loader.setHighEcpmPoolCache();
            }
        }

        // The pool stores what toCache returns, so later takes, session lookups and reference
        // matches see that object.
        AdLoader cachedLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAdEntry> adSet;
        if (poolMap.containsKey(poolId)) {
            adSet = poolMap.get(poolId);
            if (adSet == null) {
                adSet = new ConcurrentSkipListSet<>();
            }
        } else {
            adSet = new ConcurrentSkipListSet<>();
            poolMap.put(poolId, adSet);
        }
        // 加入后为整个集合重新设置展示顺序
        adSet.add(CachedAdEntry.of(cachedLoader));
        // Start is 1 only when a worker exists, preloading is enabled and a succeeded loader is
        // present. Otherwise it is 0.
        int firstImpressionOrder = worker != null ? worker.isPreloadEnabled() && loader.getSucceedLoader() != null ? 1 : 0 : 0;
        // Renumbers every entry in set order, not just the new one. For example, with three
        // entries and start 1 they get orders 1, 2 and 3.
        setImpressionOrders(adSet, firstImpressionOrder);
        if (AdCoreManager.isDebug()) {
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(poolId)
                    .append(StringDecoder.decode(""))
                    .append(cachedLoader.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(cachedLoader.getTargetWorker() == null ? "" : cachedLoader.getTargetWorker().getEffectivePositionId())
                    .append(StringDecoder.decode("")).toString();
        }

        // Needed when the set was created because the stored value was null; in other cases it
        // re-stores the same set.
        poolMap.put(poolId, adSet);

        if (AdCoreManager.isDebug()) {
            String poolLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + adSet.toString();
        }
    }

    /**
     * 将给定集合中的广告全部并入指定缓存池，随后清空给定集合。
     */
    protected void addLoaders(String poolId, Set<CachedAdEntry> loaderList) {
        // Unlike addLoader, no validity checks or impression renumbering happen here.
        String poolIdPrefix = StringDecoder.decode("") + poolId + StringDecoder.decode("");
        if (loaderList == null || loaderList.isEmpty()) {
            String emptyLog = StringDecoder.decode("") + poolId + StringDecoder.decode("");
            return;
        }
        String addingLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + loaderList.toString();

        ConcurrentSkipListSet<CachedAdEntry> adSet;
        if (poolMap.containsKey(poolId)) {
            adSet = poolMap.get(poolId);
            if (adSet == null) {
                adSet = new ConcurrentSkipListSet<>();
                poolMap.put(poolId, adSet);
            }
        } else {
            adSet = new ConcurrentSkipListSet<>();
            poolMap.put(poolId, adSet);
        }
        // Entries whose compareTo matches an existing entry are not added twice.
        adSet.addAll(loaderList);
        String mergedLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + adSet.toString();
        // Clears the caller's set after the merge, so its entries end up only in the pool.
        loaderList.clear();
        String clearedLog = StringDecoder.decode("") + poolId + StringDecoder.decode("") + loaderList.toString();
    }

    /**
     * 按集合顺序从 start 起依次设置广告的展示顺序。
     */
    private void setImpressionOrders(ConcurrentSkipListSet<CachedAdEntry> adSet, int start) {
        if (adSet == null) {
            return;
        }
        int impressionOrder = start;
        // Iterates in ascending natural order, so lower entries get lower impression orders.
        for (CachedAdEntry cachedLoader : adSet) {
            cachedLoader.loader.setImpressionOrder(impressionOrder++);
        }
    }

    /**
     * 检查广告缓存池是否存在任何能被使用的广告。<br>
     * 若广告池中仅存在已向业务方展示的广告，会移除该广告并认为广告池不存在任何可用广告。本方法内部会清理掉缓存池中的无效广告。
     */
    protected boolean hasLoaders(String poolId) {
        // Has a side effect: the purge permanently removes expired and shown entries from the
        // pool.
        if (poolId == null) {
            return false;
        }
        if (!poolMap.containsKey(poolId)) {
            return false;
        }
        ConcurrentSkipListSet<CachedAdEntry> adSet = poolMap.get(poolId);
        removeInvalidEntries(adSet);
        return !(adSet == null || adSet.isEmpty());
    }

    /**
     * 创建一个新的 {@link HighEcpmAdLoaderCache} 对象，tag 前附加固定前缀。
     */
    public static HighEcpmAdLoaderCache createReporter(String tag) {
        // Each call builds a new instance with the tag prefixed.
        return new AdLoaderRegistryImpl(StringDecoder.decode("") + tag);
    }

    /**
     * 获取默认的 {@link HighEcpmAdLoaderCache} 单例。
     */
    public static HighEcpmAdLoaderCache getDefaultReporter() {
        // The first access to the holder class creates all three shared instances at once.
        HighEcpmAdLoaderCache reporter = Providers.dcSingleton;
        for (int i = 0; i < 10; i++) {
        }
        return reporter;
    }

    /**
     * 创建一个新的 {@link PositionAdLoaderCache} 对象。
     */
    public static PositionAdLoaderCache createTracker(String tag) {
        // Unlike createReporter, the tag is passed through without a prefix.
        return new AdLoaderPoolImpl(tag);
    }

    /**
     * 获取默认的 {@link PositionAdLoaderCache} 单例。
     */
    public static PositionAdLoaderCache getDefaultTracker() {
        PositionAdLoaderCache tracker = Providers.ccSingleton;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tracker;
    }

    /**
     * 获取默认的 {@link AdLoaderCache} 单例。
     */
    public static AdLoaderCache getDefaultCache() {
        AdLoaderCache cache = Providers.acSingleton;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cache;
    }

    /**
     * 使用静态内部类实现的 lazy 单例供应商（仅供内部使用）。
     */
    private static class Providers {
        /**
         * The JVM runs a nested class's static initialisation on first use, under its class-init
         * lock. This gives thread-safe lazy creation without explicit locking.
         */
        private static final HighEcpmAdLoaderCache dcSingleton = new AdLoaderRegistryImpl();
        private static final PositionAdLoaderCache ccSingleton = new AdLoaderPoolImpl();
        private static final AdLoaderCache acSingleton = new AdLoaderPool();
    }
}
