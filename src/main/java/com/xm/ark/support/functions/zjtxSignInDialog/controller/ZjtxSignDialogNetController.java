/*
 * Builds the sign-in dialog's two requests on top of BaseNetController: a GET for one day's reward
 * and a POST submitting a doubling. Each method turns a path into a full URL with getUrl, attaches
 * an empty JSON body and passes the caller's listeners to the request builder, so results arrive
 * only through those Volley callbacks.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ZjtxSignDialogNetController extends BaseNetController {

    private static final String defaultParam = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected ZjtxSignDialogNetController(Context context) {
        super(context);
    }

    /**
     * 请求特定天数的关闭广告
     */
    void requestDayReward(int day, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The day is appended as decimal text at the end of the joined path, so day 3 ends the
        // path with 3.
        String baseT = getUrl(StringDecoder.decode("")
                + StringDecoder.decode("") + day);
        try {
            JSONObject paramsObj = new JSONObject();
            // The empty body means the day travels only in the URL; if building or sending throws,
            // the exception is swallowed and neither listener is called.
            requestBuilder().Url(baseT).Json(paramsObj).Success(responseListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 提交翻倍
     */
    void postDoubleReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String baseT = getUrl(StringDecoder.decode(""));
        try {
            JSONObject paramsObj = new JSONObject();
            // Same chain as requestDayReward but with POST, and no client data beyond the URL.
            requestBuilder().Url(baseT).Json(paramsObj).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
