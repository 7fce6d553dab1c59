/*
 * JavaScript bridge for the app's web pages. Navigation, events, stored values and network type go
 * to JsBridgeApi. Ad preload and show requests go to an AdPreloadManager owned by this interface,
 * with this WebView passed on preload.
 */
package com.xm.wifi.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.xm.wifi.web.adView.AdPreloadManager;
import com.xm.wifi.web.inter.JsBridgeApi;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 应用 H5 页面的 JS 接口：页面跳转、事件、键值存取、网络类型，以及网页驱动的广告预加载与展示
 */
public class BaseWebInterface extends com.xm.ark.base.common.BaseWebInterface {

    /**
     * Set to null by destroy, which is why the ad methods check for null first.
     */
    private AdPreloadManager adPreloadManager = new AdPreloadManager();

    public BaseWebInterface(WebView webView) {
        super(webView);
    }

    @JavascriptInterface
    public void openPage(JSONObject json, final CompletionHandler<String> handler) {
        // The page's handler is completed only when navigation is interrupted. A successful
        // arrival sends no reply.
        JsBridgeApi.openPage(json, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                handler.complete();
            }
        });
    }

    @JavascriptInterface
    public void dispatchEvent(JSONObject json) {
        JsBridgeApi.dispatchEvent(json);
    }

    @JavascriptInterface
    public boolean storeValue(JSONObject json) {
        return JsBridgeApi.storeValue(json);
    }

    @JavascriptInterface
    public String getStoredValue(JSONObject json) {
        return JsBridgeApi.getStoredValue(json);
    }

    @JavascriptInterface
    public String getNetworkTypeName(JSONObject json) {
        // The JSON argument is not used.
        return JsBridgeApi.getNetworkTypeName();
    }

    @JavascriptInterface
    public void replyEmpty(JSONObject json, CompletionHandler<String> handler) {
        JsBridgeApi.replyEmpty(mContext, json, handler);
    }

    @JavascriptInterface
    public void initStub(JSONObject json, CompletionHandler<String> handler) {
        // The JSON argument is not used. Only the context and handler are passed on.
        JsBridgeApi.initStub(mContext, handler);
    }

    @JavascriptInterface
    public void preloadAd(JSONObject json, CompletionHandler<String> handler) throws JSONException {
        if (adPreloadManager != null) {
            adPreloadManager.preloadAd(json, handler, getWebView());
        }
    }

    @JavascriptInterface
    public void showAd(JSONObject json) {
        if (adPreloadManager != null) {
            adPreloadManager.showAd(json);
        }
    }

    @Override
    public void destroy() {
        // The manager is destroyed and cleared before the base teardown, so ad calls that arrive
        // from the page afterwards do nothing.
        if (adPreloadManager != null) {
            adPreloadManager.destroy();
            adPreloadManager = null;
        }
        super.destroy();
    }
}
