package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 能暂存广告的Loader
 */
public interface PositionAdLoaderCache extends AdPoolProvider {

    /**
     * 暂存一个Loader
     */
    void putLoader(String key, AdLoader adLoader);

    /**
     * 根据Loader的key拿到一个Loader
     */
    AdLoader getLoader(String key);

    /**
     * 坑位是否已经有一个Loader
     */
    boolean hasLoader(String key);

    /**
     * 坑位移除一个Loader
     */
    AdLoader removeLoader(String key);

    /**
     * 保存一个Loader
     */
    void saveLoader(String key, AdLoader adLoader);

    /**
     * 把另一个缓存池中该位置的广告并入，ecpm达到分享门槛的放入分享池
     */
    void dispatchLoaders(String positionId, AdPoolProvider loaderProvider);
}
