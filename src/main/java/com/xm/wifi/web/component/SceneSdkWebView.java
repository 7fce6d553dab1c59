/*
 * A RelativeLayout container that wraps a pull-to-refresh WebView together with loading, error,
 * banner, native-ad and reward views, and acts as the host container that the JS bridge calls back
 * into. onFinishInflate registers the view on the event bus, finds the child views, wires the web
 * view clients, and creates the main-thread handler and timeout runnable. loadPage then shows the
 * loading view, arms a 30-second timeout and loads firstUrl either by POST or by GET with headers.
 * The flags loadFailed, timedOut and progressDone are shared by the chrome client, the
 * WebViewClient and the timeout runnable, and together they decide whether the page or the error
 * view ends up visible. bindJsInterface must run before loadPage, because loadPage leaves the web
 * view untouched while jsInterface is null, and destroy releases the views, the bridge, pending
 * callbacks and the event bus registration.
 */
package com.xm.wifi.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.web.RewardParamCreator;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;
import com.xm.ark.adcore.web.StepHandle;
import com.xm.ark.adcore.web.WebLoadListener;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.wifi.R;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdResultEvent;
import unnamed.CodeEvent;
import unnamed.MessageEvent;
import unnamed.StringPair;

/**
 * 封装浏览器功能的控件
 *
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, StepHandle.OpenFileChooserCallBack {

    /**
     * Called from onRefreshComplete. That runs at the start of every loadPage and when progress
     * first reaches 100.
     */
    public interface RefreshProxyListener {
        void onComplete();
    }

    /**
     * Fired on the first progress callback at 100, before the timedOut check, so it is fired even
     * when the load has already timed out.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /*
     * debug相关
     */
    protected boolean loadFlagEnabled = AdCoreManager.isDebug();

    /*
     * 变量定义
     */
    protected final String tagName = getClass().getSimpleName();

    /**
     * Delay in milliseconds (30 × 1000 = 30000) after which loadPage's timeout runnable shows the
     * error view.
     */
    protected final long timeoutMillis = 30 * 1000L;

    /**
     * Set only by loadFirstUrl. Every loadPage loads it again, including retries, reloads after a
     * failed pull-to-refresh and reloads on login.
     */
    protected String firstUrl;

    /**
     * Set by main-frame errors, by offline progress updates and by the timeout. Cleared on page
     * start, in loadPage and after the error view is shown. resumeOrReload reads it to pick a full
     * reload.
     */
    protected boolean loadFailed = false;

    /**
     * Set only by the timeout runnable. The next progress-100 callback clears it and returns
     * early, so the error view stays visible.
     */
    protected boolean timedOut = false;

    /**
     * Becomes true only when progress completes without a failure. Page starts, loadPage and
     * in-page navigation reset it.
     */
    protected boolean pageLoaded = false;

    /**
     * When true, loadPage adds device info and the request header to both the POST params and the
     * GET headers.
     */
    protected boolean attachDeviceInfo = true;

    /**
     * 是否用参数方式调用loadUrl
     */
    private boolean loadWithParams = true;

    /**
     * Ensures the progress-100 branch runs once per load. onPageStarted, loadPage and
     * shouldOverrideUrlLoading reset it.
     */
    private boolean progressDone = false;

    /**
     * 加载第一个url前附加的额外json
     */
    private String extraJson;

    /*
     * 暴露接口定义
     */
    protected boolean resumeOnPause = true;

    /**
     * Returned by handleBackPressed. When true, the page handles back itself through a script
     * call.
     */
    private boolean backPressEnabled;

    /**
     * When true, a user-change event with what 1 reloads the page.
     */
    protected boolean reloadOnLogin;

    /*
     * 控件定义
     */
    protected ObservableWebView webView;

    /**
     * Created by bindJsInterface. loadPage does nothing with the web view while it is null, and
     * the download confirm button uses it.
     */
    protected SceneSdkBaseWebInterface jsInterface;

    protected CommonErrorView errorView;

    /**
     * Its refreshable view is the webView, so initViews must find it before initWebView runs.
     */
    protected CommonPullToRefreshWebView pullToRefreshView;

    protected CommonPageLoading loadingView;

    /**
     * Found in initViews and handed out through getBannerContainer.
     */
    private ViewGroup bannerContainer;

    /**
     * Created once in setup. loadPage posts it, the progress-100 branch removes it, and destroy
     * clears the handler and then nulls it.
     */
    protected Runnable timeoutRunnable;

    /*
     * 外部接口定义
     */
    private StepHandle.OpenFileChooserCallBack fileChooserCallback;

    private LoadListener loadListener;

    private RefreshProxyListener refreshProxyListener;

    /**
     * Kept so that a callback set before inflation is still applied when initWebView runs.
     */
    private ObservableWebView.OnScrollChangedCallback scrollCallback;

    /**
     * Receives page starts from in-page navigation, every progress value, titles and load
     * completion.
     */
    private WebLoadListener webLoadListener;

    /*
     * 内部接口
     */
    protected Handler mainHandler;

    /**
     * Inflated from the ViewStub on the first showRewardView and cached, because a ViewStub can
     * only be inflated once.
     */
    private DayRewardFloatView rewardFloatView;

    /**
     * Set by loadPage and by in-page navigation. Both stats events report the current time minus
     * this value.
     */
    private long loadStartTime;

    /**
     * Limits the progress-complete stats event to one per load.
     */
    private boolean loadStatsReported = false;

    /**
     * Limits reportPageLoad to one event per load, whichever comes first: page finish or an error.
     */
    private boolean pageStatsReported = false;
    /**
     * 对应上一个页面(接口前一个页面)的 activityEntrance 与 activitySource
     */
    private SceneAdPath adPath = null;
    /**
     * 是否响应网页消息事件
     */
    private boolean messagesEnabled = true;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the elapsed time, the current URL and the completion flag once per load. For
     * example, a start at 1000 ms and a report at 3500 ms records 2500. An error reported before
     * onPageFinished records false, and the later finish is then dropped.
     */
    private void reportPageLoad(WebView view, boolean completed) {
        if (!pageStatsReported) {
            pageStatsReported = true;
            Map<String, Object> props = new HashMap<>();
            props.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
            props.put(StringDecoder.decode(""), view.getUrl());
            props.put(StringDecoder.decode(""), completed);
            StatisticsManager.getInstance(getContext())
                    .trackMapEvent(StringDecoder.decode(""), props);
        }
    }

    /**
     * Uses the main looper so the timeout runnable can change views on the UI thread.
     */
    private void createMainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The error view's retry button reloads firstUrl from scratch and then reports the click to
     * the analytics auto-tracker.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs after initViews in onFinishInflate. loadPage only arms the timeout when both the
     * handler and the runnable exist.
     */
    private void setup() {
        createMainHandler();
        initTimeoutRunnable();
    }

    /**
     * 绑定Js交互接口，最好在loadPage方法前面调用
     *
     * @param webViewContainer 如果传空值，共享容器为此WebView
     */
    public void bindJsInterface(IBaseWebViewContainer webViewContainer) {
        // The web view is null before inflation and after destroy, so no bridge is created then.
        if (webView == null) {
            return;
        }

        // With no container given, this view receives the bridge's container callbacks, such as
        // close, showRewardView and onRefreshComplete.
        if (webViewContainer == null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
        } else {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, webViewContainer);
        }
        webView.setJavascriptInterface(jsInterface);
    }

    /**
     * 添加额外的JS接口
     *
     */
    public void addJsInterface(Object obj) {
        // Calls webView without a null check, so it may only be used between inflation and
        // destroy.
        webView.addJavascriptInterface(obj);
    }

    @Override
    public void close() {
        // Finishes the host only when the context is itself an Activity. Otherwise nothing
        // happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        this.backPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        this.resumeOnPause = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        // Has no effect before initViews has found the refresh view. initViews turns refresh off
        // by default.
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        this.reloadOnLogin = enabled;
    }

    @Override
    public Activity getActivity() {
        // Returns null when the view was inflated with a wrapping context rather than the Activity
        // itself.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * 获取这个view的viewGroup对象
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        // Looks the group up on the first call and then reuses the cached reference.
        if (nativeAdGroup == null) {
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    ViewGroup nativeAdGroup;

    /**
     * The base version returns null so that subclasses can supply their own value.
     */
    protected JSONObject getPostData() {
        return null;
    }

    public WebView getWebView() {
        return webView;
    }


    /**
     * 用户切换后，按需刷新当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(MessageEvent event) {
        if (event == null || webView == null) {
            return;
        }

        // Only events with what 1 trigger a reload, and only when reloadOnLogin is set.
        if (event.getWhat() == 1) {
            if (reloadOnLogin) {
                loadPage();
            }
        }
    }

    /**
     * 把消息事件转发给H5
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdResultEvent event) {
        // Events are dropped while onWebNotifyEvent has left messagesEnabled false.
        if (messagesEnabled) { // 已经开启可以交互
            if (event == null || webView == null) {
                return;
            }

            // For what 0, the pair's first and second values become arguments of a script call
            // that runs in the page.
            if (event.getWhat() == 0) {
                StringPair stringPair = event.getData();
                String message = StringDecoder.decode("") + stringPair.getSecond();
                RewardParamCreator.loadJs(webView, RewardParamCreator.buildJsCall(StringDecoder.decode(""), stringPair.getFirst(), stringPair.getSecond()));
            }
        }
    }

    /**
     * 根据唯一标识决定是否响应网页消息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(CodeEvent event) {
        // After this runs, messagesEnabled is true only if the event data equals this view's
        // bridge flag. A flag of "A" with data "B" gives false, so among several web views only
        // the matching one keeps receiving messages. Without a bridge, or with null data, messages
        // are enabled.
        if (event == null || webView == null) {
            return;
        }

        if (event.getWhat() == 0) {
            String uniqueFlag = "";
            if (jsInterface != null && event.getData() != null) {
                uniqueFlag = jsInterface.getUniqueFlag();
                messagesEnabled = uniqueFlag.equals(event.getData());
            } else {
                messagesEnabled = true;
            }
            String contentText = StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + messagesEnabled;
        }
    }

    /**
     * Must be set before loadPage so that the entrance and source are sent with the request.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * Releases everything in turn: refresh animation, web view, bridge, loading view, error view
     * and listeners. Clearing the handler stops a pending timeout from touching views that are
     * already released. Unregistering from the event bus stops further events from reaching this
     * view. Afterwards, loadPage only emits its URL stats event.
     */
    public void destroy() {
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }

        /*
         * 释放webview资源
         */
        if (webView != null) {
            RewardParamCreator.destroyWebView(webView);
            webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (webLoadListener != null) {
            webLoadListener = null;
        }

        // Routed through the setters, so the load and file chooser callbacks are released in the
        // same way external callers would release them.
        setLoadListener(null);
        setFileChooserCallBack(null);

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        timeoutRunnable = null;

        EventBusUtil.unregister(this);
    }

    /**
     * 重新为webview绑定Js接口
     */
    public void rebindJsInterface() {
        // Creates a new bridge with this view as the container and attaches it, replacing the
        // jsInterface reference.
        bindJsInterface(null);
    }

    /**
     * Switches loading from POST to GET with headers for this and every later loadPage. useParam
     * decides whether device info is attached. For example, loadFirstUrl(u, false) sends only the
     * adPath and any extra params as headers.
     */
    public void loadFirstUrl(String url, boolean useParam) {
        this.loadWithParams = false;
        this.firstUrl = url;
        this.attachDeviceInfo = useParam;
        loadPage();
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        // Also called from the progress-100 branch and the timeout, so the loading view never
        // outlasts a load.
        ViewUtils.hide(loadingView);
    }

    /**
     * Notifies state 0 with this bridge's flag, then runs the pause script in the page if
     * resumeOnPause is set.
     */
    public void onHostPause() {
        if (jsInterface != null) {
            RewardParamCreator.notifyWebState(0, jsInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Runs the resume script only while resumeOnPause is enabled.
     */
    public void onHostResume() {
        if (resumeOnPause) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Used by pull-to-refresh. After a failure it reloads firstUrl. Otherwise it runs a script in
     * the page and keeps the current document.
     */
    public void resumeOrReload() {
        if (webView != null) {
            if (loadFailed) {
                loadPage();
            } else {
                RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
            }
        }
    }

    /**
     * A true result means the page took the back press, so the host should not handle it.
     */
    public boolean handleBackPressed() {
        if (backPressEnabled) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
        }
        return backPressEnabled;
    }

    @Override
    public void setActionButtons(String json) {
    }

    /*
     * 控件初始化
     */

    @Override
    protected void onFinishInflate() {
        // Registers, finds the views and then creates the handler, in that order. onFinishInflate
        // only runs when the view is inflated from XML, so building it in code leaves every field
        // null.
        super.onFinishInflate();
        EventBusUtil.register(this);

        initViews();

        setup();
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(pullToRefreshView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * 初始化WebView并绑定回调接口
     */
    protected void initWebView() {
        // The web view is the refresh layout's child, not a separate view in this layout.
        webView = pullToRefreshView.getRefreshableView();

        webView.setOverScrollMode(OVER_SCROLL_NEVER);

        //DWebView 调试模式
        RewardParamCreator.initWebSettings(getContext(), webView, loadFlagEnabled);

        // Passing this routes file chooser requests from the chrome client through this view's
        // forwarding methods.
        webView.setWebChromeClient(new StepHandle(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first callback at 100 or more after a reset enters this branch. Later
                // ones fall to the else branch.
                if (!progressDone && newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }

                    // Runs before the timedOut check, so the refresh spinner stops even after a
                    // timeout.
                    onRefreshComplete();

                    // Consumes the timeout and leaves the error view in place. progressDone stays
                    // false and the progress forward below is skipped for this call.
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }

                    progressDone = true;

                    // Success: hide loading and error, show the page. Failure: show the error view
                    // and reset loadFailed so the next load starts clean.
                    if (!loadFailed) {
                        pageLoaded = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showPullToRefresh();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshView();
                        loadFailed = false;
                    }

                    // Cancels the pending timeout once the load has finished.
                    if (mainHandler != null && timeoutRunnable != null) {
                        mainHandler.removeCallbacks(timeoutRunnable);
                    }

                    if (webLoadListener != null) {
                        webLoadListener.onComplete();
                    }

                    // Reports the elapsed time and URL once per load, independently of
                    // reportPageLoad's finish and error events.
                    if (!loadStatsReported) {
                        Map<String, Object> props = new HashMap<>();
                        props.put(StringDecoder.decode(""), System.currentTimeMillis() - loadStartTime);
                        props.put(StringDecoder.decode(""), view.getUrl());
                        StatisticsManager.getInstance(getContext()).trackMapEvent(StringDecoder.decode(""), props);
                        loadStatsReported = true;
                    }

                } else {
                    // 无网络时标记加载失败
                    if (!Machine.isNetworkOK(getContext())) {
                        // When the device is offline, a later progress of 100 is treated as a
                        // failure.
                        loadFailed = true;
                    }
                }
                // Every progress value except the timed-out return reaches the external listener.
                if (webLoadListener != null) {
                    webLoadListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webLoadListener != null) {
                    webLoadListener.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportPageLoad(view, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the flags so that each started navigation, including redirects, is judged
                // from scratch.
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                pageLoaded = false;
                progressDone = false;
                StringDecoder.decode("");
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure marks the load as failed. A broken subresource such as
                // an image does not.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    StringDecoder.decode("");
                }
                // Runs for subresource errors too, so a page with one failed resource reports
                // false if the error comes before the finish.
                reportPageLoad(view, false);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Below API 23 this is the only error callback, so it marks the failure there. On
                // newer versions the request-based overload sets the flag.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadFailed = true;
                    StringDecoder.decode("");
                }
                reportPageLoad(view, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so such pages end in the error path or the
                // timeout.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that RewardParamCreator.interceptUrl consumes never navigates the web
                // view.
                if (RewardParamCreator.interceptUrl(getContext(), url)) {
                    return true;
                }

                pageLoaded = false;
                loadFailed = false;

                // 非协议url 在本WebView打开
                Map<String, String> headerMap = new HashMap<>();
                // Sends the current page's URL as a header value on the new request.
                headerMap.put(StringDecoder.decode(""), view.getUrl());
                view.loadUrl(url, headerMap);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, headerMap);

                // In-page navigation does not go through loadPage, so the stats flags and start
                // time are reset here. No timeout is armed for these loads.
                loadStatsReported = false;
                pageStatsReported = false;
                progressDone = false;
                loadStartTime = System.currentTimeMillis();
                if (webLoadListener != null) {
                    webLoadListener.onPageStart(url);
                }
                return true;
            }
        });
        // Every download first asks the user in a confirm dialog, and only confirming passes the
        // file name and URL to the bridge.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                String fileName = "";
                // Takes the first URL segment that contains the marker string, cut just after the
                // marker.
                if (url != null) {
                    String[] urlArray = url.split(StringDecoder.decode(""));
                    for (String filePart : urlArray) {
                        if (!TextUtils.isEmpty(filePart) && filePart.contains(StringDecoder.decode(""))) {
                            fileName = filePart.substring(0, filePart.indexOf(StringDecoder.decode(""))
                                    + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                // Used only when the URL gave no name. Takes the rest of the header from a fixed
                // offset past the marker's start.
                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    int indexFileName = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (indexFileName >= 0) {
                        fileName = contentDisposition.substring(indexFileName + 9);
                    }
                }
                try {
                    // If decoding throws, the undecoded name is kept.
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception e) {

                }
                String hostName = "";
                if (url != null) {
                    // getHost can return null for URLs that have no host part.
                    hostName = Uri.parse(url).getHost();
                }
                dialog.setTitleText(StringDecoder.decode(""));
                // The file name part is empty when no name was found, so the text then names only
                // the host.
                dialog.setContentText(String
                        .format(StringDecoder.decode(""),
                                hostName, TextUtils.isEmpty(fileName) ? "" : StringDecoder.decode("")
                                        + fileName + StringDecoder.decode("")));
                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                final String finalFileName = fileName;
                dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // Exceptions from the bridge are caught so the dialog is always dismissed.
                        try {
                            jsInterface.downloadFile(finalFileName, url);
                        } catch (Exception e) {

                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        // Applies a callback stored by setOnScrollChangedCallback before the web view existed.
        webView.setOnScrollChangedCallback(scrollCallback);

        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is ignored after destroy, when webView is null.
                if (webView != null) {
                    resumeOrReload();
                }
            }
        });
    }

    /**
     * Fires on the main handler 30 s after loadPage unless the progress-100 branch removes it.
     * timedOut keeps a late completion from replacing the error view, and loadFailed makes the
     * next resumeOrReload do a full reload.
     */
    protected void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;

                if (pullToRefreshView != null) {
                    pullToRefreshView.finishRefresh();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * The layout must contain these ids. Refresh and load-more start disabled, and initWebView
     * comes last because it needs pullToRefreshView.
     */
    protected void initViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });

        loadingView = (CommonPageLoading) findViewById(R.id.page_loading);
        pullToRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        pullToRefreshView.setEnableLoadMore(false);
        enablePullToRefresh(false);

        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);

        initWebView();
    }

    @Override
    public void onRefreshComplete() {
        // Both steps are null-safe, so the bridge can call this at any time, even after destroy.
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }
    }

    /*
     * 增加文件选择回调
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        // Always a full load from firstUrl, unlike resumeOrReload.
        loadPage();
    }

    /**
     * 设置文件选择回调
     *
     */
    public void setFileChooserCallBack(StepHandle.OpenFileChooserCallBack fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * 设置加载状态监听(此接口只用于通知loading页的消失显示)
     *
     */
    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    /**
     * 外部集成页面设置刷新监听
     *
     */
    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        this.refreshProxyListener = listener;
    }

    /**
     * 设置滚动Callback的方法
     *
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback scrollCallback) {
        // Stored for initWebView and applied at once if the web view already exists.
        this.scrollCallback = scrollCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollCallback);
        }
    }

    public void setCusWebLoadListener(WebLoadListener webLoadListener) {
        this.webLoadListener = webLoadListener;
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean info) {
        // Nothing is shown for null info.
        if (info != null) {
            // 退出弹窗
            new DayRewardExitTipDialog(getActivity())
                    .showWithData(info);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingView);
    }

    protected void showPullToRefresh() {
        ViewUtils.show(pullToRefreshView);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean info) {
        // Each call resets the view to manual claiming before applying the new data.
        if (rewardFloatView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) stub.inflate();
        }
        // 每次打开界面 默认加载手动领取
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(info);
    }

    @Override
    public void updateTipStatus(int times) {

    }

    /**
     * 加载页面请求数据
     */
    protected void loadPage() {
        // The stats state is reset before the null check, so it is reset even when no load
        // happens.
        loadStatsReported = false;
        pageStatsReported = false;
        progressDone = false;
        loadStartTime = System.currentTimeMillis();

        // Both the web view and the bridge are required. Without them only the URL stats event
        // below is sent.
        if (webView != null && jsInterface != null) {
            pageLoaded = false;
            loadFailed = false;

            showLoadingPage();
            // Ends any running pull-to-refresh right away, since the loading page takes over the
            // progress display.
            onRefreshComplete();
            hideErrorView();
            hideWebView();

            /*
             * 页面加载及其缓冲动画最多显示30秒
             */
            if (mainHandler != null && timeoutRunnable != null) {
                // Removing before posting keeps repeated loads from stacking timers, so the 30 s
                // always count from the latest call.
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
            }

            try {
                JSONObject params = new JSONObject();
                Map<String, String> headerMap = new HashMap<>();

                // The entrance and source go both into the POST params and into a GET header as
                // JSON text.
                if (adPath != null) {
                    JSONObject paramPathJo = new JSONObject();
                    String activityEntrance = adPath.getActivityEntrance();
                    String activitySoure = adPath.getActivitySource();
                    paramPathJo.put(StringDecoder.decode(""), activityEntrance);
                    paramPathJo.put(StringDecoder.decode(""), activitySoure);
                    params.put(StringDecoder.decode(""), paramPathJo);
                    headerMap.put(StringDecoder.decode(""), paramPathJo.toString());
                }
                // Device info and the request header are added to params and headers alike. The
                // request header is built twice, once for each.
                if (attachDeviceInfo) {
                    JSONObject deviceJo = ApiParams.buildDeviceInfo(getContext());
                    params.put(StringDecoder.decode(""), deviceJo);
                    headerMap.put(StringDecoder.decode(""), deviceJo.toString());

                    params.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                    headerMap.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                }

                // Extra keys are merged last, so they override entries with the same key.
                if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                    JSONObject extraJo = new JSONObject(extraJson);
                    Iterator<String> keys = extraJo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, extraJo.get(key));
                    }
                }

                // loadWithParams is true unless loadFirstUrl was used. It selects POST through
                // RewardParamCreator instead of GET with headers.
                if (loadWithParams) {
                    RewardParamCreator.postUrl(webView, firstUrl, params);
                } else {
                    String paramsStr = params.toString();
                    // When the params text is empty or equals a fixed string, the URL is loaded
                    // without headers. Otherwise the header map is sent.
                    if (TextUtils.isEmpty(paramsStr) || paramsStr.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    } else {
                        webView.loadUrl(firstUrl, headerMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, headerMap);
                    }
                }

            } catch (Exception e) {

            }
        }

        // Sent on every call that has a URL, whether or not a load actually started.
        if (firstUrl != null) {
            Map<String, Object> props = new HashMap<>();
            props.put(StringDecoder.decode(""), firstUrl);
            StatisticsManager.getInstance(getContext()).trackMapEvent(StringDecoder.decode(""), props);
        }
    }

}
