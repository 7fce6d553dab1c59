/*
 * Fragment that shows the sign-in page inside a SceneSdkWebView and passes lifecycle, visibility
 * and back-key events on to it. initView finds the web view and turns on pull-to-refresh. initData
 * then sets up the JS interface, passes the ad path and loads a URL built from the start-from
 * value. setStartFrom and setAdPath therefore have to be called before initData runs, since it
 * reads both fields. onDestroy releases the web view and clears the references, so later callbacks
 * skip it.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {
    private static final String TAG = StringDecoder.decode("");

    public static final String KEY_START_FROM = StringDecoder.decode("");

    private SceneSdkWebView webView;
    private String startFrom = StringDecoder.decode("");

    /**
     * Stays null until setAdPath is called; initData passes it to the web view either way.
     */
    private SceneAdPath adPath;

    private boolean hideStatusBar = true;

    private Rect visibleRect = new Rect();

    private JudgeNestedScrollView nestedScrollView;

    /**
     * Takes no arguments; the start-from value, ad path and status-bar flag are supplied
     * afterwards through the setters.
     */
    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment fragment = new SceneSdkSignFragment();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fragment;
    }

    /**
     * 带上来源参数拼接签到页面url
     */
    private String buildWebUrl() {
        // The result is NetSeverUtils.getWebUrl applied to a decoded path prefix followed by the
        // encoded startFrom; for example a startFrom of "a b" is appended as "a+b".
        String encodedStartForm = "";
        // Any encoding failure, including a null startFrom after setStartFrom(null), is swallowed,
        // and the parameter is then appended as an empty string.
        try {
            encodedStartForm = URLEncoder.encode(startFrom, StringDecoder.decode(""));
        } catch (Exception ignored) {
        }

        String webUrl = NetSeverUtils.getWebUrl(StringDecoder.decode("") + encodedStartForm);
        for (int i = 0; i < 10; i++) {

        }
        return webUrl;
    }

    @Override
    protected int getLayoutId() {
        int temp = R.layout.sceneadsdk_sign_fuli_fragment;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return temp;
    }

    @Override
    protected void initData() {
        // Does nothing if initView did not set webView; the interface and ad path are set before
        // loadWebUrl so they are in place when the page loads.
        if (webView != null) {
            webView.initWebViewInterface();
            webView.setAdPath(adPath);
            webView.loadWebUrl(buildWebUrl(), true);
        }
    }

    @Override
    protected void initView() {
        // The cast assumes sign_fuli_webview in the layout is a SceneSdkWebView;
        // enablePullToRefresh is called without a null check, so the layout must contain that
        // view.
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        //开启下拉刷新
        webView.enablePullToRefresh(true);
    }

    @Override
    public boolean onBackPressed() {
        // While a web view exists, its onBackPress result is returned as is; the base handling is
        // reached only before initView or after onDestroy has cleared webView.
        if (webView != null) {
            boolean temp = webView.onBackPress();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return temp;
        }
        boolean temp = super.onBackPressed();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return temp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting webView to null after destroy makes the null checks in onPause, onResume and
        // onBackPressed skip the released view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (nestedScrollView != null) {
            nestedScrollView.removeCallbacks(null);
            // Detaching the scroll listener before dropping the reference stops the view from
            // calling back into this fragment.
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            nestedScrollView = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed only when the user-visible hint is true, so a fragment resumed
        // while marked invisible keeps its page paused.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onResume();
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setIsHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is forwarded only after the base class flag mIsInitData is set; becoming
        // invisible pauses the web view and becoming visible resumes it.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onResume();
                } else {
                    webView.onPause();
                }
            }
        }
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
