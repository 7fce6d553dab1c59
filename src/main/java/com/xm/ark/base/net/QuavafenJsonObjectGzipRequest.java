/*
 * Sends the same JSON requests as its parent but gzip-compresses the serialized body before it
 * goes out, and adds one extra decoded header to the parent's headers; response parsing and status
 * handling are inherited unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String mHeaderStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, mHeaderStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String mHeaderStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int mSuccessCode) {
        super(method, url, jsonRequest, mHeaderStr, listener, errorListener, mSuccessCode);
    }

    @Override
    public byte[] getBody() {

        byte[] bytes = super.getBody();
        // The parent's serialized JSON bytes pass through FileUtil.getGZIPBytes, so the body on
        // the wire is the compressed form.
        byte[] gzipBytes = FileUtil.getGZIPBytes(bytes);
        return gzipBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Adds one decoded name/value pair to the map from the parent, which holds only the custom
        // header when mHeaderStr is non-empty.
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }
}
