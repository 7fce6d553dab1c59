/*
 * Concrete statistics controller. It resolves its upload address by passing a fixed key to the
 * inherited getHostXmsensors. Buffering, flushing and request building come from
 * AbstractStatCacheNetController.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 统计管理
 */
public final class StatCacheNetController extends AbstractStatCacheNetController {
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    private static final String hostKey = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }


    @Override
    public void flush() {
        super.flush();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getHost() {
        // The lookup runs every time a request is built, because the parent's sendStatRequest
        // calls getHost on each send.
        String hostXmsensors = getHostXmsensors(hostKey);
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return hostXmsensors;
    }

    @Override
    public void sendStatRequest(JSONObject jsonObject) {
        super.sendStatRequest(jsonObject);
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
