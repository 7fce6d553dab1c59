/*
 * Lazily builds one process-wide Volley RequestQueue, with a disk cache under the app cache
 * directory and an HttpURLConnection network stack, and starts it before handing it out.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 描述: 全局共用的 volley 请求队列（HttpURLConnection 网络栈，磁盘缓存在 cache/volley）
 */
public class NetWorker {

    /**
     * Volatile so that the double-checked lock in getRequestQueue never lets another thread see a
     * half-built queue.
     */
    private static volatile RequestQueue sRequestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            synchronized (NetWorker.class) {
                if (sRequestQueue == null) {
                    // Only the application context is used, so a short-lived Context passed in is
                    // not tied to the static queue.
                    Context appContext = context.getApplicationContext();
                    RequestQueue queue = new RequestQueue(
                            new DiskBasedCache(new File(appContext.getCacheDir(), "volley")),
                            new BasicNetwork(new HurlStack()));
                    // The queue is started before it is assigned, so no caller gets a queue that
                    // is not yet dispatching.
                    queue.start();
                    sRequestQueue = queue;
                }
            }
        }
        return sRequestQueue;
    }
}
