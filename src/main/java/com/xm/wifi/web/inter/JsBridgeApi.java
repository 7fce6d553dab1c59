/*
 * Static handlers for JavaScript bridge calls from web pages. They take the page's JSON arguments,
 * route navigation, store and read string values through MmkvStore, describe the network type, and
 * answer some calls with empty results. The class keeps no state of its own. In the store, every
 * key gets a fixed prefix before it is written or read, so storeValue and getStoredValue refer to
 * the same entry.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.wifi.page.CommonPageService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MmkvStore;
import unnamed.RouterNavigator;

import wendu.dsbridge.CompletionHandler;

public final class JsBridgeApi {

    // 路由跳转
    public static void openPage(JSONObject json, NavCallback callback) {
        if (json == null) return;
        String url = json.optString(StringDecoder.decode(""));
        String callbackFunction = json.optString(StringDecoder.decode(""));
        boolean openResultInterrupt = json.optBoolean(StringDecoder.decode(""));

        // optString returns an empty string for absent keys, so a missing or empty url ends the
        // call silently.
        if (TextUtils.isEmpty(url)) return;

        try {
            // Handlers are tried in order, stopping at the first that takes the url: a matching
            // url goes to RouterNavigator.openUrl, then the page service's own launch, then the
            // shell activity, and last ARouter navigation by URI.
            if (url.contains(StringDecoder.decode(""))) {
                RouterNavigator.openUrl(url);
                return;
            }

            // 尝试用自定义服务跳转
            com.xm.wifi.page.PageService commonPageService = new CommonPageService();
            if (commonPageService.doLaunch(url)) {
                return;
            }
            if (commonPageService.checkLaunchARouterShellActivity(url)) {
                commonPageService.launchARouterShellActivity(url);
                return;
            }
            // The callback is passed only when the page set the interrupt flag, so by default
            // navigation results are not reported back.
            RouterNavigator.navigate(Uri.parse(url), openResultInterrupt ? callback : null);

        } catch (Exception e) {
            // Any failure while routing is printed and swallowed, so the bridge call returns
            // normally.
            e.printStackTrace();
        }

    }

    public static void dispatchEvent(JSONObject json) {
        String eventType = json.optString(StringDecoder.decode(""));
        String eventData = json.optString(StringDecoder.decode(""));
        // Echoes the whole JSON argument in a toast, shown only when toasts are enabled.
        ToastUtils.showToastIfEnabled(CommonApp.getInstance().getContext(), StringDecoder.decode("") + json.toString());

    }

    // 默认回调
    public static void replyEmpty(Context context, JSONObject args, CompletionHandler handler) {
        String queryParam = args.optString(StringDecoder.decode(""));
        // Completes with an empty JSON object, so the page's callback fires even though no data
        // comes back.
        handler.complete(new JSONObject().toString());
    }

    // 键值对存储
    public static boolean storeValue(JSONObject json) {
        String key = json.optString(StringDecoder.decode(""));
        String value = json.optString(StringDecoder.decode(""));
        ToastUtils.showToastIfEnabled(CommonApp.getInstance().getContext(), StringDecoder.decode("") + json.toString());

        // The prefix and store name must match those in getStoredValue, or values written here
        // would not be found; the method returns true after the put whatever the key, including an
        // empty one.
        MmkvStore.getInstance().openMmkv(StringDecoder.decode("")).putString(StringDecoder.decode("") + key, value);
        return true;
    }

    // 键值对取值
    public static String getStoredValue(JSONObject json) {
        String key = json.optString(StringDecoder.decode(""));
        // An absent default falls back to an empty string.
        String defaultValue = json.optString(StringDecoder.decode(""), "");
        return MmkvStore.getInstance().openMmkv(StringDecoder.decode("")).getString(StringDecoder.decode("") + key, defaultValue);
    }

    // 获取网络类型
    public static String getNetworkTypeName() {
        String typeName = "";
        // When not connected, and for network types without a case, the type name stays empty.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_WIFI:
                    typeName = StringDecoder.decode("");
                    break;
                case NETWORK_4G:
                    typeName = StringDecoder.decode("");
                    break;
                case NETWORK_3G:
                    typeName = StringDecoder.decode("");
                    break;
                case NETWORK_2G:
                    typeName = StringDecoder.decode("");
                    break;
                case NETWORK_UNKNOWN:
                    typeName = StringDecoder.decode("");
                    break;
                case NETWORK_ETHERNET:
                    typeName = StringDecoder.decode("");
                    break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The result is a JSON object with one field holding the type name, which is empty
            // when offline.
            jsonObject.put(StringDecoder.decode(""), typeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static void initStub(Context context, CompletionHandler handler) {
    }
}
