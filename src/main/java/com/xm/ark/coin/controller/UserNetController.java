/*
 * Posts task-related values and requests user information for one server function. Each URL is
 * built with the inherited getUrl from a route and getFunName. Every request is built and sent
 * inside a try block, so an exception there is only printed and this code calls neither listener
 * for it.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String tag = getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Function name that getUrl uses for every route in this class.
        String funNameTemp = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funNameTemp;
    }

    public void postWithOptionalValue(int source, int taskType, String extendData, Response.Listener<JSONObject> resp, Response.ErrorListener error) {

        // Sends source and extendData always, but taskType only when it is positive: taskType 3
        // adds the field, while 0 or -2 leaves it out of the body.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), source);
            if(taskType > 0){
                body.put(StringDecoder.decode(""), taskType);
            }
            body.put(StringDecoder.decode(""), extendData);
            requestBuilder().Url(url).Json(body).Success(resp).Fail(error).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postWithValues(int source, int taskType, String extendData,
                                      Response.Listener<JSONObject> resp, Response.ErrorListener error) {

        // Same body as postWithOptionalValue, except that taskType is always included, zero and
        // negative values too.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), source);
            body.put(StringDecoder.decode(""), taskType);
            body.put(StringDecoder.decode(""), extendData);
            requestBuilder().Url(url).Json(body).Success(resp).Fail(error).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * GET 请求
     */
    public void requestUserInfo(Response.Listener<JSONObject> s, Response.ErrorListener errRsp) {
        // Uses GET with an empty JSON object as its body, rather than the null body of
        // LoginHelper's empty POSTs.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(s).Fail(errRsp).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
