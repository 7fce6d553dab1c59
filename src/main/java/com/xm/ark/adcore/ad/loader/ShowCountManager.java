/*
 * Process-wide singleton counting ad shows per position key, per position type (today and total)
 * and per source type. Each count object is loaded from AdConfigCache on first use, kept in
 * memory, and written back after each increment. Daily counts are cleared when their creation time
 * is not today; total counts are never cleared here. Every public method is synchronized on the
 * instance, so reads, daily resets and increments don't interleave.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Calendar;
import java.util.Map;

import unnamed.AdConfigCache;

/**
 * 广告展示次数：按广告位、广告类型、广告源计数，当天的计数次日清零，保存在 {@link AdConfigCache}
 */
public final class ShowCountManager {

    private AdConfigCache.PositionShowCount positionCount;
    private AdConfigCache.TypeShowCount typeCount;
    private AdConfigCache.SourceShowCount sourceCount;

    private ShowCountManager() {
    }

    public static ShowCountManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Compares year and day of year in the default time zone: 23:59 and 00:01 the next day differ,
     * so a reset follows.
     */
    private static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A null key or an absent key counts as 0.
     */
    private static <K> int get(Map<K, Integer> map, K key) {
        if (key == null) {
            return 0;
        }
        Integer count = map.get(key);
        return count == null ? 0 : count;
    }

    /**
     * Null keys are ignored, so the maps never store one.
     */
    private static <K> void increase(Map<K, Integer> map, K key) {
        if (key != null) {
            map.put(key, get(map, key) + 1);
        }
    }

    private AdConfigCache.PositionShowCount positionCount() {
        if (positionCount == null) {
            positionCount = AdConfigCache.loadPositionShowCount();
        }
        // The reset is only in memory until a record call saves. A read after midnight returns 0
        // while the cache still holds yesterday's counts.
        if (!isToday(positionCount.creationTime)) {
            positionCount.positionShowCounts.clear();
            // Resetting the time to now makes this happen at most once per day.
            positionCount.creationTime = System.currentTimeMillis();
        }
        return positionCount;
    }

    private AdConfigCache.TypeShowCount typeCount() {
        if (typeCount == null) {
            typeCount = AdConfigCache.loadTypeShowCount();
        }
        if (!isToday(typeCount.creationTime)) {
            typeCount.typeShowCounts.clear();
            typeCount.typeShowCountsExcludeBingomobi.clear();
            typeCount.creationTime = System.currentTimeMillis();
        }
        return typeCount;
    }

    private AdConfigCache.SourceShowCount sourceCount() {
        if (sourceCount == null) {
            sourceCount = AdConfigCache.loadSourceShowCount();
        }
        if (!isToday(sourceCount.creationTime)) {
            sourceCount.sourceShowCounts.clear();
            sourceCount.creationTime = System.currentTimeMillis();
        }
        return sourceCount;
    }

    /**
     * 广告位今日的展示次数
     */
    public synchronized int getShowCount(String key) {
        return get(positionCount().positionShowCounts, key);
    }

    public synchronized void recordShowCount(String key) {
        AdConfigCache.PositionShowCount count = positionCount();
        increase(count.positionShowCounts, key);
        AdConfigCache.savePositionShowCount(count);
    }

    /**
     * 记录一次展示：广告类型（今日与累计）与广告源（今日）各加一
     */
    public synchronized void recordShow(AdLoader loader) {
        AdConfigCache.TypeShowCount types = typeCount();
        // The same type is counted today and in total; only today's count is reset daily.
        increase(types.typeShowCounts, loader.getPositionType());
        increase(types.totalTypeShowCounts, loader.getPositionType());
        AdConfigCache.saveTypeShowCount(types);
        // Type counts are recorded for every loader, source counts only when it has a source.
        if (loader.getSource() != null) {
            AdConfigCache.SourceShowCount sources = sourceCount();
            increase(sources.sourceShowCounts, loader.getSource().getSourceType());
            AdConfigCache.saveSourceShowCount(sources);
        }
    }

    public synchronized int getTodayCount(int positionType) {
        return get(typeCount().typeShowCounts, positionType);
    }

    public synchronized int getTotalCount(int positionType) {
        return get(typeCount().totalTypeShowCounts, positionType);
    }

    private static class Holder {
        /**
         * Created on the first getInstance; class initialization guarantees a single instance.
         */
        private static final ShowCountManager INSTANCE = new ShowCountManager();
    }
}
