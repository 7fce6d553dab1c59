/*
 * Stateless static helpers shared by H5 containers. They configure WebView settings, run JS on the
 * main thread and build a JS call with quoted arguments. They also POST-load a page, hand non-web
 * URL schemes to the system and tear a WebView down. notifyWebState posts a CodeEvent on the
 * default EventBus so containers can tell which one should keep responding to page messages.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.CodeEvent;

/**
 * H5 容器共用的 WebView 操作：设置、执行 JS、POST 加载、外部协议跳转、销毁，
 * 以及通知各容器当前响应网页消息的是哪一个。
 */
public class RewardParamCreator {

    /**
     * 初始化 WebView 设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This is a process-wide static setting, so the flag affects every WebView in the app, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 在网页中执行一段 JS，保证在主线程执行
     */
    public static void loadJs(final WebView webView, final String js) {
        if (webView == null || js == null) {
            return;
        }
        // evaluateJavascript must run on the UI thread; from any other thread the call is posted
        // to the view's message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }

    /**
     * 组装一次 JS 函数调用，参数按字符串传入
     */
    public static String buildJsCall(String function, String... args) {
        // A null function name becomes an empty name before the opening parenthesis.
        StringBuilder js = new StringBuilder(function == null ? "" : function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            // JSONObject.quote wraps each argument in double quotes and escapes quotes,
            // backslashes and control characters: buildJsCall("cb", "a\"b", null) gives
            // cb("a\"b","").
            js.append(JSONObject.quote(args[i] == null ? "" : args[i]));
        }
        return js.append(')').toString();
    }

    /**
     * 以 POST 方式加载页面，参数作为请求体
     */
    public static void postUrl(WebView webView, String url, JSONObject params) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Null params send an empty body; otherwise the body is the JSON text encoded as UTF-8.
        String body = params == null ? "" : params.toString();
        webView.postUrl(url, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 非网页协议（电话、短信、应用协议等）交给系统打开，返回 true 表示已拦截
     */
    public static boolean interceptUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A URL with no scheme is left to the WebView.
        if (scheme == null) {
            return false;
        }
        // Lowercased so that, for example, "HTTPS" still counts as a web scheme.
        scheme = scheme.toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            // 没有能打开该协议的应用
        }
        // Returns true even when no app could open the URL, so the WebView never tries to load a
        // non-web scheme itself.
        return true;
    }

    /**
     * 释放 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Order matters: detach from the layout, stop loading, drop child views, then destroy
        // last, since a destroyed WebView must not be used again.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 通知所有 H5 容器：只有唯一标识为 flag 的容器继续响应网页消息
     */
    public static void notifyWebState(int what, String flag) {
        // Every subscriber on the default EventBus receives both what and flag.
        EventBus.getDefault().post(new CodeEvent(what, flag));
    }
}
