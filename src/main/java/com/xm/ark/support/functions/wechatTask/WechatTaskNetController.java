/*
 * Builds the GET request that fetches a task by id. getFunName supplies the service name
 * BaseNetController uses. requestTask appends the id to a fixed prefix, resolves the full URL with
 * getUrl, and hands results straight to the caller's listeners.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    /**
     * Fixed segment placed before every task id when building the request path.
     */
    private static final String urlPrefix = StringDecoder.decode("");

    protected WechatTaskNetController(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    void requestTask(String taskId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The id is concatenated unchanged; by Java string concatenation a null id becomes the
        // text "null".
        String url = getUrl(urlPrefix + taskId);
        // An empty JSON object is attached as the body even though the method is GET.
        JSONObject jsonObject = new JSONObject();
        requestBuilder().Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.GET).build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
