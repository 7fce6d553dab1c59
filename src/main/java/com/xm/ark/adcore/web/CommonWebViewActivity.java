/*
 * Hosts an H5 page in a WebView. It loads the intent's URL with optional header and parameter
 * JSON, and tracks load state across a WebChromeClient, a WebViewClient and a timeout runnable to
 * switch between a loading page, an error view and the web content. onCreate reads every option
 * from the intent before building views, initView wires the bars, clients and JavaScript
 * interfaces, and reloadPage issues the first load. Pages call back through the container methods
 * (close, reload, action buttons, reward views, tip overlays) and receive EventBus events as
 * injected script. File chooser callbacks are held in fields and answered from onActivityResult on
 * a worker thread.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.CountdownTrigger;
import com.xm.ark.adcore.utils.common.SoftKeyboardResizer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.utils.graphics.UriPathUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionRequester;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.HdAdCallback;
import unnamed.MessageEvent;
import unnamed.WebPageRegistry;
import unnamed.CloseListener;
import unnamed.DailySignRecord;
import unnamed.StringPair;
import unnamed.AdResultEvent;
import unnamed.CodeEvent;
import unnamed.HdAdRepository;

/**
 * 通用 H5 容器页。
 * <p>
 * 支持 JS Bridge 通信、页面导航、文件选择回调等能力。
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, StepHandle.OpenFileChooserCallBack {
    /**
     * Request codes passed to startActivityForResult; onActivityResult accepts a result only when
     * it carries one of these two codes, and it uses them to tell a gallery pick from a camera
     * capture.
     */
    private static final int CHOOSE_IMG_REQUEST = 10000;
    private static final int CAPTURE_PHOTO_REQUEST = 10001;
    /**
     * 页面加载超时时长，单位毫秒
     */
    private final long PAGE_LOAD_TIMEOUT = 30 * 1000L;
    /**
     * 加载完成后隐藏进度条的延迟，单位毫秒
     */
    private static final int PROGRESS_HIDE_DELAY = 300;

    private final int sceneType = 1;
    /**
     * 是否为调试模式
     */
    private final boolean jsBridgeEnabled = AdCoreManager.isDebug();
    /**
     * 当前类名
     */
    private final String className = this.getClass().getSimpleName();

    /**
     * Fully qualified name of an extra JavaScript interface class read from the intent;
     * initJsInterfaces creates it by reflection through its no-argument constructor.
     */
    protected String jsInterfaceClassName;

    /**
     * Page address from the intent; reloadPage loads this value, while in-page navigations go
     * through shouldOverrideUrlLoading with their own URL.
     */
    protected String url;

    /**
     * Optional JSON object text whose top-level keys are merged into the load parameters after the
     * header entries, so a key here replaces a header entry with the same name.
     */
    protected String paramsJson;
    /**
     * When set, onCreate requests a title-less full-screen window, and both bars and the status
     * bar placeholder stay hidden.
     */
    protected boolean fullScreen;
    protected boolean actionBarVisible;
    /**
     * Set by the page through enableReloadWhenLogin; a MessageEvent with what 1 reloads the page
     * only while this is true.
     */
    protected boolean reloadWhenLogin;
    /**
     * Title from the intent; when non-empty it forces the action bar visible, and onReceivedTitle
     * keeps it instead of the page's own title.
     */
    protected String title;
    protected String pageTitle;
    protected String extraText;
    /**
     * Value 1 hides the status bar placeholder and makes the refresh layout and WebView
     * backgrounds transparent; any other value keeps them opaque.
     */
    protected int fadeStatusMode;
    protected CommonActionBar actionBar;
    private ActionBarButtonController actionButtonController;
    private View guideBar;
    private ImageView closeButton;
    private View energyTipView;
    private View energyCloseTipView;
    private ImageView backButton;
    private TextView titleView;
    private IconImageView menuIcon;
    private CommonPullToRefreshWebView refreshLayout;
    private ProgressBar progressBar;
    private ObservableWebView webView;
    private CommonErrorView errorView;
    /**
     * Marks the current main-frame load as failed. The error callbacks, the timeout and an offline
     * check set it; it is read when progress reaches 100 and by the back handling.
     */
    private boolean loadError;
    private CommonPageLoading loadingPage;
    /**
     * True only after a load reached 100 percent without an error; back presses are handed to the
     * page script only in this state.
     */
    private boolean pageFinished;
    private boolean loadingInProgress;
    private boolean pageReady;
    private boolean redirectPending;
    /**
     * Intent flag; when true, the system back key walks the WebView history before closing the
     * activity.
     */
    protected boolean canGoBackInWeb;
    /**
     * Defaults to true; when set, the common request header JSON is attached to every load, both
     * as a parameter and as a header.
     */
    protected boolean sendPhead = true;
    /**
     * reloadOnResume makes onPause and onResume run a page script; backPressEnabled hands back
     * presses to the page instead of navigating. The page can change both through the container
     * interface.
     */
    protected boolean reloadOnResume, backPressEnabled;
    /**
     * Main bridge object exposed to the page. It also starts downloads and supplies the unique
     * flag that matches EventBus notifications to this page.
     */
    private SceneSdkBaseWebInterface webInterface;
    private Handler handler;
    /**
     * Posted for PAGE_LOAD_TIMEOUT on each reloadPage and removed once the load's completion is
     * handled, so it fires only for a load that stalls.
     */
    private Runnable timeoutRunnable;
    private Runnable hideProgressRunnable;
    private DayRewardFloatView rewardFloatView;
    private WebTaskView taskView;
    private SceneAdPath adPath;
    private boolean taskViewEnabled;
    /**
     * False until the first navigation passes through handleUrlLoad; later navigations resume the
     * task view.
     */
    private boolean taskShown;
    /**
     * Set when the timeout fired, so that a late 100 percent progress does not replace the error
     * view with the content. That progress callback consumes it, or reloadPage clears it.
     */
    private boolean timeoutFlag;
    private boolean stopped;
    /**
     * Tracks whether the completion of the current load has been handled. onPageStarted,
     * reloadPage and each intercepted navigation reset it.
     */
    private boolean pageStarted;

    /**
     * 是否向当前页面转发 Web 消息事件
     */
    private boolean notifyEnabled = true;
    private ViewGroup nativeAdGroup;
    private ViewGroup adContainer;
    protected boolean guideBarEnabled;
    /**
     * When non-empty, onPageFinished injects a script that carries this value together with the
     * request header JSON.
     */
    protected String appendedParam;
    /**
     * Color strings from the intent. titleColor sets the background of the action bar and the
     * status bar placeholder, barColor sets the title and menu text, and values that fail to parse
     * fall back to a built-in color.
     */
    private String titleColor = StringDecoder.decode("");
    private String barColor = StringDecoder.decode("");
    /**
     * Passed negated to StatusBarUtil.setTranslate in onCreate; defaults to true.
     */
    private boolean translucentStatusBar = true;
    /**
     * Picks the black back icon when true and the white one otherwise; defaults to true.
     */
    private boolean darkBackIcon = true;
    private View.OnClickListener closeClickListener;
    /**
     * Elapsed-realtime timestamp of the previous scroll callback, used by onScrollChanged to
     * measure the gap between scrolls; zero before the first scroll.
     */
    private long lastScrollTime = 0;
    private long loadStartTime;
    private View.OnClickListener backClickListener;
    /**
     * Pending single-file chooser callback; it is set back to null only after a non-null URI has
     * been delivered to it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Path appended to the external storage directory to locate a captured photo in
     * onActivityResult.
     */
    private String fileSuffix;
    /**
     * Pending multi-file chooser callback; it receives a one-element array and is used only when
     * no single-file callback is pending.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    private SoftKeyboardResizer keyboardResizer;
    /**
     * When true, loads go through RewardParamCreator.postUrl with the parameter JSON instead of
     * loadUrl with headers.
     */
    protected boolean useJsBridge;
    /**
     * Taken from WebPageRegistry at the end of onCreate and notified on each finish call.
     */
    private CloseListener closeListener;
    private HashMap<String, String> headers = new HashMap<>();

    /**
     * Finds and wires every view and installs the Chrome client, the page client and the download
     * listener. It relies on parseIntent having filled the option fields. initClickListeners runs
     * inside it before the guide bar buttons take their listeners, since those listener fields
     * would otherwise still be null.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        // setupStatusBar colors actionBar, so it must run right after the lookup.
        setupStatusBar();

        actionBar.setTitle(title);

        int baseTitleColor;
        // barColor sets the title and menu text color; a malformed or missing value throws, and
        // the catch falls back to a default color.
        try {
            baseTitleColor = Color.parseColor(barColor);
        } catch (Exception e) {
            baseTitleColor = Color.parseColor(StringDecoder.decode(""));
        }

        actionBar.getTitle().setTextColor(baseTitleColor);
        actionBar.getMenu().setTextColor(baseTitleColor);
        actionBar.getBackButton().setImageResource(
                darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);

        // Long-pressing the title copies the device Android ID to the clipboard.
        actionBar.getTitle().setOnLongClickListener(view -> copyAndroidIdToClipboard(view));
        // The action bar back button goes through onBackButtonClick, which can hand the press to
        // the page.
        actionBar.setBackButtonOnClickListener(view -> onBackButtonClick(view));
        initClickListeners();
        guideBar = findViewById(R.id.webview_guide_bar);
        titleView = findViewById(R.id.outter_webview_title);
        titleView.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);

        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);

        menuIcon = findViewById(R.id.menu_img);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // A non-empty intent title overrides the visibility flag, so the action bar shows unless
        // full screen or the guide bar takes precedence.
        if (!TextUtils.isEmpty(title)) {
            actionBarVisible = true;
        }
        // Full screen hides both bars and the status placeholder. Otherwise the action bar appears
        // only when it is visible and the guide bar is off, so the two bars never show together.
        // onProgressChanged repeats this block when a load completes.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (actionBarVisible && !guideBarEnabled) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (guideBarEnabled) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }

        errorView = findViewById(R.id.no_data_view);
        // The error view's retry button restarts the load from the stored URL.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        refreshLayout = findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        // A pull reloads the page when the last load failed and otherwise notifies the page by
        // script; the spinner stops only when onRefreshComplete is called.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                refreshOrNotifyWebView();
                for (int i = 0; i < 10; i++) {
                }
            }
        });

        webView = refreshLayout.getRefreshableView();

        if (fadeStatusMode == 1) {
            // 沉浸式状态栏
            refreshLayout.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 去掉系统自带的滑动阴影
        // JavaScript interfaces are registered before the WebView settings and clients are
        // installed.
        initJsInterfaces();

        // 初始化 JS Bridge
        RewardParamCreator.initWebSettings(getApplicationContext(), webView, jsBridgeEnabled);

        // WebChromeClient
        StepHandle compo = new StepHandle(this) {
            // A load's completion is handled once, at the first progress of 100 while pageStarted
            // is still false. A fired timeout takes precedence and is consumed; otherwise the
            // error flag chooses between the content and the error view, and the pending timeout
            // is removed. Before completion, an offline network marks the load as failed, so the
            // 100 percent step shows the error view.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (jsBridgeEnabled) {
                    String s = StringDecoder.decode("") + newProgress;
                }
                setLoadProgress(newProgress);
                if (!pageStarted && newProgress >= 100) {
                    // 超时任务已处理过本次加载
                    if (timeoutFlag) {
                        // Returning without setting pageStarted leaves the timeout's error view in
                        // place; a further 100 percent report would show the error view again,
                        // because loadError is still set.
                        timeoutFlag = false;
                        for (int i = 0; i < 10; i++) {
                        }
                        return;
                    }

                    pageStarted = true;
                    if (!loadError) {
                        pageFinished = true;
                        hideLoadingPage();
                        hideErrorView();
                        if (fullScreen) {
                            hideActionBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (actionBarVisible && !guideBarEnabled) {
                                showActionBar();
                            } else {
                                hideActionBar();
                            }
                            if (guideBarEnabled) {
                                showGuideBar();
                            } else {
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateBackButtonVisibility();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        // The flag is cleared after use so that it does not carry into the next
                        // load.
                        loadError = false;
                    }
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    if (!Machine.isNetworkOK(getApplicationContext())) {
                        loadError = true;
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // The page's own title is used only when the intent gave none; a null title becomes an
            // empty string in both title views.
            @Override
            public void onReceivedTitle(WebView view, String title1) {
                super.onReceivedTitle(view, title1);

                if (!TextUtils.isEmpty(title)) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }

                titleView.setText(title1 == null ? "" : title1);
                actionBar.setTitle(title1 == null ? "" : title1);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        };
        webView.setWebChromeClient(compo);

        webView.setWebViewClient(
                new WebViewClient() {

                    // After every finished page, when appendedParam is set, a script string is
                    // built from decoded pieces, the request header JSON with a substring
                    // replaced, and appendedParam, and is then loaded into the same view.
                    @Override
                    public void onPageFinished(WebView view, String url1) {
                        super.onPageFinished(view, url1);

                        if (!TextUtils.isEmpty(appendedParam)) {
                            String scr = StringDecoder.decode("")
                                    + AdCoreManager.buildRequestHeader().toString()
                                    .replace(StringDecoder.decode(""), StringDecoder.decode(""))
                                    + StringDecoder.decode("");
                            scr += StringDecoder.decode("");
                            scr += StringDecoder.decode("") + appendedParam + StringDecoder.decode("");
                            scr += StringDecoder.decode("");
                            scr += StringDecoder.decode("");
                            scr = StringDecoder.decode("") + scr;
                            view.loadUrl(scr);
                            SensorsDataAutoTrackHelper.loadUrl2(view, scr);
                        }

                        String msg = StringDecoder.decode("") + url1;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Each page start clears the error and completion flags, so onProgressChanged
                    // handles this page's completion afresh.
                    @Override
                    public void onPageStarted(WebView view, String url1, Bitmap favicon) {
                        super.onPageStarted(view, url1, favicon);
                        loadError = false;
                        pageFinished = false;
                        pageStarted = false;
                        String msg = StringDecoder.decode("") + url1;
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    // Below Android M this overload is the only error signal, so any error marks
                    // the load failed. From M on, the request-based overload below decides
                    // instead.
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        StringDecoder.decode("");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            loadError = true;
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // 证书校验失败时拒绝加载
                        handler.cancel();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Every navigation is consumed. The task view is told first,
                    // RewardParamCreator may claim the URL, and otherwise the URL is loaded here
                    // with the same header and parameter building as reloadPage, so a change to
                    // one belongs in both. Returning true keeps the WebView from loading the URL
                    // on its own.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                        String msg = StringDecoder.decode("") + url1;
                        handleUrlLoad(view, url1);
                        if (RewardParamCreator.interceptUrl(CommonWebViewActivity.this, url1)) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return true;
                        }
                        pageFinished = false;
                        loadError = false;
                        try {
                            JSONObject params = new JSONObject();
                            HashMap<String, String> customHeaders = new HashMap<>();
                            // With sendPhead, the header JSON goes into params for the postUrl
                            // path and into customHeaders as a string for the loadUrl path;
                            // buildRequestHeader is called separately for each.
                            if (sendPhead) {
                                JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                                pheadJson.put(StringDecoder.decode(""), AdCoreManager.getLogoutUiStyle().toString());
                                params.put(StringDecoder.decode(""), pheadJson);
                                customHeaders.put(StringDecoder.decode(""), pheadJson.toString());
                                params.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                                customHeaders.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                                String tag = StringDecoder.decode("") + customHeaders.get(StringDecoder.decode(""));
                            }
                            if (paramsJson != null && !TextUtils.isEmpty(paramsJson)) {
                                JSONObject extra = new JSONObject(paramsJson);
                                Iterator<String> keys = extra.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    params.put(key, extra.get(key));
                                }
                            }
                            if (useJsBridge) {
                                RewardParamCreator.postUrl(view, url1, params);
                            } else {
                                String paramsStr = params.toString();
                                // Headers are sent only when the parameter JSON is neither empty
                                // nor equal to a decoded constant; otherwise a plain load is
                                // issued.
                                if (TextUtils.isEmpty(paramsStr) || paramsStr.equals(StringDecoder.decode(""))) {
                                    view.loadUrl(url1);
                                    SensorsDataAutoTrackHelper.loadUrl2(view, url1);
                                } else {
                                    view.loadUrl(url1, customHeaders);
                                    SensorsDataAutoTrackHelper.loadUrl2(view, url1, customHeaders);
                                }
                            }
                        } catch (Exception e) {
                            // A failure here, such as malformed paramsJson, is only printed, and
                            // this navigation issues no load.
                            e.printStackTrace();
                        }
                        // Load state is reset after the request is issued, and loadStartTime
                        // records when it started.
                        loadingInProgress = false;
                        redirectPending = false;
                        pageStarted = false;
                        loadStartTime = System.currentTimeMillis();

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }

                    // Only main-frame failures count, so a broken image or script on the page does
                    // not bring up the error view.
                    @Override
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        StringDecoder.decode("");
                        if (request.isForMainFrame()) {
                            loadError = true;
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }

        );

        // Downloads are never started directly. A confirm dialog shows the host and a derived file
        // name, and only a confirmation hands that name and the URL to webInterface.downloadFile.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url1, String contentDescription, String contentDisposition, final String mimetype, final long contentLenth) {
                final CommonConfirmDialog dialog = new CommonConfirmDialog(CommonWebViewActivity.this);
                String filename = "";
                // First choice of name: the first URL segment, split on a decoded separator, that
                // contains a decoded marker, cut just after the end of that marker.
                if (url1 != null) {
                    String[] fileName = url1.split(StringDecoder.decode(""));
                    for (String s : fileName) {
                        if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(""))) {
                            filename = s.substring(0, s.indexOf(StringDecoder.decode(""))
                                    + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }
                // Fallback: the Content-Disposition text starting nine characters past the
                // position of a decoded marker.
                if (TextUtils.isEmpty(filename) && !TextUtils.isEmpty(contentDisposition)) {
                    int start_i = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (start_i >= 0) {
                        filename = contentDisposition.substring(start_i + 9);
                    }
                }
                // If URL decoding fails, the raw name is kept.
                try {
                    filename = URLDecoder.decode(filename, StringDecoder.decode(""));
                } catch (Exception ignored) {
                }
                String host = url1 != null ? Uri.parse(url1).getHost() : "";

                dialog.setTitle(StringDecoder.decode(""));
                dialog.setMessage(String.format(StringDecoder.decode(""),
                        host, TextUtils.isEmpty(filename) ? ""
                                : StringDecoder.decode("") + filename + StringDecoder.decode("")));
                dialog.setPositiveText(StringDecoder.decode(""));
                dialog.setNegativeText(StringDecoder.decode(""));

                final String downloadFileName = filename;
                dialog.setCallback(new CommonConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Download errors are swallowed, and the dialog closes either way.
                        try {
                            webInterface.downloadFile(downloadFileName, url1);
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                dialog.show();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        progressBar = findViewById(R.id.common_webview_progressBar);
        adContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
    }

    /**
     * Puts the Android ID on the clipboard and shows a toast; returning true consumes the
     * long-press, so no other long-click handling runs.
     */
    private boolean copyAndroidIdToClipboard(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        cmb.setText(Machine.getAndroidId(this));
        ToastUtils.showShort(StringDecoder.decode(""));
        return true;
    }

    /**
     * 更新加载进度；加载完成后延迟隐藏进度条。
     *
     * @param progress 加载进度，取值 0-100
     */
    private void setLoadProgress(int progress) {
        progressBar.setProgress(progress);
        // At 100 the bar is hidden PROGRESS_HIDE_DELAY ms later. A lower value cancels a pending
        // hide and shows the bar, so a new load that starts within 300 ms keeps the bar visible.
        if (progress >= 100) {
            if (handler != null && hideProgressRunnable != null) {
                handler.postDelayed(hideProgressRunnable, PROGRESS_HIDE_DELAY);
            }
        } else {
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(hideProgressRunnable);
            }
            ViewUtils.show(progressBar);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 注册 JavaScript 接口，支持系统 JS Bridge 与业务自定义接口。
     */
    @SuppressLint("JavascriptInterface")
    private void initJsInterfaces() {
        // Skipped when the WebView is missing, which leaves webInterface null and makes reloadPage
        // return early.
        if (webView == null) {
            return;
        }

        webInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(webInterface);

        // The optional class named in the intent needs a public no-argument constructor; any
        // failure to load or create it is ignored.
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            try {
                Object object = Class.forName(jsInterfaceClassName).newInstance();
                webView.addJavascriptInterface(object);
            } catch (Exception ignored) {
                StringDecoder.decode("");
            }
        }

        // A page-specific interface from WebPageRegistry must declare a (Context, WebView,
        // IBaseWebViewContainer) constructor and is exposed under the name paired with it. Both
        // halves of the pair must be non-null.
        Pair<String, Class<? extends BaseWebInterface>> pair = WebPageRegistry.getInstance().takePage();
        if (pair != null && pair.second != null && pair.first != null) {
            try {
                BaseWebInterface pageWebInterface = (BaseWebInterface) pair.second
                        .getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class)
                        .newInstance(this, webView, this);
                webView.addJavascriptInterface(pageWebInterface, pair.first);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * 页面下拉刷新时触发，若出现加载失败则直接重载页面，否则尝试通过 JS 触发监听事件。
     */
    private void refreshOrNotifyWebView() {
        if (webView != null) {
            if (loadError) {
                reloadPage();
            } else {
                RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 以 null 回传所有与文件选择相关的 ValueCallback。
     */
    private void clearFileCallbacks() {
        try {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }
        } catch (Exception ignored) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Opens a picker for images in external storage with CHOOSE_IMG_REQUEST; the chosen image
     * comes back through onActivityResult.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        startActivityForResult(intent, CHOOSE_IMG_REQUEST);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 隐藏 WebView。
     */
    private void hideWebView() {
        StringDecoder.decode("");
        ViewUtils.hide(webView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 隐藏错误提示视图。
     */
    private void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(errorView);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 任务视图开启时，页面跳转后通知任务视图继续任务。
     */
    private void handleUrlLoad(WebView view, String url) {
        // Runs for every intercepted navigation. The first one only records that the task has been
        // shown, and later ones resume the task view. Without an enabled, inflated task view it
        // does nothing.
        if (taskViewEnabled && taskView != null) {
            if (taskShown) {
                taskView.resumeTask();
            }
            taskShown = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 初始化 WebView 监听回调，包括滚动监听与自定义点击事件。
     */
    private void initWebViewListeners() {
        // Called only right after the task view is inflated, so taskView is non-null in both
        // callbacks. Scrolls feed onScrollChanged, and a custom click adds 1000 to the task
        // progress.
        webView.setOnScrollChangedCallback((l, t, oldl, oldt) -> onScrollChanged(l, t, oldl, oldt));
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                taskView.addProgress(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        // Back is handed to the page script only when that is enabled and the page loaded without
        // error; otherwise the activity finishes.
        if (backPressEnabled && webView != null && pageFinished && !loadError) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 展示顶部 ActionBar。
     */
    private void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 初始化状态栏占位及其背景颜色。
     */
    private void setupStatusBar() {
        View fadeStatusView = findViewById(R.id.common_webview_fade_status);
        int baseTitleColor;
        // titleColor sets the background of both the action bar and the status bar placeholder,
        // which StatusBarUtil then sizes; a color that fails to parse falls back to a default.
        try {
            baseTitleColor = Color.parseColor(titleColor);
        } catch (Exception e) {
            baseTitleColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(baseTitleColor);
        fadeStatusView.setBackgroundColor(baseTitleColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeStatusView);
    }


    /**
     * 初始化隐藏进度条的延迟任务。
     */
    private void createHideProgressRunnable() {
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
    }

    /**
     * 隐藏 ActionBar。
     */
    private void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 初始化页面加载超时任务，超时后展示错误视图。
     */
    private void createTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (jsBridgeEnabled) {
                    StringDecoder.decode("");
                }
                // timeoutFlag tells onProgressChanged that this load has already ended in the
                // error view.
                timeoutFlag = true;
                loadError = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
    }

    /**
     * 展示 WebView。
     */
    private void showWebView() {
        StringDecoder.decode("");
        ViewUtils.show(webView);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 推进任务进度。
     */
    private void onTaskProgress(int elapsed) {
        // The elapsed value is not used; each trigger adds a fixed 500 to the task progress.
        taskView.addProgress(500L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 滚动时按两次滚动的间隔推进任务进度。
     */
    private void onScrollChanged(int l, int t, int oldl, int oldt) {
        long now = SystemClock.elapsedRealtime();
        long duration = now - lastScrollTime;
        // Only scrolls within 100 ms of the previous one count, at five times the gap: callbacks
        // 40 ms apart add 200. A longer pause, including the very first scroll, adds nothing and
        // only restarts the timing.
        if (duration <= 100) {
            taskView.addProgress(duration * 5);
        }
        lastScrollTime = now;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 显示错误提示视图。
     */
    private void showErrorView() {
        StringDecoder.decode("");
        ViewUtils.show(errorView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据页面状态更新关闭按钮显隐。
     */
    private void updateBackButtonVisibility() {
        if (webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The close button appears only when there is web history, since the guide bar back button
        // then steps back instead of closing.
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示顶部引导条。
     */
    private void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 为返回与关闭按钮注册点击事件。
     */
    private void initClickListeners() {
        // The guide bar back button steps back in history when it can and closes the activity
        // otherwise.
        backClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButtonVisibility();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {
                }
            }
        };

        // The close button finishes the activity whatever the history.
        closeClickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
    }

    /**
     * 检查页面标题是否为空，结果不影响返回逻辑。
     */
    private void checkTitle() {
        String currentTitle = pageTitle;
        if (currentTitle != null) {
            TextUtils.isEmpty(currentTitle.trim());
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Restarts the load of the stored URL. It resets load state, shows the loading page, stops any
     * refresh spinner, hides the error view and rearms the timeout before issuing the request. The
     * state reset runs before the null check, so even an early return leaves those flags cleared.
     */
    protected void reloadPage() {
        loadStartTime = System.currentTimeMillis();
        loadingInProgress = false;
        redirectPending = false;
        pageStarted = false;
        if (webView == null || webInterface == null) {
            return;
        }
        pageFinished = false;
        loadError = false;
        timeoutFlag = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        // Only the action bar is restored here; the guide bar is left as it is.
        if (!fullScreen) {
            if (actionBarVisible) {
                showActionBar();
            }
        }
        // Removing before posting keeps at most one timeout pending. It fires after 30 seconds
        // unless completion removes it first.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, PAGE_LOAD_TIMEOUT);
        }
        // The header and parameter building matches shouldOverrideUrlLoading; here the target is
        // the stored url.
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> customHeaders = new HashMap<>();
            if (sendPhead) {
                JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                pheadJson.put(StringDecoder.decode(""), AdCoreManager.getLogoutUiStyle().toString());
                params.put(StringDecoder.decode(""), pheadJson);
                customHeaders.put(StringDecoder.decode(""), pheadJson.toString());
                params.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader());
                customHeaders.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                String tag = StringDecoder.decode("") + customHeaders.get(StringDecoder.decode(""));
            }
            if (paramsJson != null && !TextUtils.isEmpty(paramsJson)) {
                JSONObject extra = new JSONObject(paramsJson);
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extra.get(key));
                }
            }
            if (useJsBridge) {
                RewardParamCreator.postUrl(webView, url, params);
            } else {
                String paramsStr = params.toString();
                if (TextUtils.isEmpty(paramsStr) || paramsStr.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, customHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, customHeaders);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fills every option from the intent. Unset booleans default to false, except sendPhead,
     * actionBarVisible, darkBackIcon and translucentStatusBar, which default to true. It must run
     * before setContentView, because fullScreen decides the window flags.
     */
    protected void parseIntent(Intent intent) {
        fadeStatusMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        sendPhead = intent.getBooleanExtra(StringDecoder.decode(""), true);
        useJsBridge = intent.getBooleanExtra(StringDecoder.decode(""), false);
        guideBarEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        pageTitle = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        reloadOnResume = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        actionBarVisible = intent.getBooleanExtra(StringDecoder.decode(""), true);
        paramsJson = intent.getStringExtra(StringDecoder.decode(""));
        canGoBackInWeb = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraText = intent.getStringExtra(StringDecoder.decode(""));
        appendedParam = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        titleColor = intent.getStringExtra(StringDecoder.decode(""));
        barColor = intent.getStringExtra(StringDecoder.decode(""));
        darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        translucentStatusBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        // A new SceneAdPath is created on each call; entrance and source come from the extras,
        // with decoded defaults.
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String entrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String pageFrom = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(entrance);
            adPath.setActivitySource(pageFrom);
        }
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A close requested by the page goes through finish, so the close listener is notified as
     * well.
     */
    @Override
    public void close() {
        finish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enableOnBackPressed(boolean value) {
        backPressEnabled = value;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean value) {
        reloadOnResume = value;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean value) {
        reloadWhenLogin = value;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The registered close listener is notified after the finish request, on every call, until
     * onDestroy drops it.
     */
    @Override
    public void finish() {
        super.finish();
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Activity getActivity() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return nativeAdGroup;
    }

    /**
     * A MessageEvent with what 1 reloads the page, but only while the page has enabled reload on
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(MessageEvent event) {
        if (webView == null || event == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (event.getWhat() == 1 && reloadWhenLogin) {
            reloadPage();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(loadingPage);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Requests an ad. If the activity is still alive when the ad arrives, a 35 dp square gif view
     * bound to it is added to the action bar menu container.
     */
    protected void loadMenuAd() {
        HdAdRepository.getInstance(getApplicationContext()).requestHdAd(StringDecoder.decode(""), new HdAdCallback() {
            @Override
            public void onAdLoaded(HdAdData ad) {
                if (isDestory()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (actionBar != null) {
                    SceneGifView gifImageView = new SceneGifView(getActivity());
                    gifImageView.setImageUrl(ad.getImage());
                    ad.bindView(gifImageView);
                    actionBar.getMenuContainer().addView(gifImageView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    /**
     * A successful pick or capture is processed on a worker thread: the image path is resolved,
     * the image is downsampled to fit 1280 by 1280 and inserted into the media store, and the
     * resulting URI goes to the page. A cancellation answers both pending callbacks with null; any
     * other result leaves them pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == CHOOSE_IMG_REQUEST || requestCode == CAPTURE_PHOTO_REQUEST)
                && resultCode == Activity.RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String filePath = null;
                        if (requestCode == CHOOSE_IMG_REQUEST) {
                            if (data.getData() != null) {
                                filePath = UriPathUtils.getFilePath(getApplicationContext(), data.getData());
                            }
                        } else {
                            // A capture is read from the external storage directory plus
                            // fileSuffix, and is used only when that path is an existing file.
                            File file = new File(Environment.getExternalStorageDirectory() + fileSuffix);
                            if (file.exists() && file.isFile()) {
                                filePath = file.getPath();
                            }
                        }
                        Uri fileUri = null;
                        if (filePath != null) {
                            // Downsampling bounds memory use before the image is written to the
                            // media store under a title ending in the current time.
                            Bitmap bitmap = UriPathUtils.decodeSampledBitmapFromFile(filePath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                fileUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                                        StringDecoder.decode("") + System.currentTimeMillis(), null));
                            }
                        }
                        // A null URI answers every pending callback with null. A real URI goes to
                        // the single-file callback if one is pending and to the array callback
                        // otherwise, and only the callback that received it is cleared. These
                        // callbacks run on the worker thread.
                        if (fileCallback != null || CommonWebViewActivity.this.fileCallbackArray != null) {
                            if (fileUri == null) {
                                if (fileCallback != null) {
                                    fileCallback.onReceiveValue(null);
                                }
                                if (fileCallbackArray != null) {
                                    fileCallbackArray.onReceiveValue(null);
                                }
                            } else {
                                if (fileCallback != null) {
                                    fileCallback.onReceiveValue(fileUri);
                                    fileCallback = null;
                                } else {
                                    fileCallbackArray.onReceiveValue(new Uri[]{fileUri});
                                    fileCallbackArray = null;
                                }
                            }
                        }

                    } catch (Exception ignore) {
                        // Any failure answers the pending callbacks with null, so the page's
                        // chooser still receives a result.
                        clearFileCallbacks();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            try {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                }
            } catch (Exception ignore) {
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Uses the same delegation rule as onBackButtonClick. When it does not apply, history
     * navigation happens only if the intent allowed it, and only then is the close button
     * refreshed; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled && webView != null
                && pageFinished
                && !loadError) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (canGoBackInWeb && webView.canGoBack()) {
            webView.goBack();
            updateBackButtonVisibility();
        } else {
            checkTitle();
            super.onBackPressed();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Order matters. Options are parsed first, and window features are set before setContentView.
     * The handler and runnables are created before initView so progress callbacks can use them,
     * and the first load is issued only after the views and the task view exist. The close
     * listener is taken last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent(getIntent());

        // Registered here and unregistered in onDestroy; the @Subscribe handlers run on the main
        // thread.
        EventBusUtil.register(this);
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !translucentStatusBar);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (fadeStatusMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        keyboardResizer = new SoftKeyboardResizer(this);
        handler = new Handler(Looper.getMainLooper());
        createTimeoutRunnable();
        createHideProgressRunnable();
        initView();
        initTaskView();
        reloadPage();
        loadMenuAd();
        closeListener = WebPageRegistry.getInstance().takeCallback();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Releases the WebView, the bridge, view listeners, pending handler work, the keyboard
     * listener and the action button controller, then unregisters from EventBus. The WebView check
     * matters because onDetachedFromWindow may already have destroyed and cleared it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            RewardParamCreator.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }

        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            // removeCallbacksAndMessages(null) also clears anything else still posted on this
            // handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;

        if (keyboardResizer != null) {
            keyboardResizer.removeLayoutListener();
            keyboardResizer = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (closeListener != null) {
            closeListener = null;
        }
        EventBusUtil.unregister(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The WebView is destroyed here as well, so it can be gone before onDestroy; the null
        // checks in onDestroy and in the event handlers cover that case.
        if (webView != null) {
            RewardParamCreator.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With reloadOnResume set, a page script runs on pause as well as on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (reloadOnResume) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * On every resume, reports state 0 with this page's unique flag to RewardParamCreator, then
     * runs the resume script when it is enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (webInterface != null) {
            RewardParamCreator.notifyWebState(0, webInterface.getUniqueFlag());
        }
        if (reloadOnResume) {
            RewardParamCreator.loadJs(webView, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Forwards a what 0 event to the page as a script call built from a decoded function name and
     * the event pair's two strings; events are dropped while notifyEnabled is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdResultEvent event) {
        if (!notifyEnabled || event == null || webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (event.getWhat() == 0) {
            StringPair arg = event.getData();
            String tag = StringDecoder.decode("") + arg.getSecond();
            RewardParamCreator.loadJs(webView,
                    RewardParamCreator.buildJsCall
                            (StringDecoder.decode(""), arg.getFirst(), arg.getSecond()));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A what 0 event selects which page receives forwarded messages. notifyEnabled becomes true
     * only when the event data equals this page's unique flag, or when there is no data or no
     * bridge. With pages A and B open, an event carrying A's flag enables A and disables B.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(CodeEvent event) {
        if (event == null || webView == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (event.getWhat() == 0) {
            String flag = "";
            if (webInterface != null && event.getData() != null) {
                flag = webInterface.getUniqueFlag();
                notifyEnabled = flag.equals(event.getData());
            } else {
                notifyEnabled = true;
            }
            String tag = StringDecoder.decode("") + flag + StringDecoder.decode("") + notifyEnabled;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shows the task view only when the intent enabled it and DailySignRecord reports no sign-in
     * today. The stub is inflated once, with the scroll and click listeners attached at that
     * moment. Each call starts a CountdownTrigger that feeds onTaskProgress.
     */
    public void initTaskView() {
        if (!taskViewEnabled || DailySignRecord.isSignedToday()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (taskView == null) {
            ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
            taskView = (WebTaskView) viewStub.inflate();
            initWebViewListeners();
        }
        taskView.setVisibility(View.VISIBLE);
        CountdownTrigger.start((elapsed) -> onTaskProgress(elapsed));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Requests a permission named by a decoded string; if granted, the image picker opens, and if
     * denied, the pending file callbacks are answered with null.
     */
    protected void checkPermissionThenPick() {
        PermissionRequester.getInstance().requestPermissionWithCallbacks(this,
                StringDecoder.decode(""),
                new Runnable() {
                    @Override
                    public void run() {
                        CommonWebViewActivity.this.openImagePicker();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommonWebViewActivity.this.clearFileCallbacks();
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the single-file callback for onActivityResult; no picker is started here.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
        this.fileCallback = valueCallback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * autoRefresh shows the spinner and triggers the refresh listener set in initView, which is
     * the same path as a manual pull.
     */
    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void reload() {
        reloadPage();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Parses the page's JSON into an ActionBarButtonList and binds it into the action bar menu
     * container. The controller is created once and released in onDestroy, and calls after
     * destruction are ignored.
     */
    @Override
    public void setActionButtons(String s) {
        if (isDestroyed()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList actionBarButtonList = JSON.parseObject(s, ActionBarButtonList.class);
        actionButtonController.bindButtons(actionBarButtonList, actionBar.getMenuContainer(), webView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The exit reward dialog is shown only for non-null data.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean moduleBean) {
        if (moduleBean != null) {
            DayRewardExitTipDialog dialog;
            dialog = new DayRewardExitTipDialog(this);
            dialog.showWithData(moduleBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        this.fileCallbackArray = filePathCallback;
        if (url.contains(StringDecoder.decode(""))) {
            checkPermissionThenPick();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showLoadingDialog() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(loadingPage);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The reward float view is inflated from its stub on first use and reused afterwards; auto
     * mode is turned off before the data is set.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean moduleBean) {
        if (rewardFloatView == null) {
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(moduleBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Step 1 adds a wrap-content energy tip to the top activity's content view, and step 2 hides
     * it. Step 3 adds a full-screen close tip there that hides itself when tapped, step 4 hides
     * it, and any other step hides both. The views are inflated with this activity but may be
     * added to whichever activity is on top. Repeating step 1 or 3 adds another view, and the
     * field keeps only the newest.
     */
    @Override
    public void updateTipStatus(int step) {
        switch (step) {
            case 1:
                try {
                    View root = AdCoreManager.getTopActivity().findViewById(android.R.id.content);
                    if (root instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) root).addView(energyTipView, params1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    // Step 3 finds the top activity through ActivityUtils, whereas step 1 uses
                    // AdCoreManager.
                    View root = ActivityUtils.getTopActivity().findViewById(android.R.id.content);

                    if (root instanceof ViewGroup) {
                        energyCloseTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        energyCloseTipView.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                if (energyCloseTipView != null) {
                                    energyCloseTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        });
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) root).addView(energyCloseTipView, params1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (energyCloseTipView != null) {
                    energyCloseTipView.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (energyCloseTipView != null) {
                    energyCloseTipView.setVisibility(View.GONE);
                }
                break;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
