/*
 * Hosts a pull-to-refresh web page together with a loading page, an error view, ad containers and
 * a reward float view. Setup runs in onFinishInflate: it registers for EventBus, finds the views,
 * configures the web view, then creates the main-thread handler and the 30-second timeout task.
 * Nothing loads until initWebViewInterface has created the JavaScript bridge. After that, loadUrl
 * and every in-page navigation build the same header JSON and load the page by POST or GET. The
 * flags mHasError, mIsTimeout, mHadHandleFinishRender and mLoadSuccess are shared between the
 * timeout task, the WebViewClient and the progress callback, and they decide whether the page or
 * the error view is shown. EventBus events can trigger a reload or forward results into the page
 * through JavaScript calls, and destroy releases all of this.
 */
package com.xm.ark.adcore.web;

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
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.MessageEvent;
import unnamed.StringPair;
import unnamed.AdResultEvent;
import unnamed.CodeEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, StepHandle.OpenFileChooserCallBack {

    /**
     * Read once when the view is built and passed to RewardParamCreator.initWebSettings, so
     * changing the debug setting later has no effect on this instance.
     */
    protected boolean DEBUG = AdCoreManager.isDebug();
    protected final String TAG = getClass().getSimpleName();
    /**
     * 30 s, written as 1000 * 30 = 30000 ms; loadUrl posts the timeout task with this delay.
     */
    protected final long LOAD_TIME_OUT = 1000* 30;
    protected String mUrl;
    protected CommonPullToRefreshWebView mPullToRefreshWebView;
    protected CommonPageLoading mPageLoading;
    protected CommonErrorView mNodataView;

    protected ObservableWebView mContentWebView;
    protected SceneSdkBaseWebInterface mWebAppInterface;

    /**===================properties================**/
    /**
     * Whether to reload the page when a login event happens.
     */
    protected boolean whenLoginReloadPage;
    /**
     * Whether to notify the page in {@linkplain SceneSdkWebView#onResume()} and {@linkplain SceneSdkWebView#onPause()}.
     */
    protected boolean callbackWhenResumAndPause = true;
    /**
     * Takeover the backPress event.
     */
    private boolean takeOverBackPressed;
    /**
     * Set by main-frame load errors, by the timeout task and by progress events while the network
     * check fails; the finish branch of onProgressChanged and reFreshData read it.
     */
    protected boolean mHasError = false;
    /**
     * Set only by the timeout task; the next finish event in onProgressChanged consumes it and
     * resets it to false.
     */
    protected boolean mIsTimeout = false;
    private long mStartLoadTime;
    private boolean mHadUploadResponse = false;
    private boolean mHadUploadFinishEvent = false;
    /**
     * Makes the finish handling in onProgressChanged run once per load; loadUrl,
     * shouldOverrideUrlLoading and onPageStarted clear it.
     */
    private boolean mHadHandleFinishRender = false;
    protected Handler mHandler;
    protected Runnable mTimeoutRunnable;
    protected boolean mLoadSuccess = false;
    /**
     * 是否需要吧头部信息和用户信息post到h5端,默认true
     */
    protected boolean mWithHead = true;
    /**
     * <p/>
     * 是否使用post请求，默认true,true改为post请求，false改为get请求
     */
    private boolean mUsePost = true;
    /**
     * JSON object text whose keys are copied into the header JSON on every load and navigation; if
     * it does not parse, the exception is swallowed and that load is not issued.
     */
    private String mPostData;
    /**
     * Refresh proxy, callback when the refresh is completed
     */
    private RefreshCompleteListener mOnRefreshProxyListener;
    /**
     * 页面加载完成的监听
     */
    private ContentLoadListener mILoadListener;
    private WebLoadListener mWebLoadListener;
    /**
     * Looked up lazily by getNativeAdGroup and then cached.
     */
    ViewGroup mNativeAdGroup;
    private ViewGroup mFlAdContainer;
    private DayRewardFloatView mDayRewardFloatView;

    /**-----------------properties for wendu web view --------------------**/

    private ObservableWebView.OnScrollChangedCallback mOnScrollChangedCallback;

    /**
     * Receives the file-chooser requests this view gets from its StepHandle; while it is null
     * those requests are dropped.
     */
    private StepHandle.OpenFileChooserCallBack mOpenFileChooserCallBack;

    /**
     * Does no setup itself; views, handler and timeout are created only in onFinishInflate, so
     * they stay null until then.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after initView; loadUrl arms the timeout only if both the handler and the runnable
     * exist.
     */
    private void initData() {
        initHandler();
        initTimeoutRunable();

    }

    private void initHandler() {
        // Bound to the main looper so the timeout task, which shows and hides views, runs on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Adds a JavaScript interface to the WebView
     */
    public void addJavascriptInterface(Object object) {
        // Needs mContentWebView, which exists only after onFinishInflate and before destroy.
        mContentWebView.addJavascriptInterface(object);
    }

    /**
     * Loads the current url again
     */
    @Override
    public void reload() {
        // Goes through loadUrl, so headers are rebuilt, the loading page is shown and the timeout
        // is restarted; reLoadUrl instead reuses the WebView's own reload.
        loadUrl();
    }

    public WebView getWebView(){
        return mContentWebView;
    }

    public boolean canGoBack() {
        return  mContentWebView != null && mContentWebView.canGoBack();
    }

    public void goBack(){
        if (mContentWebView != null) {
            mContentWebView.goBack();
        }
    }

    @Override
    public void close() {
        // Does nothing when the context is not an Activity.
        Activity activity = getActivity();
        if(activity != null) {
            activity.finish();
        }
    }

    /**
     * host app to set the action buttons.
     *
     * @param jsonButtons
     */
    @Override
    public void setActionButtons(String jsonButtons) {
    }




    /**
     * Releases views, the bridge, listeners and the handler, and nulls each one. Later calls stay
     * harmless because most methods check for null; loadUrl, for example, returns without loading
     * once mContentWebView is null.
     */
    public void destroy() {

        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
            mPullToRefreshWebView.clearAnimation();
            mPullToRefreshWebView = null;
        }
        if (mContentWebView != null) {
            RewardParamCreator.destroyWebView(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destroy();
            mWebAppInterface = null;
        }
        if (mPageLoading != null) {
            mPageLoading.clearAnimation();
            mPageLoading = null;
        }
        if (mNodataView != null) {
            mNodataView.setRefrshBtClickListner(null);
            mNodataView = null;
        }
        if (mWebLoadListener != null) {
            mWebLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);
        // mHandle和r都需要移除
        if (mHandler != null) {
            // Passing null removes every pending message and callback, including a pending timeout
            // task that would otherwise touch the views nulled above.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mTimeoutRunnable = null;
        // Unregistering stops the subscriber methods below from running on a destroyed view.
        EventBusUtil.unregister(this);
    }

    @Override
    public void enableOnBackPressed(boolean onBackPressed) {
        // Read by onBackPress.
        this.takeOverBackPressed = onBackPressed;
    }

    @Override
    public void enableOnResumeOnPause(boolean onResumOnPause) {
        callbackWhenResumAndPause = onResumOnPause;
    }

    @Override
    public void enablePullToRefresh(boolean pullToRefresh) {
        // Ignored before initView has found the refresh layout.
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setEnableRefresh(pullToRefresh);
        }
    }


    @Override
    public void pullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean reloadWhenLogin) {
        whenLoginReloadPage = reloadWhenLogin;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Returns null for any non-Activity context, such as a ContextWrapper; the dialogs built
        // later receive that null.
        return (Activity) (context instanceof Activity ? context : null);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mFlAdContainer;
    }

    /**
     * Get the first url
     *
     * @return the first url
     */
    public String getFirstUrl() {
        return mUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Cached after the first successful lookup; while the layout lacks this id the result
        // stays null and the lookup repeats on every call.
        if (mNativeAdGroup == null) {
            mNativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return mNativeAdGroup;
    }


    /**
     * Always null here; a subclass may override it.
     */
    protected JSONObject getPostData() {
        return null;
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(mPageLoading);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hide(mPullToRefreshWebView);
    }

    protected void hideNoDataView() {
        ViewUtils.hide(mNodataView);
    }



    protected void hideContentView() {
        ViewUtils.hide(mContentWebView);
    }

    protected void initTimeoutRunable() {
        // The task marks the load as both timed out and failed. The next finish event then skips
        // rendering, and a pull-to-refresh performs a full loadUrl instead of the in-page refresh.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mIsTimeout = true;
                mHasError = true;
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.finishRefresh();
                }

                /**
                 * 注意:当遇到超时情况下，不显示h5页面，而是显示错误界面
                 */
                hideContentView();
                hideLoadingPage();
                showNoDataView();

            }
        };
    }

    protected void initView() {
        mNodataView = findViewById(R.id.no_data_view);
        // The retry button on the error view starts a full load with the stored url.
        mNodataView.setRefrshBtClickListner(v -> {
            loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mPageLoading = findViewById(R.id.page_loading);
        mPullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Load-more is turned off for good and refresh starts disabled until
        // enablePullToRefresh(true) is called.
        mPullToRefreshWebView.setEnableLoadMore(false);
        enablePullToRefresh(false);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        // Depends on mPullToRefreshWebView, which is assigned a few lines above.
        initWebView();
    }

    protected void initWebView() {
        // The web view is the scrollable child of the refresh layout, so both share visibility and
        // the refresh gesture.
        mContentWebView = mPullToRefreshWebView.getRefreshableView();
        mContentWebView.setOverScrollMode(OVER_SCROLL_NEVER);

        RewardParamCreator.initWebSettings(getContext(), mContentWebView, DEBUG);
        // Passing this as the StepHandle callback routes file-chooser requests to
        // openFileChooserCallBack and showFileChooserCallBack below.
        mContentWebView.setWebChromeClient(new StepHandle(this){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first progress event at or above 100 per load enters this branch. For
                // example, 30, 80 and then 100 runs it once, and a second 100 goes to the else
                // branch.
                if (!mHadHandleFinishRender && newProgress >= 100) {

                    if (mILoadListener != null) {
                        mILoadListener.onLoaded();
                    }

                    onRefreshComplete();
                    // A finish event after a timeout keeps the error view up.
                    // mHadHandleFinishRender stays false here, so a later 100 event for the same
                    // load runs this branch again and can then show the page.
                    if (mIsTimeout) {
                        //已经超时了，则不显示h5页面
                        mIsTimeout = false;
                        // Returning here also skips the onProgressChanged call to mWebLoadListener
                        // for this event.
                        return;
                    } else {
                        mHadHandleFinishRender = true;
                        if (!mHasError) {
                            //没有错误，也没有超时，则移除那个超时任务。
                            mLoadSuccess = true;
                            hideLoadingPage();
                            hideNoDataView();
                            showContentView();
                            showRefreshWebView();
                        } else {
                            // A failed load shows the error view and clears mHasError for the next
                            // load.
                            showNoDataView();
                            hideLoadingPage();
                            hideContentView();
                            hideRefreshWebView();
                            mHasError = false;
                        }
                        // The load has finished either way, so the pending timeout task is
                        // cancelled.
                        if (mHandler != null && mTimeoutRunnable != null) {
                            mHandler.removeCallbacks(mTimeoutRunnable);
                        }
                        if (mWebLoadListener != null) {
                            mWebLoadListener.onComplete();
                        }
                    }
                } else {
                    // Any event outside the first finish, whether below 100 or after the finish
                    // was handled, marks an error when the network check fails.
                    if (!Machine.isNetworkOK(getContext())) {
                        mHasError = true;
                    }
                }

                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgressChanged(newProgress);
                }
            }
        });

        mContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that request.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When RewardParamCreator.interceptUrl handles the url, the WebView loads nothing.
                if (RewardParamCreator.interceptUrl(getContext(), url)) {
                    return true;
                }
                // A navigation is loaded like loadUrl, with the same header assembly, but it does
                // not show the loading page or arm the timeout.
                mLoadSuccess = false;
                mHasError = false;

                try {
                    JSONObject head = new JSONObject();
                    HashMap<String, String> headMap = new HashMap<String, String>();

                    // When an ad path is set, its entrance and source go into one JSON object,
                    // placed in both the POST body JSON and the GET header map.
                    if (mAdPath != null) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                        jsonObj.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                        head.put(StringDecoder.decode(""), jsonObj);
                        headMap.put(StringDecoder.decode(""), jsonObj.toString());
                    }

                    if (mWithHead) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                        head.put(StringDecoder.decode(""), pheadJson);
                        headMap.put(StringDecoder.decode(""), pheadJson.toString());
                        // buildRequestHeader is called again below to produce the map value, so
                        // the map holds the result of a second call.
                        JSONObject common_params = AdCoreManager.buildRequestHeader();
                        head.put(StringDecoder.decode(""), common_params);
                        headMap.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                    }
                    // Post-data keys are written last, so a key that matches an earlier entry
                    // replaces it; for example, post data {"a":1} adds a = 1 to the head JSON.
                    if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                        JSONObject postJson = new JSONObject(mPostData);
                        Iterator<String> iterator = postJson.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            head.put(key, postJson.get(key));

                        }
                    }

                    // In POST mode the whole head JSON is sent through RewardParamCreator.postUrl.
                    // In GET mode headMap is sent as request headers unless the head JSON text
                    // equals a fixed comparison value, in which case a plain load is used.
                    if (mUsePost) {
                        RewardParamCreator.postUrl(view, url, head);
                    } else {
                        String data = head.toString();
                        if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url, headMap);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, headMap);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }


                } catch (Exception e) {

                }

                // These run even when the try block threw, so onPageStart is reported although no
                // load may have been issued.
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;
                mStartLoadTime = System.currentTimeMillis();
                if (mWebLoadListener != null) {
                    mWebLoadListener.onPageStart(url);
                }
                // Always true, because the page was either intercepted or loaded above by this
                // code.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears flags left over from the previous page so its errors do not mark this
                // one.
                mHasError = false;
                mLoadSuccess = false;
                mHadHandleFinishRender = false;
                StringDecoder.decode("");

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The old callback marks errors only below API 23; from 23 the request-based
                // overload below takes over.
                if (Build.VERSION.SDK_INT < 23) {
                    mHasError = true;
                    StringDecoder.decode("");

                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed image or script does not replace the
                // page with the error view.
                if (request.isForMainFrame()) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }
        });
        mContentWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, final long contentLength) {
                // getActivity() may be null here when the context is not an Activity.
                final CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());

                String filePath = "";
                String decodeUrl = url;

                if (decodeUrl != null) {
                    // The file name is taken from the url first: the first non-empty segment
                    // containing the marker, cut right after the marker.
                    String[] temp = decodeUrl.split(StringDecoder.decode(""));

                    for (String tmp : temp) {
                        if (TextUtils.isEmpty(tmp)) {
                            continue;
                        }

                        if (tmp.contains(StringDecoder.decode(""))) {

                            filePath = tmp.substring(0, tmp.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }

                // As a fallback, the name is taken from the Content-Disposition header, as the
                // text starting 9 characters after the matched text.
                if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(contentDisposition)) {
                    int startIndex = contentDisposition.indexOf(StringDecoder.decode(""));
                    if (startIndex >= 0) {
                        filePath = contentDisposition.substring(startIndex + 9);
                    }
                }

                try {
                    // If URL decoding fails, the undecoded name is kept.
                    filePath = URLDecoder.decode(filePath, StringDecoder.decode(""));
                } catch (Exception ignored) {

                }

                // The url's host is shown in the dialog text; with a null url it is empty.
                String authName = decodeUrl != null ? Uri.parse(decodeUrl).getHost() : "";

                dialog.setTitleText(StringDecoder.decode(""));
                dialog.setContentText(String.format(StringDecoder.decode(""), authName, TextUtils.isEmpty(filePath) ? "" : (StringDecoder.decode("") + filePath + StringDecoder.decode(""))));
                dialog.setCancelText(StringDecoder.decode(""));
                dialog.setConfirmText(StringDecoder.decode(""));
                final String finalFilePath = filePath;
                dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Confirming hands the name and url to the bridge; any exception is
                            // ignored and the dialog is dismissed either way.
                            mWebAppInterface.downloadFile(finalFilePath, url);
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
        // The callback may still be null here; setOnScrollChangedCallback also applies it directly
        // to an existing web view.
        mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);

        /* 设置下拉刷新回调 */
        mPullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull gesture goes through reFreshData: a full reload after an error, otherwise
                // an in-page JavaScript refresh.
                if (mContentWebView != null) {
                    reFreshData();
                }
            }
        });
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    /**
     * With a null container this view serves as the bridge's container. It must run after
     * inflation, because it returns early without a web view and loadUrl loads nothing until
     * mWebAppInterface is set.
     */
    public void initWebViewInterface(IBaseWebViewContainer webViewContainer){
        if(mContentWebView == null){
            return;
        }
        if(webViewContainer == null) {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, this);
        }else {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, webViewContainer);
        }

        mContentWebView.setJavascriptInterface(mWebAppInterface);
    }

    protected void loadUrl() {
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;
        mStartLoadTime = System.currentTimeMillis();
        // Both the web view and the JavaScript bridge must exist; otherwise only the load
        // bookkeeping above is reset.
        if (mContentWebView != null && mWebAppInterface != null) {
            mLoadSuccess = false;
            mHasError = false;
            showLoadingPage();
            // Ends any pull-to-refresh still running and notifies the refresh proxy before the new
            // load starts.
            onRefreshComplete();
            hideNoDataView();
            hideContentView();
            // Removing before posting keeps a single pending timeout when loads are repeated.
            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            try {
                JSONObject head = new JSONObject();
                HashMap<String, String> headMap = new HashMap<String, String>();

                if (mAdPath != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(StringDecoder.decode(""), mAdPath.getActivityEntrance());
                    jsonObj.put(StringDecoder.decode(""), mAdPath.getActivitySource());
                    head.put(StringDecoder.decode(""), jsonObj);
                    headMap.put(StringDecoder.decode(""), jsonObj.toString());
                }

                if (mWithHead) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                    head.put(StringDecoder.decode(""), pheadJson);
                    headMap.put(StringDecoder.decode(""), pheadJson.toString());
                    JSONObject common_params = AdCoreManager.buildRequestHeader();
                    head.put(StringDecoder.decode(""), common_params);
                    headMap.put(StringDecoder.decode(""), AdCoreManager.buildRequestHeader().toString());
                }
                if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                    JSONObject postJson = new JSONObject(mPostData);
                    Iterator<String> iterator = postJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        head.put(key, postJson.get(key));

                    }
                }

                if (mUsePost) {
                    // Uses the stored mUrl, so the page loaded is the one last set by postWebUrl
                    // or loadWebUrl.
                    RewardParamCreator.postUrl(mContentWebView, mUrl, head);
                } else {
                    String data = head.toString();
                    if (!TextUtils.isEmpty(data) && !data.equals(StringDecoder.decode(""))) {
                        mContentWebView.loadUrl(mUrl, headMap);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl, headMap);
                    } else {
                        mContentWebView.loadUrl(mUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView, mUrl);
                    }
                }


            } catch (Exception e) {
            }
        }
    }

    /**
     * Post data is kept in mPostData and merged into every later load and navigation until it is
     * replaced.
     */
    public void postWebUrl(String url, String postData, boolean withHead) {
        mUrl = url;
        mUsePost = true;

        mWithHead = withHead;
        mPostData = postData;
        loadUrl();
    }

    /**
     * mPostData is left as it is; in GET mode it only changes the head JSON text that decides
     * whether headers are sent.
     */
    public void loadWebUrl(String url, boolean withHead) {
        mUsePost = false;
        mUrl = url;
        mWithHead = withHead;
        loadUrl();
    }

    /**
     * When takeover is enabled, the page gets a JavaScript call and true tells the caller the back
     * press was handled.
     */
    public boolean onBackPress() {

        if (takeOverBackPressed) {
            RewardParamCreator.loadJs(mContentWebView, StringDecoder.decode(""));
        }
        return takeOverBackPressed;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration comes first, then the views, then the handler and timeout, which initData
        // creates last.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    /**
     * Called when the host's life cycle pauses.
     */
    public void onPause() {
        // Skipped when enableOnResumeOnPause(false) was set.
        if (callbackWhenResumAndPause) {
            RewardParamCreator.loadJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
        }
        if (mOnRefreshProxyListener != null) {
            mOnRefreshProxyListener.onComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(MessageEvent loginOutEvent) {
        if (loginOutEvent != null && mContentWebView != null) {
            // An event with what == 1 reloads the page, but only if enableReloadWhenLogin(true)
            // was set.
            if (loginOutEvent.getWhat() == 1) {
                if (whenLoginReloadPage) {
                    loadUrl();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdResultEvent resultEvent) {
        // mOnNotify, set by onWebNotifyEvent, decides whether this view forwards the result pair
        // into the page as a JavaScript call.
        if (mOnNotify && resultEvent != null && mContentWebView != null) {
            if (resultEvent.getWhat() == 0) {
                StringPair data = resultEvent.getData();
                String logMessage = StringDecoder.decode("") + data.getSecond();
                RewardParamCreator.loadJs(mContentWebView, RewardParamCreator.buildJsCall(StringDecoder.decode(""), data.getFirst(), data.getSecond()));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(CodeEvent notifyEvent) {
        if (notifyEvent != null && mContentWebView != null) {
            if (notifyEvent.getWhat() == 0) {
                String currFlag = "";
                // With a bridge and event data, this view forwards later result events only if the
                // data equals its own unique flag. For example, flag A and data B set mOnNotify to
                // false. Without a bridge or data, mOnNotify is true.
                if(mWebAppInterface != null && notifyEvent.getData() != null) {
                    currFlag = mWebAppInterface.getUniqueFlag();
                    mOnNotify = currFlag.equals(notifyEvent.getData());
                }else {
                    mOnNotify = true;
                }
                String onNotify = StringDecoder.decode("") + currFlag + StringDecoder.decode("") + mOnNotify;
            }
        }
    }


    /**
     * Called when the host's life cycle resumes.
     */
    public void onResume() {
        if (mWebAppInterface != null) {
            // The bridge's unique flag is reported with state 0 before the resume JavaScript runs.
            RewardParamCreator.notifyWebState(0, mWebAppInterface.getUniqueFlag());
        }
        if (callbackWhenResumAndPause) {
            RewardParamCreator.loadJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    /**
     * Uses the WebView's own reload: no header rebuild, loading page or timeout.
     */
    public void reLoadUrl() {
        if (mContentWebView != null) {
            mContentWebView.reload();
        }
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg,acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        }
    }

    /**
     * 重新加载数据
     */
    public void reFreshData() {
        if (mContentWebView != null) {
            // After an error the page is loaded from the start, because the error view is showing
            // instead of the content.
            if (mHasError) {
                //当是错误的界面的时候，加载新的网页
                loadUrl();
            } else {
                /**
                 * 当不是错误界面的时候，执行一下刷新的操作
                 */
                RewardParamCreator.loadJs(mContentWebView, StringDecoder.decode(""));
            }
        }
    }

    // 显示加载dialog

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(mPageLoading);
    }

    protected void showNoDataView() {
        ViewUtils.show(mNodataView);
    }



    protected void showRefreshWebView() {
        ViewUtils.show(mPullToRefreshWebView);
    }

    protected void showContentView() {
        ViewUtils.show(mContentWebView);
    }

    public void setCusWebLoadListener(WebLoadListener cusWebLoadListener) {
        mWebLoadListener = cusWebLoadListener;
    }

    public void setLoadListener(ContentLoadListener loadListener) {
        this.mILoadListener = loadListener;
    }



    /**
     * Set the refresh proxy listener
     *
     * @param listener The listener should be set
     */
    public void setOnRefreshProxyListener(RefreshCompleteListener listener) {
        mOnRefreshProxyListener = listener;
    }

    public void setFileChooserCallBack(StepHandle.OpenFileChooserCallBack openFileChooserCallBack) {
        this.mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * If you want to listen the web view's data loaded,
     * Then you need to implement this interface
     */
    public interface ContentLoadListener {
        /**
         * Callback when the page has finished loading
         */
        public void onLoaded();
    }

    /**
     * 如果您需要监听 {@link ObservableWebView}的刷新状态，
     *
     */
    public interface RefreshCompleteListener {
        /**
         * Callback when the refresh is completed
         */
        public void onComplete();
    }

    /**
     * Stored so that initWebView can apply it, and also applied at once when the web view already
     * exists.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
        this.mOnScrollChangedCallback = callback;
        if(mContentWebView !=null) {
            mContentWebView.setOnScrollChangedCallback(callback);
        }
    }

    /**
     * Starts as true, so result events are forwarded before any notify event arrives.
     */
    private boolean mOnNotify = true;
    private SceneAdPath mAdPath = null;

    public void setAdPath(SceneAdPath adPath) {
        mAdPath = adPath;
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {
        if (excitationBean != null) {
            // getActivity() may be null here when the context is not an Activity.
            new DayRewardExitTipDialog(getActivity()).showWithData(excitationBean);
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
        // A ViewStub can be inflated only once and leaves the layout afterwards, so the inflated
        // view is cached for later calls.
        if (mDayRewardFloatView == null) {
            ViewStub container = findViewById(R.id.day_reward_container);
            mDayRewardFloatView = (DayRewardFloatView) container.inflate();
        }
        mDayRewardFloatView.setAuto(false);
        mDayRewardFloatView.setData(excitationBean);
    }
}
