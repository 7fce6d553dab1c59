/*
 * Sends a signed POST for the global ad strategy configuration to a URL built on the third server
 * host. The body carries whether the scene parameters support group packages, together with the
 * current PersistentCounter value. Volley's listeners receive the JSON result or the error.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PersistentCounter;

public class GlobalConfigNetController extends BaseNetController {
    private static final String tag = StringDecoder.decode("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String functionUrl) {
        // The full URL combines the host, this controller's function name and the given path.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), functionUrl);
        for (int i = 0; i < 10; i++) {}
        return url;
    }

    /**
     * 请求广告位策略配置
     */
    public void requestGlobalConfig(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getNewUrl(StringDecoder.decode(""));
        JSONObject postData = null;
        // If a put throws, the exception is dropped and the request still goes out with whatever
        // fields were added before it.
        try {
            postData = new JSONObject();
            postData.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().isSupportGroupPackages());
            postData.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
        } catch (JSONException ignored) {
        }

        // 需要安全加签的请求method 请改为 1
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(url)
                .Json(postData)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30 * 1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build();
        // Each attempt has a 30-second timeout, with up to three retries using Volley's default
        // backoff multiplier.
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
