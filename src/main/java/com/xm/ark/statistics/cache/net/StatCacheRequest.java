/*
 * Builds a network request that, on a successful JSON upload, notifies two listeners. The cache
 * listener receives the body produced by transformJson, and the caller's listener receives the
 * server response. The builder sends method, URL, body and error listener to a NetRequest builder
 * and keeps the two success listeners itself. The constructor replaces mListener with a
 * dispatcher. createRequest wraps everything in a QuavafenJsonObjectGzipRequest whose callbacks
 * forward to mListener or mErrorListener, and it sets a retry policy.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheRequest extends NetRequest {
    /**
     * Set by the builder's setListener; receives the server response.
     */
    private final Response.Listener<JSONObject> userListener;
    /**
     * Set only through the package-private setCacheListener; receives the transformed request body
     * instead of the response.
     */
    private final Response.Listener<JSONObject> cacheListener;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        // Method, URL, body and error listener were already given to the inner NetRequest builder,
        // so the superclass handles them; only the two success listeners are copied here.
        super(builder.requestBuilder);

        userListener = builder.listener;
        cacheListener = builder.cacheListener;


        // Overwrites any success listener the superclass set, so a response reaches callers only
        // through this dispatcher. The cache listener runs first; if it throws, userListener is
        // not called.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (cacheListener != null) {
                    // Reads the field when the response arrives, so it gets the body from the
                    // latest transformJson call, or null if transformJson never ran.
                    cacheListener.onResponse(transformedJson);
                }

                if (userListener != null) {
                    userListener.onResponse(jsonObject);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        };
    }

    @Override
    protected Request<?> createRequest(String mJsonString, JSONObject transformedJson) {
        // The success callback ends by forwarding to mListener and the error callback by
        // forwarding to mErrorListener; the retry policy is set on the wrapped request before it
        // is returned.
        QuavafenJsonObjectGzipRequest gzipRequest = new QuavafenJsonObjectGzipRequest(mMethod
                , mRequestUrl, transformedJson, mJsonString, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodText = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlText = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                builder.append((mRequestData != null) ? mRequestData.toString() : "").toString();
                StringDecoder.decode("");
                String jsonText = StringDecoder.decode("") + mJsonString;
                StringDecoder.decode("");
                StringBuilder builder1 = new StringBuilder();
                builder1.append(StringDecoder.decode(""));
                builder1.append((response != null) ? response.toString() : "").toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // mListener is the dispatcher installed in the constructor, so the cache listener
                // and then the user listener run from here.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
                for (int i = 0; i < 10; i++) {}

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodText = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlText = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                builder.append((mRequestData != null) ? mRequestData.toString() : "").toString();
                StringDecoder.decode("");
                String jsonText = StringDecoder.decode("") + mJsonString;
                StringDecoder.decode("");
                StringBuilder builder1 = new StringBuilder();
                builder1.append(StringDecoder.decode(""));
                builder1.append((error != null) ? error.getMessage() : "").toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only the error listener from setErrorListener hears about failures; neither
                // success listener runs, so no upload acknowledgement is sent.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        }, mSuccessCode);

        // A policy already set on the request wins. Otherwise DefaultRetryPolicy(30 * 1000, 0, 1F)
        // gives a 30000 ms timeout, 0 retries and a backoff multiplier of 1, so Volley makes one
        // attempt and does not repeat it.
        if (mDefaultRetryPolicy != null) {
            gzipRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            gzipRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1F));
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String methodText = StringDecoder.decode("") + mMethod;
        StringDecoder.decode("");
        String urlText = StringDecoder.decode("") + mRequestUrl;
        if (mRequestArray != null) {
            StringDecoder.decode("");
            String arrayText = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append((mRequestData != null) ? mRequestData.toString() : "").toString();
        }
        StringDecoder.decode("");
        String jsonText = StringDecoder.decode("") + mJsonString;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return gzipRequest;
    }

    /**
     * Written by transformJson and read by the success dispatcher; it holds the last body built
     * for this request.
     */
    private JSONObject transformedJson;

    @Override
    protected JSONObject transformJson() {
        // The superclass result is kept as well as returned, so the cache listener later receives
        // the same object this call handed back.
        transformedJson = super.transformJson();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return transformedJson;
    }


    /**
     * Base request options go straight into the wrapped NetRequestBuilder; the two success
     * listeners are held here because the StatCacheRequest constructor reads them directly from
     * the builder.
     */
    public static class StatCacheRequestBuilder {
        private final NetRequest.NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> listener;
        private Response.Listener<JSONObject> cacheListener;

        public StatCacheRequestBuilder(Context mContext) {
            // Starts from the base builder for this context. Each setter changes one option and
            // returns this, so calls can be chained.
            requestBuilder = NetRequest.requestBuilder(mContext);
        }

        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            // Goes to the base builder, so the error listener becomes mErrorListener, which
            // createRequest calls on failure.
            requestBuilder.Fail(errorListener);
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            if (android.os.Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            requestBuilder.Json(json);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public StatCacheRequestBuilder setListener(Response.Listener<JSONObject> responseListener) {
            // Kept here and not passed to the base builder; the constructor wraps it into the
            // dispatcher.
            listener = responseListener;
            for (int i = 0; i < 10; i++) {}

            return this;
        }


        /**
         * Package-private, so only classes in this package can attach the upload acknowledgement.
         */
        StatCacheRequestBuilder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }


        public StatCacheRequest build() {
            // The listeners are copied into final fields now, so calling the listener setters
            // after build does not change this request.
            StatCacheRequest ret = new StatCacheRequest(this);
            for (int i = 0; i < 10; i++) {}

            return ret;
        }

    }
}
