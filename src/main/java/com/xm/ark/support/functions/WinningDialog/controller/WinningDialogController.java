/*
 * Coordinates two reward-doubling requests for a winning dialog and reports their progress only
 * through EventBus posts, never through return values. One shared instance, built on the
 * application context, forwards each call to WinningDialogNetController. The wheel flow posts a
 * WheelEvent with code 10 before sending, then 12 on success, or 11 on failure after the shared
 * network error handling. The third-party flow posts a ThirdPartyDataEvent with 0, then 1 carrying
 * the response JSON, or 2 on error. Subscribers must be registered before a call, or they miss
 * these posts.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    private final WinningDialogNetController netController;
    private Context appContext;

    /**
     * Volatile so the double-checked locking in getIns never hands another thread a partly
     * constructed instance.
     */
    private static volatile WinningDialogController instance;

    /**
     * The context passed on the first call decides the instance; contexts passed on later calls
     * are ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                // Checked again under the lock because two threads can both pass the outer null
                // check before either one creates the instance.
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    private WinningDialogController(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold on to an
        // Activity passed in by the caller.
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Returns at once; the outcome arrives later as WheelEvent 12 or 11 on whatever thread Volley
     * delivers the callbacks on.
     */
    public void requestWheelCoinDouble(long userID, int star, int type) {
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestDoubleCoin(userID, star, type,
                object -> {
                    EventBus.getDefault().post(new WheelEvent(12));
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                },
                error -> {
                    handleError(error);
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs the shared network error handling first, then posts code 11, so listeners see the
     * failure event after that handling.
     */
    private void handleError(VolleyError error) {
        NetErrorHandler.handleNetError(appContext, error);
        EventBus.getDefault().post(new WheelEvent(11));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike the wheel flow, the error branch here posts code 2 without calling NetErrorHandler.
     */
    public void thirdPartyDouble(String orderId) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdPartyData(
                orderId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Only the success event carries the server's JSON object; the start (0)
                        // and error (2) events carry just their code.
                        EventBus.getDefault().post(new ThirdPartyDataEvent(1, object));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                        if (0x4000000L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
        );
        for (int i = 0; i < 10; i++) {
        }
    }
}
