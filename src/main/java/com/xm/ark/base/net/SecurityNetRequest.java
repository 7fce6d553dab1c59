/*
 * Builds network requests whose body is encrypted and whose response is decrypted before the usual
 * status-envelope check. requestBuilder returns a SecurityBuilder whose build rejects a missing
 * URL, fills in an empty JSON body and creates the request. createRequest receives a header string
 * and a body, wraps the caller's listeners with lambdas that only assemble log text, and builds a
 * SecurityJsonObjectRequest. That inner request encrypts the body with EncodeUtils, decrypts the
 * response to text, checks its status and hands the data field back as text, which is parsed into
 * a JSONObject for the caller.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 增加安全传输的自定义请求
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {
    /**
     * 构造器
     *
     * @param builder 构造体
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);

        // Sets the success status to STATUS_SUCCESS after the base constructor runs, so each
        // secure request compares the response status against 0.
        mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {

        // Takes the request queue from NetWorker for the given context.
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject jsonObject) {

        // mListener is read when the response arrives, so when it is null the response is simply
        // dropped.
        Response.Listener<JSONObject> listener = response -> {
            if (LogUtils.isLogEnable()) {
                // 仅拼接日志内容，不输出
                String message = StringDecoder.decode("")
                        + StringDecoder.decode("") + mMethod
                        + StringDecoder.decode("") + mRequestUrl
                        + StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "")
                        + StringDecoder.decode("") + headerStr
                        + StringDecoder.decode("") + (response != null ? response.toString() : "")
                        + StringDecoder.decode("");
            }

            if (mListener != null) {
                mListener.onResponse(response);
            }
        };
        // Both server errors and parse errors from the inner request arrive here before reaching
        // mErrorListener.
        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                // 仅拼接日志内容，不输出
                String message = StringDecoder.decode("")
                        + StringDecoder.decode("") + mMethod
                        + StringDecoder.decode("") + mRequestUrl
                        + StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "")
                        + StringDecoder.decode("") + headerStr
                        + StringDecoder.decode("") + (error != null ? error.getMessage() : "")
                        + StringDecoder.decode("");
            }

            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };
        // The jsonObject argument is what gets encrypted and sent; mRequestData is read only for
        // the log text.
        Request request = new SecurityJsonObjectRequest(
                mMethod,
                mRequestUrl,
                jsonObject,
                headerStr,
                listener,
                errorListener,
                mSuccessCode
        );
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Default policy: a 30000 ms timeout and one retry; Volley adds timeout × 1.0 on each
            // retry, so the first attempt waits 30 s and the retry 60 s.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            // 仅拼接日志内容，不输出
            String message = StringDecoder.decode("")
                    + StringDecoder.decode("") + mMethod
                    + StringDecoder.decode("") + mRequestUrl
                    + (mRequestArray != null ? StringDecoder.decode("") + mRequestArray.toString() : StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""))
                    + StringDecoder.decode("") + headerStr
                    + StringDecoder.decode("");
        }
        return request;
    }

    /**
     * Raw builder subclass; its fields come from AbstractNetRequestBuilder.
     */
    private static class SecurityBuilder extends AbstractNetRequest.AbstractNetRequestBuilder {

        /**
         * 构造器
         *
         * @param context      上下文内容
         * @param requestQueue 请求队列
         */
        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);

        }

        @Override
        public AbstractNetRequest build() {
            return buildSecurityRequest();
        }

        public SecurityNetRequest buildSecurityRequest() {
            // A missing body becomes an empty JSONObject, so the encrypted body is built from "{}"
            // instead of failing on null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A missing URL is rejected here, before any request object exists.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new SecurityNetRequest(this);
        }

    }


    /**
     * Typed on String: the response stays text through decryption and envelope unwrapping and is
     * parsed into a JSONObject only in the success lambda passed to super.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {
        public static final int STATUS_SUCCESS = 0;


        private String mHeaderStr;


        /**
         * Status that deliverResponse treats as success, copied from the outer request.
         */
        private int mSuccessCode;

        /**
         * requestData is dereferenced before anything else, so it must not be null.
         */
        public SecurityJsonObjectRequest(int method, String url, final JSONObject requestData,
                                         final String headerStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int failedCode) {
            //before request, encrypt key-value body
            super(method, url,
                    EncodeUtils.encryptData(requestData.toString()),
                    (String response) -> {
                        // With a null listener the response is dropped. Text that is not a JSON
                        // object goes to errorListener as a VolleyError wrapping the
                        // JSONException.
                        if (listener != null) {
                            try {
                                // The text is the data field read by optString: a nested object
                                // arrives as its JSON text and parses back, while a missing field
                                // gives "", which fails to parse and is reported as an error.
                                listener.onResponse(new JSONObject(response));
                            } catch (JSONException e) {
                                errorListener.onErrorResponse(new VolleyError(e));
                            }
                        }
                    }, errorListener);
            if (LogUtils.isLogEnable()) {
                // 仅拼接日志内容，不输出
                String message = StringDecoder.decode("")
                        + StringDecoder.decode("") + EncodeUtils.encryptData(requestData.toString());
            }
            mSuccessCode = failedCode;
            mHeaderStr = headerStr;
            // The same header cleanup as in QuavafenJsonObjectRequest, except that a parse failure
            // is ignored silently and the raw string is kept.
            try {
                JSONObject headerJsonObject = new JSONObject(headerStr);
                if (headerJsonObject.has(StringDecoder.decode(""))) {
                    headerJsonObject.remove(StringDecoder.decode(""));
                    mHeaderStr = headerJsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are decoded with the platform default charset and then decrypted, and
                // any failure becomes a ParseError.
                String jsonString = new String(response.data);
                return Response.success(EncodeUtils.decryptData(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.<String>error(new ParseError(e));
            }
        }

        // 解析返回包，状态码为成功时分发数据字段，否则分发服务器错误
        @Override
        protected void deliverResponse(String rs) {
            // 仅拼接日志内容，不输出
            String message = StringDecoder.decode("") + StringDecoder.decode("") + rs;

            try {

                JSONObject response = new JSONObject(rs);

                // A missing status reads as 0, which matches the fixed success code 0, so such a
                // response is treated as success.
                int status = response.optInt(StringDecoder.decode(""));
                if (status == this.mSuccessCode) {
                    // Hands the data field as a string to the success lambda built in the
                    // constructor.
                    super.deliverResponse(response.optString(StringDecoder.decode("")));
                } else {
                    String msg = response.optString(StringDecoder.decode(""));
                    // Uses the same error type as the plain request, so callers can handle both in
                    // the same way.
                    QuavafenServerError serverError = new QuavafenServerError();
                    serverError.setErrorCode(status);
                    serverError.setMessage(msg);
                    this.deliverError(serverError);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // The success lambda catches JSONException itself, and any other exception from
                // this block arrives here as a ParseError.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                this.deliverError(parseError);
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // The same single-header rule as QuavafenJsonObjectRequest.getHeaders: a non-empty
            // string replaces the parent's headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }
    }
}
