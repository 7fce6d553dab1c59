/*
 * Network layer for the withdrawal feature, built on BaseNetController's request builder. Each
 * method puts the user identifier in a JSON body, plus a withdraw id and sometimes a uiType, and
 * sends it as a POST with the caller's success and error listeners. Most endpoints resolve against
 * the commerce host through NetSeverUtils; withDraw instead uses the inherited getUrl and sets a
 * success code of 1. Any exception while building or sending a request is printed and swallowed,
 * so in that case neither listener is ever called and callers get no reply.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现业务网络
 *
 */
public class WithdrawNetController extends BaseNetController {
    /**
     * Decoded once, when the class loads.
     */
    private static final String configKey = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base-class hook that supplies this controller's function name.
        return StringDecoder.decode("");
    }

    public void pointsAllWithdrawPage(String userIdentify,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener fail) {
        // The URL is the commerce host plus two decoded path segments.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userIdentify);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // Neither listener fires on this path, so the caller waits without any reply.
            e.printStackTrace();
        }
    }

    public void pointsWithdrawPage(String userIdentify, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same shape as pointsAllWithdrawPage, but with its own path segments.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userIdentify);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void withDraw(String userIdentify, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Resolved through the inherited getUrl rather than the commerce host, and it is the only
        // request here that sets a success code (1) on the builder.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userIdentify);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * withdrawId is sent as a string field next to the user identifier.
     */
    public void withdrawApplyWithdrawId(String userIdentify,String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userIdentify);
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Overload that adds uiType as a third body field; otherwise the same as the two-field
     * version.
     */
    public void withdrawApplyWithdrawId(int uiType,String userIdentify,String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), userIdentify);
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            jsonObject.put(StringDecoder.decode(""),uiType);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
