/*
 * Picks one cached ad entry per ad position type and reports the picks to a listener. A refresh
 * runs a composite selector over two pools, and each pool walks its sorted entry sets, taking from
 * each set the first entry that passes a filter chain. The chain checks cache age, then a
 * per-position eCPM floor from the global frequency config, then the loader's transfer-show flag.
 * The composite merges both pools' picks by position type, keeping the higher eCPM, then drops
 * entries marked used, and the remaining map goes to the listener. Eligibility is recomputed on
 * each refresh from the current clock and global config.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.AdConfigCache;
import unnamed.CachedAdEntry;
import unnamed.PooledLoaderCache;

/**
 * Construct with a listener, then call refresh off the main thread, as its annotation requires.
 */
class AdCacheDispatcher {

    /**
     * Composite of the high-eCPM selector and then the share selector; on equal eCPM the entry
     * inserted first stays, so this order decides ties between the two pools.
     */
    private final CacheSelector selector;
    /**
     * May be null; refresh then still runs the selection, including the used-marking done while
     * merging, but reports nothing.
     */
    private final CacheReportListener listener;
    /**
     * Head of the filter chain; accept runs the expire check first, then frequency, then
     * transfer-show, because each filter asks its next link before applying its own test.
     */
    private final CacheFilter filter;

    public AdCacheDispatcher(CacheReportListener listener) {
        this.listener = listener;
        // Last link of the chain: with a null next, the expire check starts from an accepting
        // result.
        BaseCacheFilter expireFilter = new ExpireFilter(null);
        BaseCacheFilter frequencyFilter = new FrequencyFilter(expireFilter);
        filter = new TransferShowFilter(frequencyFilter);
        CacheSelector highEcpmCacheSelector = new HighEcpmCacheSelector();
        CacheSelector shareCacheSelector = new ShareCacheSelector();
        selector = new CompositeCacheSelector(highEcpmCacheSelector, shareCacheSelector);
    }

