/*
 * Process-wide entry point for sending requests: a lazily created singleton that stores the
 * Application passed to init. It sends each request to a caller-supplied executor, or to a default
 * Volley-backed executor built on first use. init must run before the first default request,
 * because that executor is created from the stored Application and then cached.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

import unnamed.MarkerInterface;
import unnamed.ReportPayload;

public class NetworkManager {
    private RequestExecutor client;
    private Application application;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        // With the holder idiom, the JVM initializes SingletonHolder on first access, so the
        // single instance is created lazily and once, without explicit locking.
        NetworkManager instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private RequestExecutor getClient() {
        // The executor is created once and reused; if init has not run yet, it receives a null
        // Application.
        if (client == null) {
            client = new VolleyRequestExecutor(application);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return client;
    }

    public <T> MarkerInterface request(RequestExecutor executor, ReportPayload request, IResponse<T> iResponse) {
        RequestExecutor target = executor;
        if (executor == null) {
            target = getClient();
        }
        MarkerInterface result = target.execute(request, iResponse);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public void init(Application application) {
        this.application = application;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public <T> MarkerInterface requestDefault(ReportPayload request, IResponse<T> iResponse) {
        MarkerInterface result = request(null, request, iResponse);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static class SingletonHolder {
        private static final NetworkManager INSTANCE = new NetworkManager();
    }
}
