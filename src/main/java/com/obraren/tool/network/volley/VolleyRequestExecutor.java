/*
 * Volley-backed RequestExecutor: execute maps a payload's code to an HTTP method, wraps the extras
 * in a JSON body and queues a VolleyJsonRequest. On success the body is parsed with fastjson into
 * a ResponseBean, typed by the base-class builders, and its data goes to onSuccess. Parse failures
 * and Volley errors both go through deliverFailure, which turns them into a code and description
 * for onFailure.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.AbstractNetworkClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MarkerInterface;
import unnamed.ReportPayload;

public class VolleyRequestExecutor extends AbstractNetworkClient {
    private final RequestQueue requestQueue;
    private final RequestQueue.RequestFilter requestFilter = request -> {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    };

    public VolleyRequestExecutor(Application context) {
        // One queue, created here from the Application, is shared by every request this executor
        // sends.
        requestQueue = Volley.newRequestQueue(context);
    }

    private <T> void deliverSuccess(IResponse<T> iResponse, ResponseBean<T> response) {
        // With a null callback the request still runs, but the parsed result is dropped.
        if (iResponse != null) {
            iResponse.onSuccess(response.data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleJsonResponse(IResponse iResponse, JSONObject response) {
        try {
            ParameterizedType resultType;
            Object data;
            // The target type depends on one decoded field: a JSONArray there selects
            // ResponseBean<List<...>>, while any other value, or a missing field, selects the
            // plain ResponseBean type.
            boolean isListData = response.has(StringDecoder.decode("")) &&
                    (data = response.get(StringDecoder.decode(""))) != null &&
                    data instanceof JSONArray;
            if (isListData) {    // result is array type
                resultType = buildListResponseType(iResponse);
            } else {
                resultType = buildResponseType(iResponse);
            }
            // Raw casts are needed because the generic type exists only at runtime, in resultType.
            deliverSuccess(iResponse, (ResponseBean) JSON.parseObject(response.toString(), resultType));
        } catch (JSONException e) {
            e.printStackTrace();
            deliverFailure(iResponse, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            deliverFailure(iResponse, new ParseError());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private <T> void deliverFailure(IResponse<T> iResponse, VolleyError e) {
        if (iResponse != null) {
            Pair<String, String> params = VolleyErrorParser.errorToPair(e);
            iResponse.onFailure(params.first, params.second);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void handleError(IResponse iResponse, VolleyError error) {
        deliverFailure(iResponse, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Maps the payload code to a Volley method constant: 1 GET, 2 POST, 3 PUT, 4 DELETE. Any other
     * code, including 0 or a negative, becomes TRACE.
     */
    private int mapStatusCode(int code) {
        switch (code) {
            case 1:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.GET;
            case 2:
                for (int i = 0; i < 10; i++) {
                }
                return Request.Method.POST;
            case 3:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Request.Method.PUT;
            case 4:
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return Request.Method.DELETE;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return Request.Method.TRACE;
    }

    /**
     * Copies the extras into a JSON object and nests it under one decoded key, so {a:1} becomes
     * {key:{a:1}}. Null extras still produce a body holding an empty inner object, and an entry
     * that org.json rejects is logged and skipped.
     */
    private JSONObject buildRequestBody(HashMap<String, Object> extras) {
        JSONObject param = new JSONObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    param.put(key, extras.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject bodyObj = new JSONObject();
        try {
            bodyObj.put(StringDecoder.decode(""), param);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bodyObj;
    }

    @Override
    public <T> MarkerInterface execute(ReportPayload payload, IResponse<T> iResponse) {
        // The URL and headers pass through resolveKey and applyParams from the base class, and
        // both listeners capture iResponse so it receives the outcome.
        VolleyJsonRequest request = new VolleyJsonRequest(mapStatusCode(payload.getCode()),
                resolveKey(payload.getMessage()), buildRequestBody(payload.getExtras()), applyParams(payload.getHeaders()),
                response -> handleJsonResponse(iResponse, response),
                error -> handleError(iResponse, error));

        requestQueue.add(request);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The executor itself is returned as the MarkerInterface handle, not the queued request.
        return this;
    }
}
