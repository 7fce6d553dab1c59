/*
 * Bridges WebView pages to preloaded ads. preloadAd creates or reuses one PreLoadAdWorker per ad
 * position, attaches a listener that reports each ad event back to the page, and restarts loading;
 * showAd later displays that position's ad on the main thread once it has loaded. Each event puts
 * a numeric status into a result JSON and sends it through the DSBridge CompletionHandler, and
 * when a WebView is given, it also loads a URL built around that JSON into it. The two maps share
 * ad-position keys, and destroy sets a flag that makes onAdLoaded ignore events and turns later
 * shows into reloads.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.AppThreadUtils;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadManager {

    /**
     * Holds one worker per ad position, kept across preloadAd calls so that a position is always
     * loaded by the same worker.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Records whether the latest load for a position has finished. preloadAd writes false before a
     * worker is stored under that key, so every key in workers also has an entry here.
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Set by destroy and checked by showWorkerAd and onAdLoaded.
     */
    private boolean destroyed = false;

    /**
     * Runs on the main thread, posted by showAd. After destroy it reloads the worker instead of
     * showing; otherwise it passes two strings from the request JSON as show parameters and shows
     * the ad on the current top activity.
     */
    private void showWorkerAd(PreLoadAdWorker worker, JSONObject json) {

        if (destroyed) {
            worker.load();
            return;
        }

        worker.setShowParams(json.optString(StringDecoder.decode("")), json.optString(StringDecoder.decode("")));

        worker.showAd(ActivityUtils.getTopActivity());

    }

    /**
     * The request JSON supplies the ad position, entrance and source. Entrance and source only
     * matter when the worker is first created, so later calls for the same position keep the first
     * request's values.
     */
    public void preloadAd(JSONObject json, CompletionHandler handler, final WebView webView) throws JSONException {

        StringDecoder.decode("");
        String adPosition = json.optString(StringDecoder.decode(""));
        String activityEntrance = json.optString(StringDecoder.decode(""));

        String activitySource = json.optString(StringDecoder.decode(""));

        // One result object is created per call and shared by every callback below, so each
        // event's put lands in the same object, which also keeps the ad position.
        JSONObject resultJson = new JSONObject();

        resultJson.put(StringDecoder.decode(""), adPosition);

        PreLoadAdWorker worker = workers.get(adPosition);
        // Reset before loading so that showAd refuses this position until onAdLoaded for the new
        // load sets it back to true.
        loadedStates.put(adPosition, false);
        if (worker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adPosition);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            worker = new PreLoadAdWorker(ActivityUtils.getTopActivity(), adRequest, null, null);
            workers.put(adPosition, worker);
        }
        // The listener is replaced on every call, so events from a reused worker go to the newest
        // handler and WebView. It is set before restartLoad so that every event of this load
        // reaches it.
        worker.setListener(new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // After destroy the maps are null, so returning here also keeps the put below
                    // from running on a null map.
                    if (destroyed) {
                        return;
                    }
                    loadedStates.put(adPosition, true);

                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    try {
                        // Status 1 means loaded. setProgressData sends an intermediate result to
                        // the page and leaves the bridge call open for later events.
                        resultJson.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        // The same status JSON is also pushed to the page by loading a URL made of
                        // a StringDecoder prefix, the JSON and a StringDecoder suffix.
                        // SensorsDataAutoTrackHelper receives the same URL.
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdFailed(String s) {

                    String message = StringDecoder.decode("") + s;

                    try {
                        // Status 2 means load failure. complete ends the bridge call, as it also
                        // does for show failure (5) and close (6), while the other events use
                        // setProgressData.
                        resultJson.put(StringDecoder.decode(""), 2);
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");

                    try {
                        // The remaining codes are 3 for a click, 4 for shown, 7 for video
                        // finished, 8 for stimulate success and 9 for reward finished.
                        resultJson.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    try {
                        resultJson.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    try {
                        resultJson.put(StringDecoder.decode(""), 6);
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }

                }

                @Override
                public void onAdShowFailed() {

                    StringDecoder.decode("");

                    try {
                        resultJson.put(StringDecoder.decode(""), 5);
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringDecoder.decode("");
                    try {
                        resultJson.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {

                    StringDecoder.decode("");

                    try {
                        resultJson.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                // Skipping a video reports nothing to the handler or the page.
                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onStimulateSuccess() {
                    StringDecoder.decode("");
                    try {
                        resultJson.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (webView != null) {
                        String url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

            });

        // Starts loading once the listener is in place. A reused worker is loaded again rather
        // than kept as it was.
        worker.restartLoad();
    }

    /**
     * Shows the ad only if preloadAd created a worker for the requested position and that worker's
     * latest load succeeded; otherwise the call does nothing.
     */
    public void showAd(JSONObject json) {
        String adPosition = json.optString(StringDecoder.decode(""));

        PreLoadAdWorker worker = workers.get(adPosition);

        if (worker == null) {
            return;
        }

        // This is non-null whenever a worker exists, because preloadAd writes this entry for every
        // position it puts into workers.
        Boolean loaded = loadedStates.get(adPosition);
        if (!loaded) {
            return;
        }

        // Showing runs on the main thread through AppThreadUtils, whatever thread calls showAd.
        AppThreadUtils.runOnMainThread(() -> showWorkerAd(worker, json));

    }

    /**
     * Marks the manager destroyed, drops the loaded states, calls load on every worker, and then
     * clears both maps and sets them to null.
     */
    public void destroy() {
        destroyed = true;

        loadedStates.clear();
        loadedStates = null;

        if (workers != null) {
            Collection<PreLoadAdWorker> workerCollection = workers.values();
            for (AdWorker worker : workerCollection) {
                if (worker != null) worker.load();
            }
            workers.clear();
            workers = null;
        }
    }
}
