/*
 * Exercises wifi parts of the app under Robolectric: the speed test, the scan and state receivers
 * fed with system broadcast intents, and ARouterShellActivity, which hosts a fragment chosen by a
 * route path carried in its intent. One shell test starts from CommonPageService with a path that
 * has no route. The other builds the intent directly with a path that has one. Both count the
 * fragments in the shell's fragment manager, the second also after a recreation.
 */
package com.xm.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.speedtest.speedinit.SpeedInitViewModel;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.WifiScanReceiver;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateCallback;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WifiPartsTest {

    // SpeedTester.java:280 has no download URL (""): start() throws
    @Test
    public void speedTestStopsAtItsHiddenUrl() {
        assertThrows(NullPointerException.class, () -> new SpeedInitViewModel().startSpeedTest());
    }

    @Test
    public void receiversHandOnWhatTheyReceive() {
        Context app = RuntimeEnvironment.getApplication();
        // One flag per callback: index 0 holds the scan receiver's verbose value, index 1 is set
        // by onWifiEnabled, and index 2 by onWifiDisabled.
        boolean[] got = new boolean[3];
        new WifiScanReceiver(verbose -> got[0] = verbose).onReceive(app, new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        new WifiStateReceiver(new WifiStateCallback() {
            public void onWifiEnabled() { got[1] = true; }
            public void onWifiDisabled() { got[2] = true; }
        }).onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // The scan receiver hands on true for a bare SCAN_RESULTS_AVAILABLE intent that carries no
        // extras.
        assertTrue(got[0]);
        // WifiStateReceiver.java:23 reads the state under "": 0, neither callback
        assertFalse(got[1] || got[2]);
    }

    // FragmentRouter.java:59: every path goes to ARouter, which has no route "/wifi/speed": no fragment
    @Test
    public void shellActivityFindsNoRoutedFragment() {
        // The started shell is read back from the main activity's shadow, so the test relies on
        // the launch going through this activity once it is set up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new CommonPageService().launchARouterShellActivity("/wifi/speed");
        Intent started = shadowOf(main).getNextStartedActivity();
        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, started).setup().get();
        // An empty list also shows that the shell set up without throwing.
        assertTrue(shell.getSupportFragmentManager().getFragments().isEmpty());
    }

    // a path with its own route: the shell hosts that fragment, and only it once recreated
    @Test
    public void shellActivityHostsOneRoutedFragmentAcrossARecreation() {
        // The path goes under the key "", and the test relies on the shell reading its route from
        // there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra("", "/wifi/CommonWebViewFragment");
        ActivityController<ARouterShellActivity> shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
        assertEquals(1, shell.get().getSupportFragmentManager().getFragments().size());
        // recreate destroys the activity and rebuilds it from its saved state. A count of 1
        // afterwards means the restored fragment is not joined by a second copy.
        shell.recreate();
        assertEquals(1, shell.get().getSupportFragmentManager().getFragments().size());
    }
}
