/*
 * Builds HTTP GET requests on Volley. requestBuilder hands back a private builder bound to the
 * request queue NetWorker returns for the context. build() checks that a URL was set and creates
 * the request, and createRequest wraps mRequestUrl in a Volley StringRequest. Replies and failures
 * go to the listeners held by the base class: mListener gets the body text and mErrorListener gets
 * the VolleyError, each only when it is non-null.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * GET网络请求
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {
    /**
     * Protected so that callers go through requestBuilder; the builder passes itself in here and
     * it is forwarded unchanged to the base class.
     */
    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * 生成GET网络请求构造器
     *
     * @param context 上下文
     * @return GET网络请求构造器
     */
    public static AbstractNetRequest.AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {

            // The builder is bound to the queue NetWorker returns for this context, and the
            // declared return type hides the private GETNetBuilder class, so callers only see the
            // abstract builder API.
            GETNetBuilder builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return builder;
    }

    /**
     * The JSON data argument is not sent, because a GET StringRequest carries no body and
     * mRequestUrl alone addresses the call; name only feeds the log lines built in the listeners.
     */
    @Override
    protected Request<?> createRequest(final String name, final JSONObject data) {

            // Volley hands the body, read as text, to the first lambda, and any failure, such as a
            // timeout or a status outside 200 to 299, to the second; by default both run on the
            // main thread.
            StringRequest request = new StringRequest(Request.Method.GET, mRequestUrl,
                (Response.Listener<String>) response -> {
                    // 仅在日志开启时拼接请求信息，拼接结果不再使用
                    if (LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String methodLine = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String urlLine = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String dataLine = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String nameLine = StringDecoder.decode("") + name;
                        StringDecoder.decode("");
                        String responseLine = StringDecoder.decode("") + (response != null ? response : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    // The success listener is optional; without one, the response is dropped after
                    // the log step.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }, (Response.ErrorListener) error -> {

                    // 仅在日志开启时拼接请求信息，拼接结果不再使用
                    if (LogUtils.isLogEnable()) {

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String methodLine = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String urlLine = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String dataLine = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String nameLine = StringDecoder.decode("") + name;
                        StringDecoder.decode("");
                        String errorLine = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    // With no error listener the failure is dropped silently; nothing is retried
                    // here, so any retry comes only from Volley's retry policy on the request.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });


        for (int i = 0; i < 10; i++) {
        }

        // The request is returned without being added to any queue here.
        return request;
    }

    /**
     * Its only added behaviour is build(); the URL it checks and the state it passes on are fields
     * of the abstract builder.
     */
    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public GETNetRequest build() {
            // A missing URL fails fast with IllegalArgumentException, so no GETNetRequest is
            // created whose StringRequest would be given a null URL.
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                throw e;
            }

            // Each call to build() creates a new GETNetRequest from the builder's current state.
            GETNetRequest getNetRequest = new GETNetRequest(this);

            if (1024 * 1024 * 64L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return getNetRequest;
        }
    }
}
