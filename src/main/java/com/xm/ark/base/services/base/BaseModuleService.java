/*
 * Keeps the Application passed to init in mApplication, so subclasses can use it after
 * initialization.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 描述: 模块服务的基类，保存初始化时的 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }
}
