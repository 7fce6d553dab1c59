/*
 * Routes the page's file-picker requests to a host-supplied callback: the openFileChooser entry
 * passes a single-URI callback with its accept type, and onShowFileChooser passes the multi-URI
 * callback. Whoever receives a ValueCallback is responsible for delivering a result to it.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * H5 容器的 WebChromeClient：把网页的文件选择请求交给容器处理。
 */
public class StepHandle extends WebChromeClient {

    /**
     * May be null; then no picker is opened and onShowFileChooser falls back to WebView's default
     * handling.
     */
    private final OpenFileChooserCallBack fileChooserCallBack;

    public StepHandle(OpenFileChooserCallBack fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    /**
     * 旧版 WebView 的文件选择入口
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Not an override; the capture argument is dropped and only the accept type is passed on.
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallBack == null) {
            // Returning false tells WebView this client will not invoke the callback.
            return false;
        }
        fileChooserCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true commits the callback's receiver to calling onReceiveValue, with null to
        // cancel.
        return true;
    }

    /**
     * 文件选择回调
     */
    public interface OpenFileChooserCallBack {

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
