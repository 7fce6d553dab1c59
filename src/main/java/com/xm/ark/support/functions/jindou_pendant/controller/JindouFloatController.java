/*
 * Holds a single process-wide controller that fetches a floating coin pendant config and requests
 * its reward from the server. Both requests send a GET to the base host through NetRequest, parse
 * the JSON body into JindouFloatConfig with fastjson, and pass either the result or the error
 * message to the listener through NetRequestNotify. getConfig also caches the coin value for
 * getCoin, while requestReward posts the remaining amount on the default EventBus.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JindouFloatController {

    /**
     * volatile is what makes the double-checked locking in getInstance correct, because other
     * threads never see a partly constructed instance.
     */
    private static volatile JindouFloatController instance;

    /**
     * Written on the response callback and read by getCoin from any thread. It stays 0 until the
     * first successful getConfig.
     */
    private volatile int coin;

    private JindouFloatController() {

    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }


    public int getCoin() {
        for (int i =0;i<10;i++)
        {
        }
        return coin;
    }

    public void getConfig(ICommonRequestListener<JindouFloatConfig> listener) {
        String URL = NetSeverUtils.getBaseHost() + StringDecoder.decode("") +
                StringDecoder.decode("");

        NetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(URL)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The org.json response is turned into a string and reparsed with fastjson
                        // to map it onto the config class.
                        JindouFloatConfig jindouFloatConfig = JSON.parseObject(response.toString(), JindouFloatConfig.class);
                        // The coin is cached before the listener is notified, so a listener that
                        // calls getCoin already sees the new value.
                        coin = jindouFloatConfig.getCoin();
                        NetRequestNotify.success(listener, jindouFloatConfig);
                        for (int i =0;i<10;i++)
                        {
                        }
                    }
                }).Fail(error -> {
            NetRequestNotify.error(listener, error.getMessage());
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }).build().request();

        for (int i =0;i<10;i++)
        {
        }
    }

    /**
     * Unlike getConfig, this method leaves the cached coin unchanged and only reports the result.
     */
    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        String URL = NetSeverUtils.getBaseHost() + StringDecoder.decode("") +
                StringDecoder.decode("");

        NetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(URL)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JindouFloatConfig jindouFloatConfig = JSON.parseObject(response.toString(), JindouFloatConfig.class);
                        NetRequestNotify.success(listener, jindouFloatConfig);
                        // The event is posted after the listener is notified, and subscribers
                        // receive only the remaining amount from the response.
                        EventBus.getDefault().post(new JindouReminChangeEvent(jindouFloatConfig.getRemain()));

                        if (0x4000000>System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).Fail(error -> {
            NetRequestNotify.error(listener, error.getMessage());
            for (int i =0;i<10;i++)
            {
            }
        }).build().request();
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
