/*
 * Fetches a promotion link for an ad position with a GET request and hands it to a callback.
 * jumpLink chains that fetch into AdLauncher to open the link. One shared instance keeps the
 * application context for both requesting and launching.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.net.IServerFunName;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 推广链接：按广告位向服务端取链接，打开链接
 */
public class PromoteManager {

    private static final String PATH_LINK = "api/promote/link?adPosition=";
    private static final String KEY_LINK = "link";

    private static volatile PromoteManager instance;

    private final Context appContext;

    private PromoteManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 取广告位的推广链接
     */
    public void getLink(int adPosition, IPromoteCallback callback) {
        // Example: position 7 appends to the path as api/promote/link?adPosition=7 under the
        // commerce link service.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), IServerFunName.COMMERCE_LINK_SERVICE, PATH_LINK + adPosition);
        NetRequest.requestBuilder(appContext)
                .Url(url)
                .Method(Request.Method.GET)
                .Success(response -> {
                    // optString yields an empty string when the key is missing, so a missing link
                    // and an empty link both take the failure branch.
                    String link = response.optString(KEY_LINK);
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(link)) {
                        // The whole response JSON is passed as the message, so the caller can see
                        // what came back.
                        callback.onFail(response.toString());
                    } else {
                        callback.onSuccess(link);
                    }
                })
                .Fail(error -> {
                    if (callback != null) {
                        callback.onFail(error.getMessage());
                    }
                })
                .build()
                .request();
    }

    /**
     * 取广告位的推广链接并打开
     */
    public void jumpLink(int adPosition) {
        getLink(adPosition, new IPromoteCallback() {
            @Override
            public void onSuccess(String link) {
                // The link string is handed to launchFromJson as it is; fetch failures are
                // dropped.
                AdLauncher.launchFromJson(appContext, link);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
