/*
 * Routes analytics events two ways. trackEvent passes them to the StatisticsReporter for the
 * stored context. sendXmsensorsData wraps the caller's JSON object under a single key in a new
 * body and POSTs it.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsReporter;

public class SensorsDataNetController extends BaseNetController {

    private final String tag = StringDecoder.decode("");

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected SensorsDataNetController(Context context) {
        super(context);
    }


    public void trackEvent(String eventName, JSONObject properties) {
        StatisticsReporter.getInstance(mContext).report(eventName, properties);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    protected void sendXmsensorsData(final JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The URL comes from the base class's getHostXmsensors helper, not from getNewUrl.
        String url = getHostXmsensors(StringDecoder.decode(""));
        JSONObject jsonBody;
        try {
            jsonBody = new JSONObject();
            jsonBody.put(StringDecoder.decode(""), jsonObject);
            requestBuilder().Url(url)
                    .Json(jsonBody)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, no request is sent and neither
            // listener is called.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
