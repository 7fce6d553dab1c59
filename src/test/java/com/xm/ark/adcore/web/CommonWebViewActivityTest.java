/*
 * Opens CommonWebViewActivity under Robolectric and checks its loading and error views, its retry,
 * its JavaScript bridge, the timed-browse task and the file picker result. open() builds the page
 * with one string extra and expects setup to throw partway through onCreate, so every test works
 * on a page created only up to that point. call() fetches the bridge object registered on the
 * page's inner WebView, invokes a method as page script would, and parses the JSON string it
 * returns.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    // every extra is read under the hidden key "": one extra is url, title, colours and back route.
    // onCreate stops at loadMenuAd (NetSeverUtils: the SDK's module service is not registered)
    static CommonWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("", "#FFFFFF");
        ActivityController<CommonWebViewActivity> page = Robolectric.buildActivity(CommonWebViewActivity.class, intent);
        // setup is expected to throw NullPointerException; the controller still holds the
        // activity, and get() returns it.
        assertThrows(NullPointerException.class, page::setup);
        return page.get();
    }

    static JSONObject call(CommonWebViewActivity page, String method, String args) throws Exception {
        CommonPullToRefreshWebView refresh = page.findViewById(R.id.webView);
        return new JSONObject(((DWebView.Bridge) shadowOf(refresh.getRefreshableView())
                .getJavascriptInterface(DWebView.BRIDGE_NAME)).call(method, args));
    }

    @Test
    public void pageShowsLoadingThenErrorRetriesAndAnswersItsBridge() throws Exception {
        CommonWebViewActivity page = open();
        View loading = page.findViewById(R.id.page_loading);
        ViewGroup error = page.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Thirty seconds of main-looper time let the load timeout fire, which hides the loading
        // view and shows the error view.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error view's second child acts as the retry control.
        error.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // the retried load ends: the earlier timeout does not swallow it
        WebView web = page.<CommonPullToRefreshWebView>findViewById(R.id.webView).getRefreshableView();
        // Reporting progress 100 ends the retried load; the loading view must hide even though the
        // first load's timeout ran earlier.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());

        // A length of 36 fits the standard UUID text form: 32 hex digits plus 4 hyphens.
        assertEquals(36, call(page, "getUniqueFlag", "{}").getString("data").length());
        // finish() launches the back route through the missing module service
        assertEquals(-1, call(page, "close", "{}").getInt("code"));
    }

    @Test
    public void timedBrowseStopsAtTheAwardHostAndPageShowsExitRewardDialog() throws Exception {
        CommonWebViewActivity page = open();
        WebTaskView task = new WebTaskView(page);
        // The page runs for three seconds, then 20 seconds of browse progress are added, and one
        // more second passes before the task resumes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        task.addProgress(TimeUnit.SECONDS.toMillis(20));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the award request's host comes from the unregistered module service
        assertThrows(NullPointerException.class, task::resumeTask);

        // Only the dialog this call opens is checked; the bridge's answer is ignored.
        call(page, "showExitRewardView", "{\"data\":{\"usableAwardCount\":2}}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DayRewardExitTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickerResultWithoutDataStillAnswersThePagesFileInput() throws Exception {
        CommonWebViewActivity page = open();
        CountDownLatch answered = new CountDownLatch(1);
        // The callback counts the latch down for any URI it gets, null included.
        page.openFileChooserCallBack(uri -> answered.countDown(), "image/*");
        // the image request (CHOOSE_IMG_REQUEST) comes back OK with no data: the worker's read throws
        page.onActivityResult(10000, Activity.RESULT_OK, null);
        // The wait allows up to five seconds because the answer may come from another thread
        // rather than the test thread.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }
}
