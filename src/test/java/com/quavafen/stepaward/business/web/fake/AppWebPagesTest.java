package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.stepaward.business.R;
import com.quavafen.stepaward.business.web.AdWebBridge;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.wifi.web.component.ClientCommonWebFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class AppWebPagesTest {

    private MainActivity main;
    private ClientCommonWebFragment client;

    static JSONObject call(WebView web, String method, String args) throws Exception {
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        return new JSONObject(bridge.call(method, args));
    }

    // the main activity with one H5 tab (type 2, no url: NewFakeFragment) and the wifi web fragment beside it,
    // made by its route as MainTabPresenter makes it
    private WebView clientWeb() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        client = (ClientCommonWebFragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment").navigation();
        MainTabBean tab = new MainTabBean();
        tab.setType(2);
        main.showTabs(Collections.singletonList(tab), true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, client).commitNow();
        return client.requireView().<com.xm.wifi.web.component.SceneSdkWebView>findViewById(
                com.xm.wifi.R.id.sign_fuli_webview).getWebView();
    }

    @Test
    public void h5TabsAnswerTheirPagesBridges() throws Exception {
        WebView clientWeb = clientWeb();
        NewFakeFragment tab = (NewFakeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        WebView web = tab.requireView().<SceneSdkWebView>findViewById(R.id.sign_fuli_webview).getWebView();
        call(web, "getMobileTrafficLimit", "{\"data\":{},\"_dscbstub\":\"cb\"}");
        // no limit set: -1, under the hidden key
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("cb({\"code\":0,\"data\":\"{\\\"\\\":-1}\"})"));
        assertEquals(true, call(clientWeb, "storeValue", "{\"data\":{}}").get("data"));
    }

    @Test
    public void webPagesAskForAds() throws Exception {
        WebView clientWeb = clientWeb();
        call(clientWeb, "preloadAd", "{\"data\":{},\"_dscbstub\":\"ad\"}");
        settle();
        // no ad network fills: the page gets status 2 (failed)
        assertTrue(shadowOf(clientWeb).getLastEvaluatedJavascript().contains("ad({\"code\":0,\"data\":\"{\\\"\\\":2}\"})"));
        // a second preload of the same position gets its own answer
        call(clientWeb, "preloadAd", "{\"data\":{},\"_dscbstub\":\"ad2\"}");
        settle();
        assertTrue(shadowOf(clientWeb).getLastEvaluatedJavascript().contains("ad2({\"code\":0,\"data\":\"{\\\"\\\":2}\"})"));

        // AdWebBridge is added after CommonWebViewActivity.onCreate, which stops at the missing module service
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeCommonWebActivity.class).putExtra("", "#FFFFFF");
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(FakeCommonWebActivity.class, intent).setup());

        // a second load of the same scene answers its own call, not the first one's
        AdWebBridge bridge = new AdWebBridge(main, new WebView(main));
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        bridge.loadAdSdkMonitor(new JSONObject(), answers(first));
        bridge.loadAdSdkMonitor(new JSONObject(), answers(second));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("{\"\":2}"), first);
        assertEquals(Collections.singletonList("{\"\":2}"), second);
    }

    // the ad request runs off the main thread: wait for its answer to reach the main looper
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CompletionHandler<Object> answers(List<Object> to) {
        return new CompletionHandler<Object>() {
            public void complete(Object value) { to.add(value); }
            public void complete() { to.add(null); }
            public void setProgressData(Object value) { to.add(value); }
        };
    }
}
