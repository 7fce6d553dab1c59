/*
 * Concrete JSON request. NetRequestBuilder.build() fills in a missing body and checks the URL.
 * createRequest then wraps the result in a QuavafenJsonObjectRequest whose callbacks forward to
 * the builder's listeners.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * 描述: 普通的 json-post 请求，返回包的 data 字段交给成功回调
 */
public class NetRequest extends AbstractNetRequest<NetRequest, JSONObject> {

    protected NetRequest(AbstractNetRequestBuilder<NetRequest, JSONObject> builder) {
        super(builder);
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        // Uses the request queue that NetWorker provides for the context.
        return new NetRequestBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject jsonObject) {
        // Listeners are checked when the response arrives, so a null success or error listener
        // just drops that result.
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, jsonObject, headerStr,
                response -> {
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                }, error -> {
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                }, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a policy, the timeout is 30 s with one retry. Because Volley adds the
            // timeout times the multiplier 1.0, the retry waits up to 60 s.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        return request;
    }

    public static class NetRequestBuilder extends AbstractNetRequestBuilder<NetRequest, JSONObject> {

        protected NetRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public NetRequest build() {
            // An empty body is filled in before the URL check, so only a missing URL makes build()
            // fail with IllegalArgumentException.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException("request url is null");
            }
            return new NetRequest(this);
        }
    }
}
