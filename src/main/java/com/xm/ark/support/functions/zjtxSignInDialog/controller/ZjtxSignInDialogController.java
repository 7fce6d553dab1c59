/*
 * Single process-wide entry point for the sign-in dialog's network work, reporting progress
 * through EventBus rather than return values. getIns lazily creates one instance holding the
 * application context and a ZjtxSignDialogNetController. Each action posts an event with state 0,
 * starts its request, then posts state 1 with the fastjson-parsed response bean on success or
 * state 2 on failure; hasShowCloseAd uses ZjtxSignInShowAdEvent and postDouble uses
 * ZjtxSignInDataEvent.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZjtxSignInDialogController {

    /**
     * The application context is kept instead of the caller's, so the singleton does not hold an
     * Activity alive.
     */
    private Context appContext;
    private final ZjtxSignDialogNetController netController;

    /**
     * volatile lets the double-checked locking in getIns publish a fully built instance to other
     * threads.
     */
    private static volatile ZjtxSignInDialogController instance = null;

    private ZjtxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new ZjtxSignDialogNetController(appContext);
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        // The unlocked check skips locking once an instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two.
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later contexts are ignored.
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        ZjtxSignInDialogController controller = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return controller;
    }

    public void hasShowCloseAd(int day) {
        // State 0 is posted synchronously before the request starts, so subscribers see it before
        // any outcome.
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));

        // If building the request throws, the net controller swallows it and no state 1 or 2 event
        // follows the 0.
        netController.requestDayReward(day, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The Volley JSONObject is turned back into text so fastjson can map it onto the
                // bean sent with state 1.
                ZjtxSignInShowAdBean showAdBean = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), ZjtxSignInShowAdBean.class);
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, showAdBean));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failure posts state 2 with no bean; the VolleyError itself is not passed on.
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public void postDouble() {
        // Same three-state pattern on ZjtxSignInDataEvent: 0 now, then 1 with a
        // ZjtxSignInDoubleBean or 2 on error.
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));

        netController.postDoubleReward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ZjtxSignInDoubleBean doubleBean = JSON.parseObject(jsonObject.toString(), ZjtxSignInDoubleBean.class);
                EventBus.getDefault().post(new ZjtxSignInDataEvent(1, doubleBean));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