    @WorkerThread
    void refresh() {
        // The composite selector always builds a new map; the null check below still makes sure
        // the listener is given an empty map rather than null.
        HashMap<Integer, CachedAdEntry> unionBestCache = selector.select(filter);
        if (listener != null) {
            if (unionBestCache == null) {
                unionBestCache = new HashMap<>();
            }
            // An empty map means no position type currently has a qualifying entry.
            listener.reportCachedAds(unionBestCache);
        }
        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * One link of the chain; true means the entry may be offered for its position type.
     */
    private interface CacheFilter {
        boolean accept(CachedAdEntry entry);
    }

    /**
     * Returns a map from position type to the entry chosen for that type.
     */
    private interface CacheSelector {
        HashMap<Integer, CachedAdEntry> select(CacheFilter filter);
    }

    private static final class CompositeCacheSelector implements CacheSelector {

        /**
         * Queried in insertion order; putBest decides what happens when two selectors return the
         * same position type.
         */
        private final List<CacheSelector> selectors = new ArrayList<>();

        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter filter) {
            // A fresh map per call, so picks from an earlier refresh never carry over into this
            // one.
            HashMap<Integer, CachedAdEntry> unionBestCache = new HashMap<>();
            for (CacheSelector selector : selectors) {
                HashMap<Integer, CachedAdEntry> result = selector.select(filter);
                if (result != null) {
                    for (HashMap.Entry<Integer, CachedAdEntry> entry : result.entrySet()) {
                        putBest(unionBestCache, entry.getKey(), entry.getValue());
                    }
                }
            }

            // Pruning runs after all merging, so an entry marked used during a tie in putBest is
            // removed as well.
            pruneEntries(unionBestCache);

            logSelection(unionBestCache);
            int pauseCount = 12;
            if(Math.floorDiv(pauseCount,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return unionBestCache;
        }

        /**
         * Builds a message per chosen entry; the tag depends on whether the loader belongs to the
         * share pool, the high-eCPM pool or neither.
         */
        private void logSelection(HashMap<Integer, CachedAdEntry> unionBestCache) {
            if (unionBestCache.size() > 0) {
                for (Integer key : unionBestCache.keySet()) {
                    CachedAdEntry entry = unionBestCache.get(key);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        String tag = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? ""
                                : loader.isHighEcpmPoolCache() ? "" : "");
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("")
                                +tag
                                +StringDecoder.decode("")+
                                key + StringDecoder.decode("") +
                                loader.getSceneAdId() + StringDecoder.decode("") +
                                loader.getPositionId() + StringDecoder.decode("") +
                                loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if(Build.BRAND.equals("")){
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        private void pruneEntries(HashMap<Integer, CachedAdEntry> unionBestCache) {
            if (unionBestCache != null && unionBestCache.size() > 0) {
                // Keys are gathered first and removed in a second pass, because removing from the
                // map while iterating its entry set would throw ConcurrentModificationException.
                List<Integer> uses = new ArrayList<>();
                for (Map.Entry<Integer, CachedAdEntry> entry : unionBestCache.entrySet()) {
                    if (entry.getValue().isUsed()) {
                        uses.add(entry.getKey());
                    }
                }
                if (uses.size() > 0) {
                    for (Integer integer : uses) {
                        // The removed entry is needed only to build the message about the dropped
                        // pick.
                        CachedAdEntry entry = unionBestCache.remove(integer);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String tag = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? ""
                                    : loader.isHighEcpmPoolCache() ? "" : "");
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("")
                                    +tag
                                    +StringDecoder.decode("")+
                                    integer + StringDecoder.decode("") +
                                    loader.getSceneAdId() + StringDecoder.decode("") +
                                    loader.getPositionId() + StringDecoder.decode("") +
                                    loader.getEcpm() + StringDecoder.decode("");
                        }
                    }
                }
            }
            long jumpCount = 1L<<26;
            if(jumpCount>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Keeps the entry with the strictly higher eCPM for each key; for example, an existing
         * pick at 5.0 is replaced by a new one at 8.0 but kept against one at 3.0.
         */
        private void putBest(HashMap<Integer, CachedAdEntry> unionBestCache, Integer key,
                             CachedAdEntry entry) {
            if (!unionBestCache.containsKey(key)) {
                unionBestCache.put(key, entry);
            } else {
                CachedAdEntry temp = unionBestCache.get(key);
                // A missing existing entry or loader counts as eCPM 0, so any new entry with
                // positive eCPM replaces it.
                double ecpmTemp = temp != null && temp.loader != null ? temp.loader.getEcpm() : 0;
                int i = Double.compare(entry.loader.getEcpm(), ecpmTemp);
                if (i > 0) {
                    unionBestCache.put(key, entry);
                } else if (i == 0) {
                    if (temp.isUsed() || entry.isUsed()) {
                        temp.setUsed(true);
                    }
                }
            }
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        /**
         * Keeps the selectors in argument order, which fixes the query order in select.
         */
        private CompositeCacheSelector(CacheSelector... selectors) {
            for (CacheSelector selector : selectors) {
                this.selectors.add(selector);
            }
        }
    }

    private static final class ShareCacheSelector implements CacheSelector {
        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter filter) {
            // Candidates come from the default cache pool.
            Collection<? extends SortedSet<CachedAdEntry>> sortedSets = PooledLoaderCache.getDefaultCache()
                    .getAllLoaderSets();
            if (sortedSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAdEntry> maxEcpmCache = new HashMap<>();
            Iterator<? extends SortedSet<CachedAdEntry>> iterator = sortedSets.iterator();
            while (iterator.hasNext()) {
                SortedSet<CachedAdEntry> hpLoaders = iterator.next();
                // Only the first entry in each sorted set that passes the filter is considered:
                // every branch below ends in break, so later entries in that set are never
                // examined even if they would pass.
                for (CachedAdEntry cacheLoader : hpLoaders) {
                    if (filter.accept(cacheLoader)) {
                        AdLoader topOne = cacheLoader.loader;
                        int positionType = topOne.getPositionType();
                        // A used entry always overwrites the slot for its type, so the composite
                        // will prune that type unless the other pool offers a strictly higher
                        // eCPM.
                        if (cacheLoader.isUsed()) {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("")
                                    + topOne.getPositionType() + StringDecoder.decode("") +
                                    topOne.getPositionId() + StringDecoder.decode("") +
                                    topOne.getEcpm() + StringDecoder.decode("");
                            maxEcpmCache.put(positionType, cacheLoader);
                            break;
                        }
                        // An unused entry only fills an empty slot, so among unused picks of the
                        // same type the first set visited wins; sets are not compared by eCPM
                        // here.
                        if (maxEcpmCache.get(positionType) == null) {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("")
                                    + topOne.getPositionType() + StringDecoder.decode("") +
                                    topOne.getPositionId() + StringDecoder.decode("") +
                                    topOne.getEcpm();
                            maxEcpmCache.put(positionType, cacheLoader);
                        }
                        break;
                    }
                }
            }
            // Builds a message for each pick; an empty map means no set produced an accepted
            // entry.
            if (maxEcpmCache.size() > 0) {
                for (Integer key : maxEcpmCache.keySet()) {
                    CachedAdEntry entry = maxEcpmCache.get(key);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("")+
                                key + StringDecoder.decode("") +
                                loader.getPositionId() + StringDecoder.decode("") +
                                loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            for(int i=0;i<10;i++)
            {
            }
            return maxEcpmCache;
        }


    }

    private static final class HighEcpmCacheSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CachedAdEntry> select(CacheFilter filter) {
            // Same selection rules as ShareCacheSelector, but the sorted sets are read from the
            // default reporter pool.
            Collection<? extends SortedSet<CachedAdEntry>> sortedSets =
                    PooledLoaderCache.getDefaultReporter().getAllLoaderSets();
            if (sortedSets.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAdEntry> maxEcpmCache = new HashMap<>();
            Iterator<? extends SortedSet<CachedAdEntry>> iterator = sortedSets.iterator();
            while (iterator.hasNext()) {
                SortedSet<CachedAdEntry> hpLoaders = iterator.next();
                for (CachedAdEntry cacheLoader : hpLoaders) {
                    // As in the share selector, only the first accepted entry of each set counts,
                    // and a used entry overwrites any earlier pick for its type.
                    if (filter.accept(cacheLoader)) {
                        AdLoader topOne = cacheLoader.loader;
                        int positionType = topOne.getPositionType();
                        if (cacheLoader.isUsed()) {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("")+
                                    topOne.getPositionType() + StringDecoder.decode("") +
                                    topOne.getPositionId() + StringDecoder.decode("") +
                                    topOne.getEcpm()+ StringDecoder.decode("");
                            maxEcpmCache.put(positionType, cacheLoader);
                            break;
                        }
                        if (maxEcpmCache.get(positionType) == null) {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("")+
                                            topOne.getPositionType() + StringDecoder.decode("") +
                                            topOne.getPositionId()+ StringDecoder.decode("") +
                                            topOne.getEcpm();
                            maxEcpmCache.put(positionType, cacheLoader);
                        }
                        break;
                    }
                }
            }
            // Builds a message for each pick made from this pool.
            if (maxEcpmCache.size() > 0) {
                for (Integer key : maxEcpmCache.keySet()) {
                    CachedAdEntry entry = maxEcpmCache.get(key);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("")+
                                        key + StringDecoder.decode("") +
                                loader.getPositionId() + StringDecoder.decode("") +
                                loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return maxEcpmCache;
        }


    }

    /**
     * Subclasses ask next first and combine its verdict with their own test; a null next acts as
     * accept-all.
     */
    private abstract static class BaseCacheFilter implements CacheFilter {

        protected CacheFilter next;

        public BaseCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Null when no global config is loaded; each call goes back to loadGlobalConfig, so a
         * check uses whatever config is loaded at that moment.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null ?
                    AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * Accepts entries that have been cached for at least the configured
     * number of minutes (10 when there is no config).
     */
    private static final class ExpireFilter extends BaseCacheFilter {

        public ExpireFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            boolean result = true;
            if (next != null) {
                result = next.accept(entry);
            }
            if (result) {
                // Minutes an entry must sit in the cache before it is offered; 10 unless the
                // config gives highPriceCacheTime.
                int cacheExpire = 10;
                if (getFrequencyConfig() != null) {
                    cacheExpire = getFrequencyConfig().highPriceCacheTime;
                }
                // Age is measured against elapsedRealtime, so the cached time has to come from the
                // same clock for the difference to hold.
                long cacheTime = entry.getCachedAtMillis();
                long now = SystemClock.elapsedRealtime();
                long duration = now - cacheTime;
                // 60000L makes the product a long, so large minute values cannot overflow int.
                // Example: 5 minutes gives 300000 ms; an entry cached 299 s ago is rejected and
                // one cached 300 s ago passes.
                boolean expired = duration >= cacheExpire * 60000L;
                int positionType = entry.loader.getPositionType();
                String positionId = entry.loader.getPositionId();
                StringDecoder.decode("");
                String msg = StringDecoder.decode("")
                                + positionType + StringDecoder.decode("")
                                + positionId + StringDecoder.decode("")
                                + (duration / 1000L) + StringDecoder.decode("")
                                + (cacheExpire) + StringDecoder.decode("")
                                + StringDecoder.decode(expired ? "" : "");
                // The age test replaces the result only when next had accepted, so an upstream
                // rejection is never turned into acceptance.
                result = expired;
            }
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return result;
        }

    }

    /**
     * Accepts only entries whose position type appears in the config's high-price list and whose
     * eCPM reaches that type's floor.
     */
    private static final class FrequencyFilter extends BaseCacheFilter {

        public FrequencyFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            boolean result = true;
            if (next != null) {
                result = next.accept(entry);
            }
            // Returns early so the config lookup is skipped when an upstream filter already
            // rejected the entry.
            if (!result) {
                return false;
            }
            AdLoader loader = entry.loader;
            int positionType = loader.getPositionType();
            double ecpm = loader.getEcpm();
            List<GlobalConfigBean.PositionEcpm> highPriceUnShowRecycleFields = null;
            if (getFrequencyConfig()!= null) {
                highPriceUnShowRecycleFields = getFrequencyConfig().highPriceUnShowRecycleFields;
            }
            boolean exist = false;
            if (highPriceUnShowRecycleFields != null) {
                // Only the first list item with a matching position type applies; with a floor of
                // 20.0 for type 3, eCPM 25.0 passes and 15.0 fails.
                for (GlobalConfigBean.PositionEcpm position : highPriceUnShowRecycleFields) {
                    if (positionType == position.positionType) {
                        exist = true;
                        result = ecpm >= position.ecpm;
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("")
                                        +positionType + StringDecoder.decode("")
                                        + loader.getPositionId()+ StringDecoder.decode("")
                                        + ecpm + StringDecoder.decode("")
                                        + position.ecpm + StringDecoder.decode("")
                                        + StringDecoder.decode(result ? "" : "");
                        break;
                    }
                }
            }
            // Types missing from the list are rejected, and so is every type when the config or
            // its list is absent.
            if (!exist) {
                StringDecoder.decode("");
                String msg = StringDecoder.decode("")
                        + positionType + StringDecoder.decode("") +
                        loader.getPositionId() + StringDecoder.decode("") +
                        ecpm + StringDecoder.decode("");
                result = false;
            }
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

    }

    /**
     * Last check in the chain: rejects entries whose loader reports a transfer show.
     */
    private static final class TransferShowFilter extends BaseCacheFilter {

        private final SparseArray<String> shownPositions = new SparseArray<>();

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            boolean result = true;
            if (next != null) {
                result = next.accept(entry);
            }
            if (result) {
                // Applied only when the earlier filters accepted, so the flag is never read for an
                // entry that was already rejected.
                result = !entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                String msg = StringDecoder.decode("")
                                + (entry.loader.getPositionType()) + StringDecoder.decode("")
                                + (entry.loader.getPositionId()) + StringDecoder.decode("")
                                + (entry.loader.isHasTransferShow()) + StringDecoder.decode("")
                                + StringDecoder.decode(result ? "" : "");
            }
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

    }


}
