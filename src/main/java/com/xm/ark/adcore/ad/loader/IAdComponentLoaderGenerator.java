/*
 * Contract an ad platform module implements to build its AdLoader from the context, source,
 * position config item, listener, worker params and position id.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告组件（各广告平台模块）的加载器生成器，由 {@link AdComponentLoaderFactory} 按广告源反射创建
 */
public interface IAdComponentLoaderGenerator {
    /**
     * Arguments follow the order of the AdLoader subclass constructors shown here.
     */
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String positionId);
}
