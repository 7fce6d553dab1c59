/*
 * Caches ad loaders per position id by delegating to the inherited PooledLoaderCache helpers and
 * exposing them through PositionAdLoaderCache. Lookups take a loader out through takeCachedLoader,
 * findLoaderBySession or takeCachedLoaderOrDefault, while saveLoader and cacheLoader add one.
 * dispatchLoaders handles a position's surplus entries. It moves share-eligible ones whose ecpm
 * meets the configured threshold into the default cache, then passes the remaining set to
 * addLoaders under the position id.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderPoolImpl extends PooledLoaderCache implements PositionAdLoaderCache {


    public AdLoaderPoolImpl(String tagPrefix) {
        super(tagPrefix);
    }

    /**
     * Unlike the other constructor, this one passes nothing to super and instead extends the
     * inherited tagPrefix field.
     */
    public AdLoaderPoolImpl() {
        tagPrefix += StringDecoder.decode("");
    }

    @Override
    public AdLoader getLoader(String key) {
        AdLoader loader = takeCachedLoader(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        saveLoader(key, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean hasLoader(String positionId) {
        boolean hasLoaders = hasLoaders(positionId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasLoaders;
    }

    @Override
    public AdLoader getLoaderBySession(String sceneAdId, String positionId) {
        // The lookup needs both the scene ad id and the position id, not the position id alone.
        AdLoader loader = findLoaderBySession(sceneAdId, positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 处理多余的广告缓存
     * ecpm 达到分享池门槛且允许放入分享池的广告放入分享池，并从当前集合中移除
     */
    @Override
    public void dispatchLoaders(String positionId, AdPoolProvider loaderProvider) {
        // Removals further down act on this returned set object itself.
        Set<CachedAdEntry> cachedAdEntries = loaderProvider.getLoaderSet(positionId);
        // For a null or empty set nothing is dispatched, and addLoaders is skipped entirely.
        if (cachedAdEntries == null || cachedAdEntries.isEmpty()) {
            String message = StringDecoder.decode("") + positionId + StringDecoder.decode("");
        } else {
            // When sharing is disabled or no threshold is configured, no entry moves, and the
            // whole set goes to addLoaders unchanged.
            if (AdConfigManager.isShareEnabled()) {
                Double shareEcpm = AdConfigManager.getShareEcpm();
                if (shareEcpm != null) {
                    // The test below uses >=, so with a threshold of 10.0 a loader at ecpm 10.0
                    // moves to the share pool and one at 9.9 stays.
                    double fullPriceEcpm = shareEcpm;
                    String ecpmMessage = StringDecoder.decode("") + fullPriceEcpm;

                    // Matches are collected here and removed after the loop, because removing from
                    // cachedAdEntries inside the for-each would disturb iteration over the same
                    // set.
                    Set<CachedAdEntry> needRemoveSet2 = new HashSet<>();

                    for (CachedAdEntry entry : cachedAdEntries) {
                        AdLoader loader = entry.loader;
                        int adType = loader.getPositionType();

                        // ecpm够了就放入扔进分享池
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= fullPriceEcpm) {
                            String key = loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm()
                                    + StringDecoder.decode("") + fullPriceEcpm;

                            // The default cache is keyed by position type as a string, so type 3
                            // becomes "3". Loaders from different positions of the same type
                            // therefore land under one key.
                            PooledLoaderCache.getDefaultCache().cacheLoader(String.valueOf(adType), entry.loader);
                            needRemoveSet2.add(entry);

                        } else {
                            if (!loader.isEnablePutSharePool()) {
                                String tag = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("")
                                        + loader.getPositionId() + StringDecoder.decode("");
                            }
                        }
                    }

                    if (!needRemoveSet2.isEmpty()) {
                        // 已放入分享池的从当前集合中移除
                        for (CachedAdEntry cachedAdEntry : needRemoveSet2) {
                            cachedAdEntries.remove(cachedAdEntry);
                        }
                    }

                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            // Receives the set minus any entries handed to the share pool.
            addLoaders(positionId, cachedAdEntries);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public void putLoader(String tag, AdLoader loader) {
        // Delegates to the inherited two-argument removeLoader with the tag and loader, not to the
        // one-argument removeLoader below.
        removeLoader(tag, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Set<CachedAdEntry> getLoaderSet(String positionId) {
        // The inherited set is returned as is, with no filtering.
        Set<CachedAdEntry> loaders = getLoaders(positionId);
        for (int i = 0; i < 10; i++) {
        }
        return loaders;

    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllLoaderSets() {
        return getAllSets();
    }

    @Override
    public AdLoader removeLoader(String positionId) {
        // Unlike getLoader, this goes through takeCachedLoaderOrDefault, with true as its second
        // argument.
        AdLoader loader = takeCachedLoaderOrDefault(positionId, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    @Override
    public void saveLoader(String positionId, AdLoader adLoader) {
        // Adds a single loader under the position id; cacheLoader also routes through here.
        addLoader(positionId, adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
