/*
 * Checks an ad load and an ad show through AdWorker and AdWorkerExt while the ad SDK is not
 * initialized. The listeners record each event in order, so the final list shows three things:
 * each worker's load fails once, showAd adds no event, and no loaded or showed event arrives.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.*;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /** The SDK's start stops at ModuleService's hidden class names, so a load fails at once and show shows nothing. */
    @Test
    public void loadAndShowEndInFailureWhileTheSdkIsNotStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("p1"), new AdWorkerParams(), new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
        });
        // The failure has to be reported synchronously, because the event list is checked without
        // running the looper.
        worker.restartLoad();
        worker.showAd(activity);
        // The ext worker gets null params and still ends in its own failure callback.
        new AdWorkerExt(activity, new SceneAdRequest("p1"), null, new SimpleAdListenerExt() {
            @Override public void onAdFailed(String msg) { events.add("ext failed"); }
        }).load();
        assertFalse(AdCoreManager.isInitialized());
        assertFalse(worker.isReady());
        // The order matters: the plain worker's failure must come before the ext worker's.
        assertEquals(Arrays.asList("failed", "ext failed"), events);
    }
}
