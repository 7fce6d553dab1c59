/*
 * Builder-based base for network requests. A subclass builder collects the URL, body, callbacks,
 * method, success code and retry policy. build() passes the builder to the constructor, which
 * copies each setting once, so later builder changes do not reach a request already built.
 * request() builds the common header, wraps the body, asks the subclass for the concrete request
 * through createRequest, and adds it to the queue.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 网络请求的基类，由构造器设置地址、数据、回调，request() 时加上公共头部后放入请求队列
 *
 * @param <R> 请求类型
 * @param <T> 成功回调的数据类型
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest, T> {

    /**
     * Passed to NetSeverUtils both for the header and for the wrapped object body.
     */
    protected final Context mContext;
    protected final RequestQueue mRequestQueue;
    protected int mMethod;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    /**
     * When set, it takes priority over mRequestData in transformJson.
     */
    protected JSONArray mRequestArray;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    /**
     * Comes from the builder default unless overridden. The subclass passes it on to its concrete
     * request.
     */
    protected int mSuccessCode;
    /**
     * Null lets the subclass choose its own retry policy.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        mContext = builder.mContext;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mRequestUrl = builder.mRequestUrl;
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mSuccessCode = builder.mSuccessCode;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
    }

    /**
     * 生成 volley 请求
     *
     * @param headerStr  公共头部
     * @param jsonObject 加上公共头部后的请求数据
     */
    protected abstract Request<?> createRequest(String headerStr, JSONObject jsonObject);

    /**
     * 请求数据加上公共头部；数组数据只做包装
     */
    protected JSONObject transformJson() {
        // An array body wins. When both bodies are set, mRequestData is ignored and the array is
        // wrapped without the common object fields.
        if (mRequestArray != null) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        // A null object body becomes an empty object, so the wrapper always receives one.
        JSONObject data = mRequestData != null ? mRequestData : new JSONObject();
        return NetSeverUtils.getRequsetJson(data, mContext);
    }

    /**
     * 发起请求
     */
    public void request() {
        // The header is serialised to a string first. It and the wrapped body reach createRequest
        // as separate arguments.
        String headerStr = NetSeverUtils.getPheadJson(mContext).toString();
        Request<?> request = createRequest(headerStr, transformJson());
        // Adding to the queue starts the send. Results come back through the listeners the
        // subclass wired into the request.
        mRequestQueue.add(request);
    }

    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest, T> {

        protected final Context mContext;
        protected final RequestQueue mRequestQueue;
        /**
         * Stays POST unless Method() overrides it.
         */
        protected int mMethod = Request.Method.POST;
        protected String mRequestUrl;
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected Response.Listener<T> mListener;
        protected Response.ErrorListener mErrorListener;
        /**
         * Default success code, overridable by SuccessCode().
         */
        protected int mSuccessCode = QuavafenJsonObjectRequest.STATUS_SUCCESS;
        protected DefaultRetryPolicy mDefaultRetryPolicy;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        /**
         * Each setter stores one value and returns the builder so calls chain. The last call for a
         * field wins.
         */
        public AbstractNetRequestBuilder<R, T> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray jsonArray) {
            mRequestArray = jsonArray;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * Subclasses validate the collected settings and create the concrete request here.
         */
        public abstract R build();
    }
}
