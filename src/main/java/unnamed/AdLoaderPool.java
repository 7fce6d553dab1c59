/*
 * Caches ad loaders in pooled sets held by the inherited PooledLoaderCache. Every position-keyed
 * method builds its key as a decoded prefix followed by the position id, then hands off to an
 * inherited helper such as addLoader, takeCachedLoader, hasLoaders or removeLoader. Storing and
 * lookup use the same prefix, so keys built here match each other. isLoaderCached works
 * differently: it reads the shared poolMap under a key built from the source, then scans that set
 * for a loader whose worker serves the requested position.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.NumberDecoder;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器的缓存池
 */
public final class AdLoaderPool extends PooledLoaderCache implements AdLoaderCache {

    /**
     * Appends a decoded suffix to the inherited tagPrefix, so the superclass sees the extended
     * prefix from construction on.
     */
    public AdLoaderPool() {
        super.tagPrefix += NumberDecoder.decode("");
    }

    public void putLoader3(String positionId, AdLoader loader){
        // The loader is flagged with setAdCodeSharePoolCache before addLoader stores it under the
        // prefixed key.
        loader.setAdCodeSharePoolCache();
        addLoader(NumberDecoder.decode("") + positionId, loader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader getLoader(String positionId) {
        // Uses the same prefix as putLoader3, so a loader added under a bare position id is not
        // found here.
        AdLoader loader = takeCachedLoader(NumberDecoder.decode("") + positionId);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public void cacheLoader(String positionId, AdLoader loader) {
        // Forwards to putLoader3, so both entry points flag and store a loader the same way.
        putLoader3(positionId,loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdLoader getLoaderBySession(String positionId, String source) {
        // Only positionId gets the prefix; source is passed to the session lookup unchanged.
        AdLoader loader = findLoaderBySession(NumberDecoder.decode("") + positionId, source);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    @Override
    public boolean isLoaded(String positionId) {
        boolean hasLoaders = hasLoaders(NumberDecoder.decode("") + positionId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasLoaders;
    }

    @Override
    public Set<CachedAdEntry> getLoaderSet(String positionId) {
        Set<CachedAdEntry> set = getLoaders(NumberDecoder.decode("") + positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return set;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllLoaderSets() {
        // The raw Collection is returned through the wildcard return type without a cast.
        Collection collection = getAllSets();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return collection;
    }

    @Override
    public AdLoader findLoader(String positionId) {
        // Same prefixed key as getLoader, with true as the second argument to
        // takeCachedLoaderOrDefault.
        AdLoader loader = takeCachedLoaderOrDefault(NumberDecoder.decode("") + positionId, true);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public boolean isLoaderCached(String positionId, String source) {
        // A null source returns false before any key is built; concatenating null would otherwise
        // produce a key ending in the text "null".
        if (source == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        // The pool key comes from source, not positionId; positionId is instead matched against
        // each worker's effective position id.
        String poolKey = NumberDecoder.decode("") + source;
        if (poolMap.containsKey(poolKey)) {
            ConcurrentSkipListSet<CachedAdEntry> set = poolMap.get(poolKey);
            // Invalid entries are pruned before the scan, so only entries left in the set can
            // produce a match.
            removeInvalidEntries(set);
            if (AdCoreManager.isDebug()) {
                String message = NumberDecoder.decode("") + poolKey + NumberDecoder.decode("") + set.toString();
            }
            for (CachedAdEntry entry : set) {
                AdLoader targetLoader = entry.loader;
                AdWorker adWorker = targetLoader.getTargetWorker();
                // Loaders without a target worker are skipped, and the first match returns true.
                // For example, with source "s" and positionId "p1", an entry under the prefixed
                // "s" key whose worker reports "p1" yields true.
                if (adWorker != null && adWorker.getEffectivePositionId().equals(positionId)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        // Although the method is named putLoader, it removes the given loader from the set under
        // the prefixed key; putLoader3 or cacheLoader add loaders.
        removeLoader(NumberDecoder.decode("") + positionId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
