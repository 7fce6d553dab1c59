/*
 * Contract for a pool of ad loaders keyed by position code: take, check and drop loaders, and
 * merge in loaders from another AdPoolProvider.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 高价广告池（按广告位类型缓存）
 */
public interface HighEcpmAdLoaderCache extends AdPoolProvider {
    /**
     * 取排在最前的可用广告
     */
    AdLoader getLoader(String code);

    /**
     * 放入高价池
     */
    void putLoader(String code, AdLoader adLoader);

    /**
     * 把另一个缓存池中该位置的广告并入高价池
     */
    void addLoadersFrom(String code, AdPoolProvider adPoolProvider);

    boolean hasLoader(String code);

    /**
     * 移除已展示的广告
     */
    void replaceLoader(String codeId, AdLoader loader);

    /**
     * 取排在最前的可用广告（不计引用次数）
     */
    AdLoader removeLoader(String codeId);
}
