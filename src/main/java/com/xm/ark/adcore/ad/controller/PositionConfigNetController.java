/*
 * Requests per-position ad configuration from the server as signed POSTs, in four variants that
 * differ in the JSON body they send. Each variant picks one of two endpoint paths depending on
 * whether the scene parameters support group packages, then builds the URL on the third server
 * host. Every variant uses a 30-second timeout with three retries. The source variant adds the
 * position, the persistent counter, the cached strategy id and an optional flag; the device
 * variant adds only the counter; the plain and lite variants send an empty object. Results and
 * errors go straight to the caller's Volley listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.AdLoaderRegistry;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.PersistentCounter;

public class PositionConfigNetController extends BaseNetController {
    private static final String tag = StringDecoder.decode("");

    public PositionConfigNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    @Override
    protected String getNewUrl(String functionUrl) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), functionUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    /**
     * 请求广告位动态配置参数
     */
    public void requestPositionConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = "";
        // The group-package setting is read on every call, so the endpoint follows the current
        // scene parameters.
        if (AdCoreManager.getSceneParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));

        } else {
            url = getNewUrl(StringDecoder.decode(""));

        }
        // No fields are sent in this variant, and any exception thrown while building or sending
        // propagates to the caller.
        JSONObject postData = new JSONObject();
        // 需要安全加签的请求method 请改为 1
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(url)
                .Json(postData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 请求广告位动态配置参数
     */
    public void requestPositionConfigForSource(String source, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = "";
        if (AdCoreManager.getSceneParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));

        } else {
            url = getNewUrl(StringDecoder.decode(""));

        }

        // Any exception while building the body or sending, such as one from the counter or cache
        // lookups, is passed to errorListener wrapped in a VolleyError instead of propagating. For
        // this reason errorListener must not be null.
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), source);
            postData.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
            // The strategy id cached for this position is sent together with the position itself.
            postData.put(StringDecoder.decode(""), AdConfigCache.getStrategyIdByPosition(source));
            AdLoaderRegistry.VersionInfo versionInfo = AdLoaderRegistry.getVersionInfo(StringDecoder.decode(""));
            // The extra flag is added only when version info exists for that key and its
            // versionCode is at least 220; a missing entry or a lower version leaves the field
            // out.
            if (versionInfo != null && versionInfo.versionCode >= 220) {
                postData.put(StringDecoder.decode(""), true);
            }
            // 需要安全加签的请求method 请改为 1
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getApplication())
                    .Url(url)
                    .Json(postData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();
            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 请求广告位动态配置参数
     */
    public void requestPositionConfigLite(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = "";
        if (AdCoreManager.getSceneParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));

        } else {
            url = getNewUrl(StringDecoder.decode(""));

        }
        // Built the same way as requestPositionConfig, with an empty body and no exception
        // handling.
        JSONObject postData = new JSONObject();
        // 需要安全加签的请求method 请改为 1
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(url)
                .Json(postData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();
        request.request();
        for (int i = 0; i < 10; i++) {}
    }

    public void requestPositionConfigWithDevice(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = "";
        if (AdCoreManager.getSceneParams().isSupportGroupPackages()) {
            url = getNewUrl(StringDecoder.decode(""));

        } else {
            url = getNewUrl(StringDecoder.decode(""));

        }

        JSONObject postData = new JSONObject();
        // Unlike the empty-body variants, failures here reach errorListener as a VolleyError
        // rather than being thrown.
        try {
            postData.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
            // 需要安全加签的请求method 请改为 1
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getApplication())
                    .Url(url)
                    .Json(postData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();
            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
