/*
 * Shows a SceneSdkWebView in a fragment and loads a stored page URL with two ad-path values
 * appended as query parameters. setUrl stores the URL, and initView finds the web view. initData
 * then sets up the view's interface, picks an ad path and loads the page; if the view was not
 * found, nothing loads. onPathChanged reloads with a new active path once data is initialized, or
 * holds the path for initData. Lifecycle and visibility callbacks pass pause, resume, back and
 * destroy on to the web view.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlParamUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.ScenePathChangeCallback;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：webview界面
 */
public class SceneWebFragment extends BaseFragment implements ScenePathChangeCallback {

    /**
     * Path from onPathChanged that arrived before data was initialized; initData prefers it over
     * defaultAdPath.
     */
    private SceneAdPath pendingAdPath;

    /**
     * Fallback for initData when no pending path is held; if both are null, buildUrl uses an empty
     * SceneAdPath.
     */
    private SceneAdPath defaultAdPath;

    private SceneSdkWebView webView;

    /**
     * Base page URL. Each load rebuilds the final URL from it, so parameters never pile up across
     * reloads.
     */
    private String url;


    public static SceneWebFragment newInstance() {
        SceneWebFragment fragment = new SceneWebFragment();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fragment;
    }


    /**
     * 拼接广告统计路径
     */
    private String buildUrl(String url, SceneAdPath sceneAdPath) {
        // A null or empty URL is returned unchanged, with no parameters added.
        if (TextUtils.isEmpty(url)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return url;
        }
        // A null path is replaced with a new SceneAdPath so its getters can still be called;
        // whatever a fresh instance returns is appended.
        if (sceneAdPath == null) {
            sceneAdPath = new SceneAdPath();
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), sceneAdPath.getActivityEntrance());
        params.put(StringDecoder.decode(""), sceneAdPath.getActivitySource());
        // Only the local copy is changed; the url field keeps its base value.
        url = UrlParamUtils.appendParams(url, params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    @Override
    protected int getLayoutId() {
        int layoutId = R.layout.sceneadsdk_sign_fuli_fragment;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.initWebViewInterface();
            // Example: if path P came through onPathChanged before initialization, P is used here;
            // otherwise defaultAdPath is used.
            SceneAdPath adPath = pendingAdPath == null ? defaultAdPath : pendingAdPath;
            webView.setAdPath(adPath);
            String url = buildUrl(this.url, adPath);
            webView.loadWebUrl(url, true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    @Override
    public void onPathChanged(SceneAdPath sceneAdPath, boolean isActive) {
        new StringBuilder().append(StringDecoder.decode(""))
                .append(isActive).append(StringDecoder.decode(""))
                .append(sceneAdPath != null ? sceneAdPath.toString() : "").toString();

        // Inactive paths are ignored, with nothing stored or reloaded.
        if (!isActive) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }else {
            // 刷新webview

            if (!mIsInitData) {
                StringDecoder.decode("");
                // Before initData has run, the path is only stored, so the first load in initData
                // uses it.
                pendingAdPath = sceneAdPath;
            } else {
                StringDecoder.decode("");
                // The path is set on the view before the URL is built and loaded, the same order
                // as in initData.
                webView.setAdPath(sceneAdPath);
                String url = buildUrl(this.url, sceneAdPath);
                webView.loadWebUrl(url, true);

            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The web view decides whether the back press was consumed; the fragment's default
            // handling runs only when there is no web view.
            boolean handled = webView.onBackPress();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return handled;
        }
        boolean handled = super.onBackPressed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Cleared after destroying, so later pause, resume and back callbacks skip the view
            // through their null checks.
            webView.destroy();
            webView = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view resumes only if the fragment is visible to the user, so a hidden page stays
        // paused.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes before initialization are not passed on; after it, visible resumes
        // the view and hidden pauses it.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * The new URL is not loaded here; it is used the next time initData or onPathChanged builds a
     * URL.
     */
    public void setUrl(String mFuliUrl) {
        this.url = mFuliUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
