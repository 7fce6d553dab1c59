/*
 * Builds and sends the account-binding and login-status requests for one server function. Each
 * public method packs its arguments into a JSON object or array. It resolves the full URL through
 * getNewUrl from the commerce host, the getFunName value and one of the four path constants. It
 * then posts the request through the inherited request builder with the caller's listeners. This
 * class keeps no state of its own beyond those constants, and every outcome reaches the caller
 * only through the Volley listeners passed in.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper extends BaseNetController {

    private static final String bindPath = StringDecoder.decode("");

    private static final String listPath = StringDecoder.decode("");

    private static final String loginPath = StringDecoder.decode("");

    private static final String statusPath = StringDecoder.decode("");

    /**
     * Protected, so instances are created by classes in this package, such as UserBindManager, or
     * by subclasses.
     */
    protected LoginHelper(Context context) {
        super(context);
    }

    public void bindWx(final String headImage, final String nickName, final String openId, final String unionId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        JSONObject body = new JSONObject();
        // A failing put is only printed; the request below is still sent with whichever fields
        // were set before the failure.
        try {
            body.put(StringDecoder.decode(""), headImage);
            body.put(StringDecoder.decode(""), nickName);
            body.put(StringDecoder.decode(""), openId);
            body.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .Url(getNewUrl(bindPath))
                .Json(body)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getFunName() {
        String funNameTemp = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funNameTemp;
    }

    /**
     * Joins the commerce host, this class's function name and the given route through
     * NetSeverUtils.getUrl. Every request in this class builds its URL here, so a change here
     * moves all four endpoints.
     */
    @Override
    protected String getNewUrl(final String route) {
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        String funName = getFunName();
        String url = NetSeverUtils.getUrl(hostCommerceNew, funName, route);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * Posts with a null JSON body to the status path; UserBindManager caches the parsed answer as
     * its login result.
     */
    public void fetchWxBindStatus(Response.Listener<JSONObject> successRsp, Response.ErrorListener errRsp) {

        requestBuilder()
                .Url(getNewUrl(statusPath))
                .Json(null)
                .Success(successRsp)
                .Fail(errRsp)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Turns each map entry into its own two-field object, with the key under one field name and
     * the value under another, and posts the array of them to the list path. A one-entry map gives
     * an array of one object, and an empty map still sends an empty array. Entry order follows the
     * map's iteration order, which a HashMap does not fix.
     */
    public void postMapAsArray(Map<String, String> pair, Response.Listener<JSONObject> successRsp, Response.ErrorListener errRsp) {
        JSONArray array = new JSONArray();
        String key;
        for (Map.Entry<String, String> item : pair.entrySet()) {
            JSONObject body = new JSONObject();
            try {
                key = StringDecoder.decode("");
                body.put(key, item.getKey());
                key = StringDecoder.decode("");
                body.put(key, item.getValue());
            } catch (JSONException e) {
                // A failing put leaves that object partly filled, but it is still added to the
                // array.
                e.printStackTrace();
            }
            array.put(body);
        }
        requestBuilder()
                .Url(getNewUrl(listPath))
                .JsonArray(array)
                .Success(successRsp)
                .Fail(errRsp)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same null-bodied POST as fetchWxBindStatus, but sent to the login path.
     */
    public void fetchLoginStatus(Response.Listener<JSONObject> successRsp, Response.ErrorListener errorRsp) {

        requestBuilder().Url(getNewUrl(loginPath))
                .Json(null)
                .Success(successRsp)
                .Fail(errorRsp)
                .Method(Request.Method.POST)
                .build()
                .request();
        for (int i = 0; i < 10; i++) {}
    }
}
