/*
 * Keeps one process-wide holder that forwards config requests to a CommerceConfigNetController and
 * stores three settings in a named preferences file.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 广告位金币配置管理类
 */
public class ConfigManager {

    private final CommerceConfigNetController configController;

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity
     * passed by the first caller.
     */
    private ConfigManager(Context context) {
        configController = new CommerceConfigNetController(context.getApplicationContext());
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile ConfigManager instance;

    /**
     * 获取广告位管理实例
     */
    public static ConfigManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private static final String tag = StringDecoder.decode("");


    /**
     * 保存广告位动态配置参数
     */
    public void saveConfig(boolean task, boolean daily, long newUser) {
        // Each call writes all three values, overwriting earlier ones under the same keys.
        SharePrefenceUtils utils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        utils.putBoolean(StringDecoder.decode(""), task);
        utils.putBoolean(StringDecoder.decode(""), daily);
        utils.putLong(StringDecoder.decode(""), newUser);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 请求动态配置参数
     */
    public void requestConfig(Response.Listener<JSONObject> iSuccess, Response.ErrorListener iFail) {
        configController.requestCommerceConfig(iSuccess, iFail);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
