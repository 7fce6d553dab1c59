/*
 * Derives a client from the given one and adds a network interceptor that swaps each response body
 * for a ProgressResponseBody. Progress reaches the listener only while the caller reads that body.
 */
package com.xm.wifi.speedtest.speed.interf;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 描述：给 OkHttpClient 加上下载进度通知，响应体读取时把进度交给 {@link ProgressListener}
 */
public class SpeedHttpClient {

    public static OkHttpClient create(OkHttpClient client, final ProgressListener listener) {
        return client.newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
    }
}
