/*
 * Volley JSON request that sends a merged header, uses a single-attempt retry policy and checks
 * success at the application level. getHeaders folds basic device info and the caller's headers
 * into one JSON header value. deliverResponse reads a boolean flag in the body: if set, the body
 * goes to the success listener; otherwise it becomes a CommonServerError sent to the error
 * listener.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends JsonObjectRequest {

    /**
     * Extra headers from the caller; if null, only the basic info is sent.
     */
    private final HashMap<String, String> headers;
    private String url;
    private JSONObject requestBody;

    public VolleyJsonRequest(int method, String url,
                             JSONObject requestBody,
                             HashMap<String, String> headers,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.requestBody = requestBody;
        setDefaultRetryPolicy();
    }

    private void setDefaultRetryPolicy() {
        // A 10000 ms timeout with 0 retries and backoff multiplier 0, so a slow request fails once
        // with a TimeoutError rather than being resent.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 0.0F);
        setRetryPolicy(retryPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String.format(StringDecoder.decode(""), url, headers, error.toString());
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String urlLog = StringDecoder.decode("") + url;
        if (requestBody != null) {
            StringDecoder.decode("");
            String bodyLog = StringDecoder.decode("") + requestBody.toString();
        }
        StringDecoder.decode("");
        String responseLog = StringDecoder.decode("") + response.toString();
        // Success depends on a boolean field in the body, not on the HTTP status. A missing field
        // reads as false, so that body takes the error path.
        if (response.optBoolean(StringDecoder.decode(""))) {
            super.deliverResponse(response);
        } else {
            int state = response.optInt(StringDecoder.decode(""));
            int code = response.optInt(StringDecoder.decode(""));
            String msg = response.optString(StringDecoder.decode(""));
            // The error gets the state field as its code. Its errorCode falls back to state when
            // the code field is 0 or missing, because optInt returns 0 in both cases: state 3 with
            // no code gives errorCode 3.
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(state);
            error.setErrorCode(code == 0 ? state : code);
            error.setToastMsg(msg);
            deliverError(error);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // If the basic info cannot be built, the request is failed, cancelled and given an empty
        // header map.
        JSONObject basicInfos = ApiParams.buildBasicInfo(Utils.getApp());
        if (basicInfos == null) {
            deliverError(new VolleyError(StringDecoder.decode("")));
            cancel();
            HashMap<String, String> emptyMap = new HashMap<>();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return emptyMap;
        }
        if (headers != null) {
            // Caller headers are added after the basic info, so a duplicate key overwrites the
            // basic value.
            for (String key : headers.keySet()) {
                try {
                    basicInfos.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        String str = basicInfos.toString();
        StringDecoder.decode("");
        String logMsg = StringDecoder.decode("") + str;
        // All headers travel as one entry whose value is the merged JSON text, not as separate
        // HTTP headers.
        map.put(StringDecoder.decode(""), str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }
}
