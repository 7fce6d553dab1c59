/*
 * Fetches the widget config over Volley. requestConfig builds a GET request from the base
 * controller's URL helper and hands the JSON result or error straight to the caller's listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String simpleName = getClass().getSimpleName();

    WidgetNetController(Context ctx) {
        super(ctx);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求配置
     */
    void requestConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // If building or sending the request throws, the exception is only printed and neither
        // listener is called.
        String functionUrl = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder()
                    .Url(functionUrl)
                    .Json(new JSONObject())
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
