/*
 * Lets page script in a WebView drive ads. adVideo opens an ARouter route carrying the requested
 * ad id. loadAdSdkMonitor loads an ad for a scene code and reports each lifecycle event back as a
 * numeric status. showAdMonitor shows that ad once it has loaded. Ad workers are cached per scene
 * code in adWorkers, and adLoadedFlags records whether each one has finished loading, so
 * loadAdSdkMonitor must run for a scene before showAdMonitor can show anything. Each status goes
 * both to the dsbridge handler and into the WebView as a loaded URL. After destroy, the load and
 * show entry points return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.TagConstants;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

public class AdWebBridge {
    private final String logTag = TagConstants.TAG;
    protected Context context;
    /**
     * 绑定webView，内存泄露处理
     */
    protected WeakReference<WebView> webViewRef;

    /**
     * 是否已销毁
     */
    private boolean destroyed = false;

    /**
     * Keyed by scene code. A worker is created on the first load of a scene and reused afterwards.
     * destroy sets this map to null, and the entry points test for that null.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * Set to false when a load starts and to true in onAdLoaded. showAdMonitor reads it to decide
     * whether a scene can be shown.
     */
    HashMap<String, Boolean> adLoadedFlags = new HashMap<>();

    /**
     * The context is held strongly and the WebView only weakly. getActivity and the ad factory
     * cast the context to Activity, so it must be one.
     */
    public AdWebBridge(Context context, WebView webView) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Reads the ad id from the request and opens an ARouter route with it plus one fixed extra. It
     * then parks a HandlerFinishAction in WebCallbackHolder, so whoever later invokes the held
     * callback completes this JS call. Any exception, such as a missing key from getString, is
     * only printed, and the handler gets no answer.
     */
    @JavascriptInterface
    public void adVideo(JSONObject jsonObject, CompletionHandler handler) {
        try {
            String adId = jsonObject.getString(StringDecoder.decode(""));

            ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), adId)
                    .navigation();
            WebCallbackHolder.INSTANCE.setCallback(new HandlerFinishAction(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A null request, or a bridge already destroyed (adWorkers null), gets no answer at all.
        if (jsonObject == null || adWorkers == null) {
            return;
        }

        String scenecode = jsonObject.optString(StringDecoder.decode(""));
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));

        JSONObject result = new JSONObject();
        // One result object is shared by every callback of this load. Each callback overwrites the
        // same status field, so the JSON sent always holds the scene code and only the latest
        // status.
        result.put(StringDecoder.decode(""), scenecode);

        AdWorkerExt adWorker = adWorkers.get(scenecode);
        // The flag is reset before loading, so a show request cannot use a loaded state left over
        // from an earlier load of this scene.
        adLoadedFlags.put(scenecode, false);
        // Only the first load of a scene builds a worker. Later loads reuse it, keeping the
        // entrance and source given the first time.
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(scenecode);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            // The cast throws ClassCastException if the bridge was built with a context that is
            // not an Activity.
            adWorker = AdWorkerFactory.create((Activity) context, adRequest, null);
            adWorkers.put(scenecode, adWorker);
        }
        // Each load installs a fresh listener bound to this call's handler and result. Statuses: 1
        // loaded, 2 load failed, 3 clicked, 4 shown, 5 show failed, 6 closed, 7 video finished, 8
        // stimulate success, 9 reward finished. Statuses 2, 5 and 6 end the JS call with complete,
        // while the rest use setProgressData, which keeps the call open for more updates.
        adWorker.setAdListener(new SimpleAdListenerExt() {
                @Override
                public void onAdLoaded() {
                    // The flag is set before reporting, so a show request sent in response to
                    // status 1 already finds the scene ready.
                    adLoadedFlags.put(scenecode, true);
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The WebView is fetched through the weak reference each time. If it was
                    // collected or destroy ran, the URL push is skipped, but the handler has
                    // already received the status.
                    WebView webView = getWebView();
                    if (webView != null) {
                        // The status JSON is wrapped into a URL and loaded into the page, and the
                        // analytics helper is given the same URL.
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 6);
                        // Closing is terminal: complete ends the JS call, so later events from
                        // this load cannot reach this handler as progress.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    msg = StringDecoder.decode("") + msg;
                    try {
                        result.put(StringDecoder.decode(""), 2);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 5);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    try {
                        result.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                // A skipped video sends no status to either channel.
                @Override
                public void onSkippedVideo() {
                }
            });

        // Loading starts only after the listener is attached, so onAdLoaded can set the flag and
        // report.
        adWorker.load();
    }

    /**
     * Does nothing once destroyed. Otherwise it shows on getActivity, falling back to the context
     * cast when an override of getActivity returns null.
     */
    private void showAd(AdWorkerExt adWorkerExt) {
        if (destroyed) {
            return;
        }
        Activity activity = getActivity();
        adWorkerExt.show(activity == null ? (Activity) context : activity);
    }

    protected Activity getActivity() {
        return (Activity) context;
    }

    /**
     * Marks the bridge destroyed, drops the WebView and context references, and destroys every
     * cached worker. Setting adWorkers to null is what makes loadAdSdkMonitor and showAdMonitor
     * return early afterwards.
     */
    public void destroy() {
        destroyed = true;
        if (webViewRef != null) {
            webViewRef.clear();
        }
        webViewRef = null;
        context = null;

        if (adWorkers != null) {
            for (AdWorkerExt adWorkerExt : adWorkers.values()) {
                if (adWorkerExt != null) {
                    adWorkerExt.destroy();
                }
            }
            adWorkers.clear();
            adWorkers = null;
        }
    }

    /**
     * Returns null after destroy or once the WebView has been garbage collected, so every caller
     * null-checks the result.
     */
    protected WebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    /**
     * Shows the cached worker for the request's scene code, but only when its loaded flag is true.
     * The show is posted to the UI thread because JavascriptInterface calls arrive on a background
     * thread.
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject jsonObject) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        String scenecode = jsonObject.optString(StringDecoder.decode(""));
        AdWorkerExt adWorker = adWorkers.get(scenecode);

        if (adWorker != null && adLoadedFlags.get(scenecode)) {
            ThreadUtils.runInUIThread(() -> showAd(adWorker), false);
        }
    }
}
