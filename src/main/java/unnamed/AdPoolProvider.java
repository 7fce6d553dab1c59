package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告缓存池的公共操作
 */
public interface AdPoolProvider {
    /**
     * 把加载成功的广告放入缓存池
     */
    void cacheLoader(String poolId, AdLoader loader);

    /**
     * 取缓存池中属于指定请求会话的广告
     */
    AdLoader getLoaderBySession(String poolId, String sessionId);

    /**
     * 缓存池中的广告集合
     */
    Set<CachedAdEntry> getLoaderSet(String poolId);

    /**
     * 所有缓存池的广告集合
     */
    Collection<? extends SortedSet<CachedAdEntry>> getAllLoaderSets();
}
