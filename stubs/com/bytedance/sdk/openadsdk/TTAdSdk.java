// Stand-in for the ByteDance/Pangle ad SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk), which can't be had.
// init reports success on the main looper when an app id is given (fail otherwise); the manager it hands out
// makes loaders whose every load ends in no-fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        final boolean ok = context != null && adConfig != null && !TextUtils.isEmpty(adConfig.appId);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "app id missing");
            }
        });
    }

    // The stand-in serves no ads, so the pass-through data (personal recommendation) changes nothing.
    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
