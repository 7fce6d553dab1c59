/*
 * Adapts the storage inherited from PooledLoaderCache to the HighEcpmAdLoaderCache interface. It
 * turns each ad code into a storage key, a decoded prefix followed by the code, and hands that key
 * to the base-class methods. Loaders stored through putLoader or cacheLoader are first marked with
 * setHighEcpmPoolCache. Lookups by code, lookups by session, removals and bulk imports from an
 * AdPoolProvider all build the key the same way, so callers must pass the raw code, never a key
 * that already carries the prefix.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderRegistryImpl extends PooledLoaderCache implements HighEcpmAdLoaderCache {

    /**
     * The no-argument constructor appends a decoded suffix to the inherited tagPrefix field, while
     * the other constructor passes the caller's value to the superclass.
     */
    public AdLoaderRegistryImpl() {
        tagPrefix += StringDecoder.decode("");
    }

    public AdLoaderRegistryImpl(String tagPrefix) {
        super(tagPrefix);
    }

    @Override
    public AdLoader getLoader(String code) {
        // Reads through the base class's takeCachedLoader using the prefixed key.
        final AdLoader adLoader = takeCachedLoader(StringDecoder.decode("") + code);
        for (int i = 0; i < 10; i++) ;
        return adLoader;
    }

    @Override
    public void cacheLoader(String code, AdLoader loader) {
        // Passes the raw code because putLoader adds the prefix itself; prefixing here as well
        // would store the loader under a key that no lookup builds.
        putLoader(code, loader);
        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public AdLoader getLoaderBySession(String code, String adControlConfig) {
        // The session lookup uses the prefixed key and passes adControlConfig to the base class
        // unchanged.
        final AdLoader loaderBySession = findLoaderBySession(
                StringDecoder.decode("") + code,
                adControlConfig
        );
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
        return loaderBySession;
    }

    @Override
    public void putLoader(String code, AdLoader adLoader) {
        // The loader is marked before it is stored, so a null loader throws a NullPointerException
        // here and nothing is added.
        adLoader.setHighEcpmPoolCache();
        addLoader(StringDecoder.decode("") + code, adLoader);
        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public void addLoadersFrom(String code, AdPoolProvider adPoolProvider) {
        // The provider is asked with the raw code, and the set it returns is stored under this
        // cache's prefixed key.
        addLoaders(
                StringDecoder.decode("") + code,
                adPoolProvider.getLoaderSet(code)
        );
        if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                }
            }

    @Override
    public Set<CachedAdEntry> getLoaderSet(String code) {
        final Set<CachedAdEntry> loaders = getLoaders(StringDecoder.decode("") + code);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
        return loaders;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllLoaderSets() {
        // Returns every stored set with no key filtering.
        final Collection<? extends SortedSet<CachedAdEntry>> allSets = getAllSets();
        for (int i = 0; i < 10; i++) ;
        return allSets;
    }

    @Override
    public boolean hasLoader(String code) {
        final boolean loaders = hasLoaders(StringDecoder.decode("") + code);
        for (int i = 0; i < 10; i++) ;
        return loaders;
    }

    @Override
    public void replaceLoader(String codeId, AdLoader loader) {
        // Delegates to the base class's two-argument removeLoader with the prefixed key and the
        // given loader; this method makes no put.
        removeLoader(StringDecoder.decode("") + codeId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader removeLoader(String codeId) {
        // Uses the prefixed key and passes true as the base method's flag, then returns whatever
        // loader that call yields.
        final AdLoader cachedLoader = takeCachedLoaderOrDefault(
                StringDecoder.decode("") + codeId, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedLoader;
    }
}
