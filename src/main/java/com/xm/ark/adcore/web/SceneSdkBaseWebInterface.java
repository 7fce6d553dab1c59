/*
 * Bridges page script to the hosting H5 container. Each bridge method turns its JSON argument into
 * a plain value (a flag, a string, an int or a parsed bean) on the calling thread, then hands a
 * lambda to onContainer, which runs it on the main thread against the current container. The
 * destroyed flag and mainHandler tie these calls to destroy(): once it has run, queued lambdas are
 * removed and any that still run do nothing. getUniqueFlag returns a random per-instance UUID
 * string, and downloadFile queues a file with the system DownloadManager.
 */
package com.xm.ark.adcore.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

import java.util.UUID;

/**
 * H5 容器的基础 JS 接口：网页通过它控制所在容器（关闭、刷新、标题栏按钮、加载状态、
 * 每日奖励视图等）、打开启动协议，以及下载文件。
 * <p>
 * 每个接口实例有唯一标识，容器据此判断当前由哪个页面响应网页消息。
 */
public class SceneSdkBaseWebInterface extends BaseWebInterface {

    /**
     * Generated once per instance from a random UUID, so two interfaces in one process return
     * different values from getUniqueFlag.
     */
    private final String uniqueFlag = UUID.randomUUID().toString();
    /**
     * Bound to the main looper, so every posted container action runs on the UI thread whatever
     * thread the call arrived on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by destroy(); read inside each container task when it runs, not when the task is
     * built.
     */
    private boolean destroyed;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /**
     * 在主线程操作容器；接口已销毁时不再执行
     */
    private void onContainer(final ContainerAction action) {
        // The container is fetched when the task runs, not when it is queued, so a container that
        // became null in between is skipped instead of called.
        Runnable task = () -> {
            IBaseWebViewContainer current = getContainer();
            if (!destroyed && current != null) {
                action.run(current);
            }
        };
        // On the main thread the action runs at once; from any other thread it is posted, so the
        // bridge method returns before the action happens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Lets each bridge method pass a short lambda that receives the live container.
     */
    private interface ContainerAction {
        void run(IBaseWebViewContainer container);
    }

    /**
     * A missing params object or a missing enable key counts as true: null and {} both give true,
     * while {"enable":false} gives false.
     */
    private static boolean enable(JSONObject params) {
        return params == null || params.optBoolean("enable", true);
    }

    /**
     * Round-trips through JSON text so fastjson can fill AdModuleExcitationBean by property name;
     * null params passes a null bean on to the container.
     */
    private static AdModuleExcitationBean toExcitationBean(JSONObject params) {
        return params == null ? null : JSON.parseObject(params.toString(), AdModuleExcitationBean.class);
    }

    @JavascriptInterface
    public String getUniqueFlag() {
        return uniqueFlag;
    }

    @JavascriptInterface
    public void close(JSONObject params) {
        onContainer(IBaseWebViewContainer::close);
    }

    @JavascriptInterface
    public void reload(JSONObject params) {
        onContainer(IBaseWebViewContainer::reload);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject params) {
        // The whole params object, not one field, is handed over as text; null params gives a null
        // string.
        final String buttons = params == null ? null : params.toString();
        onContainer(c -> c.setActionButtons(buttons));
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject params) {
        final boolean enable = enable(params);
        onContainer(c -> c.enableReloadWhenLogin(enable));
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject params) {
        final boolean enable = enable(params);
        onContainer(c -> c.enablePullToRefresh(enable));
    }

    @JavascriptInterface
    public void enableOnBackPressed(JSONObject params) {
        final boolean enable = enable(params);
        onContainer(c -> c.enableOnBackPressed(enable));
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) {
        final boolean enable = enable(params);
        onContainer(c -> c.enableOnResumeOnPause(enable));
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject params) {
        onContainer(IBaseWebViewContainer::showLoadingPage);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) {
        onContainer(IBaseWebViewContainer::hideLoadingPage);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject params) {
        onContainer(IBaseWebViewContainer::showLoadingDialog);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject params) {
        onContainer(IBaseWebViewContainer::hideLoadingDialog);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject params) {
        onContainer(IBaseWebViewContainer::pullToRefresh);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) {
        onContainer(IBaseWebViewContainer::onRefreshComplete);
    }

    /**
     * 显示每日奖励浮标
     */
    @JavascriptInterface
    public void showRewardView(JSONObject params) {
        final AdModuleExcitationBean bean = toExcitationBean(params);
        onContainer(c -> c.showRewardView(bean));
    }

    /**
     * 离开页面时的每日奖励提示
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject params) {
        final AdModuleExcitationBean bean = toExcitationBean(params);
        onContainer(c -> c.showExitRewardView(bean));
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject params) {
        // A missing status key, or null params, sends 0.
        final int status = params == null ? 0 : params.optInt("status");
        onContainer(c -> c.updateTipStatus(status));
    }

    /**
     * 打开一个启动协议
     */
    @JavascriptInterface
    public void launch(JSONObject params) {
        // Without params there is no launch protocol, so nothing is queued.
        if (params == null) {
            return;
        }
        // The full params JSON is the protocol handed to AdLauncher.
        final String action = params.toString();
        // Prefers the container's activity and falls back to the context given at construction
        // when the container returns none.
        onContainer(c -> AdLauncher.launchFromJson(c.getActivity() != null ? c.getActivity() : mContext, action));
    }

    /**
     * 用系统下载器下载网页里的文件
     */
    public void downloadFile(String fileName, String url) {
        // Not annotated with @JavascriptInterface, so it is reached from Java callers; an empty
        // URL or a missing context returns without queuing anything.
        if (TextUtils.isEmpty(url) || mContext == null) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Keeps the system notification visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // With no file name the request keeps DownloadManager's default title and destination;
        // with one, for example report.pdf, the file lands at Downloads/report.pdf.
        if (!TextUtils.isEmpty(fileName)) {
            request.setTitle(fileName);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        downloadManager.enqueue(request);
    }

    @Override
    public void destroy() {
        // Set before the handler is cleared, so any task still queued or starting now finds the
        // flag and skips the container.
        destroyed = true;
        // Passing null removes every pending callback and message on this handler, meaning all
        // queued container actions.
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}
