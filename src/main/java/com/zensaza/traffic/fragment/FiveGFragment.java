/*
 * Hosts a WebView page whose address comes from setUrl or from saved instance state, and switches
 * between a loading view, an error layout and the page. loadUrl resets the load flags, shows the
 * loading state, posts a 15-second timeout on a main-looper handler and starts the load. The
 * chrome client's onProgressChanged settles the outcome the first time progress reaches 100: it
 * removes the timeout and shows either the page or the error. The timeout runnable and
 * onProgressChanged share loadFailed and ignoreProgress to decide which view is shown. loadUrl
 * needs onCreateView to have run, because it touches the views.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {

    private WebView  webView;

    private String     url          = "";
    private LoadingView  loadingView;
    private TextView     retryText;
    private LinearLayout errorLayout;
    protected boolean     needsReload = true;
    private boolean       retryEnabled = true;
    /**
     * Set once progress first reaches 100 after a loadUrl; after that, progress events only run
     * the network check.
     */
    private boolean     pageLoaded = false;
    private boolean reloading = false;
    private boolean pendingFlag = false;

    /**
     * Set by the timeout, or by a progress event seen while the network is down; read at
     * completion to choose between the error and the page.
     */
    protected boolean loadFailed = false;
    /**
     * 15_000 ms, so the error appears 15 seconds after loadUrl unless progress reaches 100 first.
     */
    protected final long timeoutMillis = 15_000L;
    protected Runnable timeoutRunnable;
    protected Handler handler;
    protected boolean webShown = false;
    protected boolean defaultLoading = true;
    /**
     * Set by the timeout so that the next progress-100 event is swallowed instead of replacing the
     * error with the page.
     */
    protected boolean ignoreProgress = false;

    public FiveGFragment() {

    }

    @Override
    public void initData() {

    }

    /**
     * Only the error layout is hidden; the WebView stays visible next to the loading view while
     * the page loads.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * 刷新请求按钮点击事件
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        // Retries the same url, which resets the flags and restarts the timeout.
        loadUrl();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webview_fragment, container, false);
        webView = rootView.findViewById(R.id.operatorWebview);
        errorLayout = rootView.findViewById(R.id.error_net_region);
        loadingView = rootView.findViewById(R.id.netLoadingView);
        retryText = rootView.findViewById(R.id.retryTv);
        loadingView.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(v -> onRetryClick(v));
        // Both the runnable and the handler must exist before the loadUrl below; otherwise
        // loadUrl's null guard skips posting the timeout.
        initTimeoutRunnable();
        initHandler();


        if (savedInstanceState != null) {
            // 恢复 url
            String savedUrl = savedInstanceState.getString(StringDecoder.decode(""));
            // A null or empty saved value leaves the current url unchanged.
            if (savedUrl != null && savedUrl.length() != 0) {
                url = savedUrl;
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // 开启定位
        String dir = getActivity().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //这里定位的权限已经允许
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs for every event before completion and for any event after it; an offline
                // check here marks the load failed, and the marking is applied when progress
                // reaches 100.
                if (pageLoaded || newProgress < 100) {

                    if (!Machine.isNetworkOK(getContext())) {
                        loadFailed = true;
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After a timeout, the first progress-100 event is consumed here and
                    // pageLoaded stays false. The next 100 then finds loadFailed still true and
                    // shows the error.
                    if (ignoreProgress) {
                        ignoreProgress = false;
                        return;
                    }
                    pageLoaded = true;
                    if (loadFailed) {
                        loadFailed = false;
                        showError();
                    } else {
                        webShown = true;
                        showWebView();
                    }
                    // Completion cancels the pending timeout, so a finished page is never switched
                    // to the error afterwards.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

            }
        };
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new WebViewClient());


        // url starts as "", so nothing loads until setUrl or the restored state supplies one.
        if (url.trim().length() != 0) {
            loadUrl();

        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(StringDecoder.decode(""), url);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Example: a page with scheme https, a host and no explicit port (getPort gives -1) matches an
     * origin with the same scheme and host. An origin that states port 443 fails, because -1 is
     * not equal to 443.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url.trim());
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    private void showWebView() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void loadUrl() {
            loadFailed = false;
            webShown = false;
            pageLoaded = false;
            showLoading();
            // Removing before posting keeps at most one timeout pending across repeated loads.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeoutMillis);
            }
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);

    }

    /**
     * 动态设置url
     *
     * @param url
     */
    public void setUrl(String url) {
        // Only stores the value; a view that already exists does not reload until loadUrl is
        // called.
        this.url = url;

    }

    protected void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                ignoreProgress = true;
                loadFailed = true;
                // Uses INVISIBLE rather than GONE for the loading view, unlike showError, so the
                // loading view keeps its layout space.
                loadingView.setVisibility(View.INVISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }

}
