/*
 * Builds a request from a method, url, headers and params. Factory methods choose method 1 (GET)
 * or 2 (POST), and every factory except get yields POST. Params are added by chaining, and every
 * sending method ends in execute(executor, response), which wraps the four values in a
 * ReportPayload and hands it with the executor and callback to NetworkManager's request, returning
 * its MarkerInterface.
 */
package com.obraren.tool.network;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

import unnamed.MarkerInterface;
import unnamed.ReportPayload;

/**
 * 网络请求入口：按地址与方式组装请求参数，交给 {@link NetworkManager} 发送，结果回调给 {@link IResponse}
 */
public class NetworkRequest {

    /**
     * 请求方式，与执行器的映射一致：1 GET，2 POST
     */
    private static final int METHOD_GET = 1;
    /**
     * These numbers are the method value that ReportPayload receives.
     */
    private static final int METHOD_POST = 2;

    private final int method;
    private final String url;
    private final HashMap<String, String> headers = new HashMap<>();
    /**
     * A later param with the same key replaces the earlier value.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    private NetworkRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public static NetworkRequest get(String url) {
        return new NetworkRequest(METHOD_GET, url);
    }

    public static <T> NetworkRequest post(String url) {
        return new NetworkRequest(METHOD_POST, url);
    }

    public static NetworkRequest newRequest(String url) {
        return post(url);
    }

    public static NetworkRequest create(String url) {
        return post(url);
    }

    public static NetworkRequest build(String url) {
        return post(url);
    }

    public static NetworkRequest request(String url) {
        return post(url);
    }

    /**
     * 添加请求参数
     */
    public NetworkRequest param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public NetworkRequest addParam(String key, Object value) {
        return param(key, value);
    }

    /**
     * 用默认执行器发送请求
     */
    public <T> MarkerInterface execute(IResponse<T> response) {
        return execute(null, response);
    }

    /**
     * 用指定执行器发送请求，执行器为空时用默认执行器
     */
    public <T> MarkerInterface execute(RequestExecutor executor, IResponse<T> response) {
        // A new payload is built on each call, so a request sent twice carries the params it has
        // at that moment.
        ReportPayload payload = new ReportPayload(method, url, headers, params);
        return NetworkManager.getInstance().request(executor, payload, response);
    }

    public <T> MarkerInterface enqueue(IResponse<T> response) {
        return execute(response);
    }

    public <T> MarkerInterface request(IResponse<T> response) {
        return execute(response);
    }

    public <T> MarkerInterface send(IResponse<T> response) {
        return execute(response);
    }
}
