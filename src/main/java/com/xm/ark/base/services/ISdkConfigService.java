package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * 描述: 广告展示、点击次数等配置服务
 */
public interface ISdkConfigService extends IModuleService {

    /**
     * 广告展示次数
     */
    int getAdShowTimes(Context context);

    /**
     * 广告点击次数
     */
    int getAdClickTimes(Context context);
}
