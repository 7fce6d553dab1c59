package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 描述: 模块服务，由 ModuleService 创建并初始化
 */
public interface IModuleService {

    void init(Application application);
}
