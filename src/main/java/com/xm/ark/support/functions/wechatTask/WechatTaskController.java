/*
 * Fetches a task from the server by task id and opens the mini program it describes, using one
 * shared controller per process. getAndExecWxTask passes the id to WechatTaskNetController. On
 * success, the response supplies the origin id and two path pieces. A newly signed request-head
 * JSON is placed between the two pieces before WechatUtils.launchMiniProgram is called.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    /**
     * volatile makes the double-checked locking in getIns hand other threads a fully constructed
     * instance.
     */
    private static volatile WechatTaskController instance;
    private Context appContext;
    private final WechatTaskNetController netController;

    /**
     * Keeps only the application context, so the long-lived singleton never holds an activity, and
     * shares that context with the net controller.
     */
    public WechatTaskController(Context c) {
        appContext = c.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    /**
     * Creates the instance lazily; only the context from the first call is used, and later callers
     * get the same object whatever context they pass.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        WechatTaskController controller = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return controller;
    }

    public void getAndExecWxTask(String task) {
        netController.requestTask(task, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // optString returns an empty string for a missing key, and launchMiniProgram then
                // returns without sending anything.
                String originId = result.optString(StringDecoder.decode(""));
                try {
                    JSONObject head = NetSeverUtils.getPheadJson(appContext);
                    // Order matters: the timestamp is added before signing so the signature covers
                    // it, and the signature is added afterwards so it is not part of its own
                    // input.
                    head.put(StringDecoder.decode(""), System.currentTimeMillis());
                    String hash = EncodeUtils.signObject(head);
                    head.put(StringDecoder.decode(""), hash);
                    SecureVerifier.SecureVerifyAdHead(head);
                    // Serialised only after SecureVerifier has been given the head, so the string
                    // reflects the head's state after that call.
                    String formatHead = head.toString();
                    // The path is the first response field, a separator, the head JSON, another
                    // separator, then the second response field, joined in that order.
                    String path = result.optString(StringDecoder.decode(""))
                            + StringDecoder.decode("")
                            + formatHead
                            + StringDecoder.decode("")
                            + result.optString(StringDecoder.decode(""));
                    WechatUtils.launchMiniProgram(appContext, originId, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
