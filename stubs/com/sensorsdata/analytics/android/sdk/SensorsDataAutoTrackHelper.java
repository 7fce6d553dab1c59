/*
 * Stand-in for the SensorsData SDK's SensorsDataAutoTrackHelper (not served): the calls that the SDK's
 * build plugin put in the code. The WebView loads go on as the plain WebView calls; click auto-track
 * is not enabled by the app (it enables APP_START, APP_END and APP_VIEW_SCREEN only), so a click
 * records nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url, additionalHttpHeaders);
        }
    }

    public static void loadDataWithBaseURL2(View webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
