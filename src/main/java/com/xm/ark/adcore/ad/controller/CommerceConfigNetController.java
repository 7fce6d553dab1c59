/*
 * Sends a POST request for commerce configuration through the BaseNetController request builder,
 * overriding getFunName with this controller's own decoded name. The caller's listeners receive
 * the result directly.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 *  商业化配置网络引擎
 *
 */
public class CommerceConfigNetController extends BaseNetController {

    private final String keyName = StringDecoder.decode("");
    /**
     * Protected, so only this package and subclasses can create it.
     */
    protected CommerceConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    /**
     * 以 POST 方式请求商业化配置
     *
     */
    protected void requestCommerceConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL comes from getNewUrl with a fixed path, and no request body is set here; success
        // and failure go straight to the caller's listeners.
        String host = getNewUrl(StringDecoder.decode(""));

        requestBuilder()
                .Url(host)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
