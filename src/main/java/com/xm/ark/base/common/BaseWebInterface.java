/*
 * Base for script bridge objects. It holds the context, the WebView and an optional container, and
 * destroy() nulls all three, so calls made afterwards see null.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 描述: js 桥接对象的基类，持有所在的 WebView 与容器，页面销毁时释放
 */
public class BaseWebInterface {

    protected Context mContext;
    protected WebView mWebView;
    protected IBaseWebViewContainer mContainer;

    /**
     * Takes the context from the WebView and leaves the container null, so getContainer() returns
     * null for bridges built this way.
     */
    public BaseWebInterface(WebView webView) {
        this(webView.getContext(), webView, null);
    }

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = webView;
        mContainer = container;
    }

    protected WebView getWebView() {
        return mWebView;
    }

    protected IBaseWebViewContainer getContainer() {
        return mContainer;
    }

    public void destroy() {
        mContext = null;
        mWebView = null;
        mContainer = null;
    }
}
