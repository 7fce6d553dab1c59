/*
 * Hosts a SceneSdkWebView that loads the routed htmlUrl, turns bus messages into JavaScript calls
 * in the page, and ties the web view's pause and resume to both the fragment lifecycle and its
 * user-visible hint. initView looks up the views, initWebView binds a BaseWebInterface and loads
 * the URL, and initListeners subscribes to the bus. webView is null before initView and after
 * onDestroy, so most methods check it first. onDestroy releases the web view and the JS interface
 * and sets both to null.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.RewardParamCreator;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.wifi.web.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHolder;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {
    /**
     * Filled by the generated ARouter injector from the fragment arguments; the empty default
     * stays in place when no value is passed, so the contains check in initView never sees null.
     */
    @Autowired(name = "htmlUrl")
    protected String htmlUrl = "";
    private BaseWebInterface jsInterface;
    private SceneSdkWebView webView;
    /**
     * Drained in onResume: each script is loaded in list order, then the list is cleared.
     */
    private final List<String> pendingScripts = new ArrayList<>();

    private void registerBus() {
        MessageBus.subscribe(StringDecoder.decode(""), this, TextHolder.class,
                holder -> handleEvent(holder));
    }

    private void handleEvent(TextHolder holder) {
        // Bus events can arrive before initView or after onDestroy, when webView is null; those
        // events are dropped.
        if (webView == null) return;
        String text = holder.getText();
        StringDecoder.decode("");
        String funcName = StringDecoder.decode("");
        // Wraps the event text as the argument of a call to a page-side function and runs that
        // call in the web view.
        RewardParamCreator.loadJs(webView.getWebView(), RewardParamCreator.buildJsCall(funcName, text));
    }

    @Override
    protected void initView() {
        String tag = StringDecoder.decode("") + htmlUrl;
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        View topSpaceView = findViewById(R.id.top_space);

        if (getHostActivity() != null) {
            int flags = getHostActivity().getWindow().getAttributes().flags;
            // 非全屏时在顶部留出状态栏高度
            boolean isNotFullScreen = (flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flags;
            if (isNotFullScreen && htmlUrl.contains(StringDecoder.decode(""))) {
                topSpaceView.setVisibility(View.VISIBLE);
                // Sizes the spacer to the status bar height so the page content starts below it.
                topSpaceView.getLayoutParams().height = DeviceUtils.getStatusBarHeight(getContext());
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // When a web view exists, its result is returned as is and the base fragment's
            // handling is skipped, even if that result is false.
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment visible to the user resumes its web view; a hidden page stays paused
        // until setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onHostResume();
            }
        }
        if (pendingScripts.size() > 0) {
            for (String pendingScript : pendingScripts) {
                String tag = StringDecoder.decode("") + pendingScript;

                RewardParamCreator.loadJs(webView.getWebView(), pendingScript);
            }
            pendingScripts.clear();
        }
    }

    @Override
    public void initWebView() {
        if (webView != null) {
            webView.rebindJsInterface();

            jsInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(jsInterface);

            webView.loadFirstUrl(htmlUrl, true);
        }
    }

    @Override
    protected void initListeners() {
        registerBus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists there is no web view to pause or resume; onResume covers that
        // later case.
        if (isViewCreated) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onHostResume();
                } else {
                    webView.onHostPause();
                }
            }
        }

    }
}
