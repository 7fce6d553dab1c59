/*
 * Base for API controllers. It keeps the application context and builds URLs from a host, a module
 * name and a path through NetSeverUtils. It also offers a POST helper that parses the reply into a
 * given class with Gson and reports it through a callback.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.AwardCall;
import unnamed.ValueConsumer;

/**
 * 描述: 网络接口控制器的基类，按主机地址、模块名、接口路径拼出请求地址
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected BaseNetController(Context context) {
        // Stores the application context rather than the one passed in. The argument must not be
        // null.
        mContext = context.getApplicationContext();
    }

    /**
     * 模块名
     */
    protected abstract String getFunName();

    /**
     * 主机地址
     */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /**
     * Same path layout as getUrl, but on a different host.
     */
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    /**
     * 本控制器发出的请求的标记
     */
    protected Object getTag() {
        return this;
    }

    /**
     * POST 到本模块的接口，返回数据解析为 cls 后交给回调；请求失败时回调失败结果
     */
    protected <T> void post(Object tag, String path, Class<T> cls, JSONObject body,
                            ValueConsumer<AwardCall<T>> callback) {
        // On success, the whole response JSON is parsed into cls with a new Gson. On failure, the
        // Volley error is wrapped. The callback gets one of the two for each response.
        requestBuilder()
                .Url(getUrl(path))
                .Json(body)
                .Success(response -> callback.accept(AwardCall.success(new Gson().fromJson(response.toString(), cls))))
                .Fail(error -> callback.accept(AwardCall.failure(error)))
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
