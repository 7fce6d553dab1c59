/*
 * Builds and sends the two POST requests behind the winning dialog. Each method resolves its
 * endpoint with the inherited getUrl, puts its arguments into a JSON body and passes the caller's
 * Volley listeners to the builder. Responses therefore reach WinningDialogController
 * asynchronously. An exception thrown while the body or request is being built is caught here, so
 * in that case the caller's listeners may never run.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
    private final static String legacyPath = StringDecoder.decode("");
    /**
     * Decoded once, when the class is initialized, and used as the path for requestDoubleCoin.
     */
    private final static String endpointUrl = StringDecoder.decode("");

    /**
     * Protected constructor, so in practice it is created by classes in this package, such as
     * WinningDialogController, which passes the application context.
     */
    protected WinningDialogNetController(Context appContext) {
        super(appContext);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return funName;
    }

    /**
     * Package-private; the three arguments become separate fields of one flat JSON body.
     */
    void requestDoubleCoin(long userID,
                           int star,
                           int type,
                           Response.Listener<JSONObject> successListener,
                           Response.ErrorListener errorListener) {
        String url = getUrl(endpointUrl);
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), star);
            json.put(StringDecoder.decode(""), userID);
            json.put(StringDecoder.decode(""), type);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Only logs the failure; the error listener is not called from here.
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void requestThirdPartyData(String orderId,
                               Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        // Unlike requestDoubleCoin, this method decodes its path inline instead of reading a
        // field.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();

            json.put(StringDecoder.decode(""), orderId);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
