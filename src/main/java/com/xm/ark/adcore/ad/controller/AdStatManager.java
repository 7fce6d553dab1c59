/*
 * Reports ad statistics and requests an account-keyed config through one shared
 * SensorsDataNetController, announcing request progress on the default EventBus. getInstance
 * lazily creates the single instance. sendEvent hands tracking events straight to the controller.
 * requestConfig posts a CodeEvent with code 1 before sending, then code 2 from the success
 * callback or code 3 from the error callback.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CodeEvent;

/**
 *  广告数据打点上报
 *
 */
public class AdStatManager {
    /**
     * 网络控制
     */
    private SensorsDataNetController netController;
    private Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static AdStatManager instance = null;

    private AdStatManager(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for the singleton's lifetime.
        this.appContext = context.getApplicationContext();
        netController = new SensorsDataNetController(context);
    }

    /**
     * Only the first call's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static AdStatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatManager.class) {
                if (instance == null) {
                    instance = new AdStatManager(context);
                }
            }
        }
        AdStatManager manager = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return manager;
    }


    public void sendEvent(String eventName, JSONObject param) {

        netController.trackEvent(eventName, param);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 发送请求，并通过事件通知请求开始（1）、成功（2）与失败（3）
     *
     * @param accountId 请求参数值
     */
    public void requestConfig(String accountId) {
        // Posted before the body is built, so listeners see code 1 even if put throws
        // JSONException; in that case the request is never sent and no code 2 or 3 follows.
        EventBus.getDefault().post(new CodeEvent(1, null));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), accountId);
            // The callbacks only report the outcome; the response body and the error details are
            // not read.
            netController.sendXmsensorsData(object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    EventBus.getDefault().post(new CodeEvent(2, null));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    EventBus.getDefault().post(new CodeEvent(3, null));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final String keyName = StringDecoder.decode("");
}
