/*
 * Sends the sign-in dialog's three requests under the activity service name through the base
 * controller. Its package-private methods serve the dialog controller. Each one builds a path,
 * asks the inherited getUrl for the full address, and passes the listeners straight to one shared
 * request helper.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.IServerFunName;

import org.json.JSONObject;

/**
 * 签到弹窗的网络请求
 */
public class SignInDialogNetController extends BaseNetController {

    private static final String PATH_DAY_REWARD = "api/sign/closeAd/";
    private static final String PATH_DOUBLE = "api/sign/double";
    private static final String PATH_JDD_AWARD = "api/sign/jddAward";

    protected SignInDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return IServerFunName.ACTIVITY;
    }

    /**
     * 请求特定天数的关闭广告
     */
    void requestDayReward(int day, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The day is appended to the path; day 5 gives api/sign/closeAd/5.
        request(getUrl(PATH_DAY_REWARD + day), Request.Method.GET, responseListener, errorListener);
    }

    /**
     * 提交翻倍
     */
    void postDoubleReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        request(getUrl(PATH_DOUBLE), Request.Method.POST, successListener, errorListener);
    }

    /**
     * 三天签到看完视频后领取见多多奖励
     */
    void postJddAward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        request(getUrl(PATH_JDD_AWARD), Request.Method.POST, successListener, errorListener);
    }

    private void request(String url, int method, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            // Every request carries an empty JSON body, including the GET one.
            requestBuilder().Url(url).Json(new JSONObject()).Success(successListener).Fail(errorListener).Method(method).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
