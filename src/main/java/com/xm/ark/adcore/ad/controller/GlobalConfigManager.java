/*
 * Fetches global configuration over GlobalConfigNetController and turns it into a GlobalConfigBean
 * for the caller. getInstance lazily creates one shared instance built on the application context.
 * loadGlobalConfig sends the request, parses a successful JSON response with fastjson and passes
 * the bean to onSuccess, or passes the Volley error message to onFail.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 *  全局配置管理器
 *
 */
public class GlobalConfigManager {

    /**
     * 网络控制
     */
    private final GlobalConfigNetController netController;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static GlobalConfigManager instance = null;
    private GlobalConfigManager(Context context) {
        Context ctx = context.getApplicationContext();
        netController = new GlobalConfigNetController(ctx);
    }
    /**
     * Only the first caller's context is used; later ones are ignored.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager(context);
                }
            }
        }
        GlobalConfigManager manager = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return manager;
    }


    public void loadGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        netController.requestGlobalConfig(jsonObject -> {
            // The org.json object is serialised back to text and reparsed with fastjson, so field
            // mapping follows fastjson's rules for GlobalConfigBean.
            GlobalConfigBean globalConfig = JSON.parseObject(jsonObject.toString(), GlobalConfigBean.class);
            listener.onSuccess(globalConfig);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, error -> {
            // Only the message reaches the listener, so the error type and any status code are
            // dropped.
            listener.onFail(error.getMessage());
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
