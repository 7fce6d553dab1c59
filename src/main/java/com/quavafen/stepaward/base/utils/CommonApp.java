/*
 * Keeps one Application reference in a single shared instance so code without a Context can reach
 * it. init stores the reference and getContext returns it, so getContext gives null if it runs
 * before init.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;

/**
 * 应用单例：持有 Application，供无上下文的地方使用
 */
public class CommonApp {

    /**
     * 单例，Kotlin 中以 CommonApp.instance 访问
     */
    public static final CommonApp instance = new CommonApp();

    private Application application;
    private boolean canceled;

    private CommonApp() {
    }

    public static CommonApp getInstance() {
        return instance;
    }

    /**
     * 在 Application.onCreate 中最先调用
     */
    public void init(Application application) {
        this.application = application;
    }

    public Application getContext() {
        return application;
    }

    /**
     * 广告是否被拦截（被拦截时广告位不加载、不展示）
     */
    public boolean isCanceled() {
        return canceled;
    }
}
