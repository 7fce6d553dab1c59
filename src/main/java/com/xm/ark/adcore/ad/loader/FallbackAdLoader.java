/*
 * Loader used when an ad source has no usable loader. After init it records a load failure with
 * code -100 and hands over to the next loader; it never caches.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告源没有可用加载器时的默认Loader：直接记录加载失败
 *
 */
@Deprecated
public class FallbackAdLoader extends AdLoader {

    private final AtomicBoolean bannerShown = new AtomicBoolean(false);

    public FallbackAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, listener, params, posId);
    }

    @Override
    protected void loadAfterInit() {
        // 直接记录加载失败并交给下一个Loader
        loadFailStat(-100, StringDecoder.decode(""));
        // Moving on keeps the request from stopping at this loader.
        loadNext();
    }

    @Override
    public boolean isSupportCache() {
        // Nothing is loaded, so there is nothing to cache.
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        // Only makes the banner container visible; params must hold a non-null container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }
}
