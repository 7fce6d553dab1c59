/*
 * Extends the shared web page activity with an AdWebBridge. The bridge is registered on the web
 * view after the base onCreate builds the layout, and it is destroyed in onDestroy.
 */
package com.quavafen.stepaward.business.web.fake;

import android.os.Bundle;

import com.quavafen.stepaward.business.web.AdWebBridge;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.web.CommonWebViewActivity;

/**
 * 应用自己的 H5 页：在通用 H5 页上加挂网页广告接口
 */
public class FakeCommonWebActivity extends CommonWebViewActivity {

    private AdWebBridge adWebBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonPullToRefreshWebView refreshLayout = findViewById(R.id.webView);
        // Without the refresh layout no bridge is created. onDestroy then skips cleanup because
        // the field stays null.
        if (refreshLayout == null) {
            return;
        }
        ObservableWebView webView = refreshLayout.getRefreshableView();
        adWebBridge = new AdWebBridge(this, webView);
        // Registered only after the base onCreate, because the view looked up above exists only
        // once the base class has set its content.
        webView.addJavascriptInterface(adWebBridge);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adWebBridge != null) {
            adWebBridge.destroy();
            // Cleared so that a second onDestroy call does nothing.
            adWebBridge = null;
        }
    }
}
