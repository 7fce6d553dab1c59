/*
 * Drives the app's main activity under Robolectric and checks the services around it: the
 * guide-reward callback's ongoing notification and its click intents, the upgrade check, the
 * live-wallpaper picker intent, the foreground tracker's ad flag and the ad SDK's debug page.
 * JUnit creates a new instance for each test method, so each test starts from its own freshly
 * set-up MainActivity built by the field initializers.
 */
package com.quavafen.stepaward.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.router.ProviderRouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.lauch.*;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.notify.*;
import com.quavafen.stepaward.module.wallpaper.*;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppInitializer;
import unnamed.AppUpgradeManager;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * setup() takes the activity through create, start and resume, so tests that call pause() or
     * stop() on this controller begin from a resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    // the main activity schedules the remain and guide requests; the guide answer posts notification 30
    @Test
    public void guideAnswerPostsTheNotificationWithItsClickIntents() {
        RemainBean remain = new RemainBean();
        GuideRewardInfo info = new GuideRewardInfo();
        info.setNotNew(true);
        info.setWithdrawSum(3);
        // Calls the callback directly with fixed data (not a new user, withdraw sum 3) instead of
        // waiting for a network answer, so only the notification posting is exercised.
        new NotifyHelper.GuideRewardCallback(remain, main).onSuccess(info);

        NotificationManager manager = main.getSystemService(NotificationManager.class);
        Notification n = shadowOf(manager).getNotification(30);
        // The check uses a bit mask because flags can carry other bits besides FLAG_ONGOING_EVENT.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.layout_traffic_notification, n.contentView.getLayoutId());
        Class<?>[] screens = {LaunchActivity.class, LaunchAdActivity.class, NotifyTransplantActivity.class};
        // Each launch type pairs with the screen at the same index: type 0 opens LaunchActivity,
        // type 2 LaunchAdActivity and type 14 NotifyTransplantActivity.
        int[] types = {0, 2, 14};
        for (int i = 0; i < 3; i++) {
            Intent click = NotifyHelper.INSTANCE.createLaunchIntent(types[i], main);
            assertEquals(screens[i].getName(), click.getComponent().getClassName());
            // FLAG_NO_CREATE returns null unless a matching PendingIntent with request code 30
            // already exists, so a non-null result shows the notification registered this click
            // intent.
            assertNotNull(PendingIntent.getActivity(main, 30, click, PendingIntent.FLAG_NO_CREATE));
        }
        // Opening the transplant screen is expected to cancel notification 30, so the lookup
        // afterwards returns null.
        Robolectric.buildActivity(NotifyTransplantActivity.class).setup();
        assertNull(shadowOf(manager).getNotification(30));
    }

    // ProviderRouter.java:85 finds no initializer at path "" and the check asks path "" of the base URL: no dialog
    @Test
    public void upgradeCheckStopsAtItsHiddenPaths() throws Exception {
        AppInitializer initializer = ProviderRouter.getInstance().getAppInitializer();
        initializer.applyCondition(main, activity -> true);
        initializer.onStart();
        AppUpgradeManager.init(main.getApplication(), activity -> true);
        AppUpgradeManager.checkUpgrade();
        controller.pause().resume();
        // Sleeps and idles the main looper 20 times at 50 ms, about one second in all, so work
        // posted from background threads reaches the main thread before the assertion.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The assertion also passes when no dialog was shown at all, because instanceof is false
        // for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckUpgradeDialog);
    }

    @Test
    public void wallpaperPickerNamesTheAppsService() {
        // Request code 7 is checked below to come back unchanged on the started intent.
        LiveWallpaperHelper.getInstance().startLiveWallpaperPicker(main, 7);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        ComponentName service = new ComponentName(main, LiveWallpaperService.class);
        assertEquals(service, started.intent.getParcelableExtra(StringDecoder.decode("")));
        // Also checks the manifest: a query for wallpaper services limited to this package must
        // list LiveWallpaperService first.
        assertEquals(service.getClassName(), main.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(main.getPackageName()), 0).get(0).serviceInfo.name);
    }

    // back in the foreground, but ActivityStateTracker.java:68 contains("") ignores every activity
    @Test
    public void hotStartTrackerIgnoresEveryActivity() {
        // Sets the flag first so the assertion can tell whether the return to the foreground
        // cleared it.
        ActivityStateTracker.getInstance().adShown = true;
        // Takes the activity fully into the background and back, so the tracker sees a stop
        // followed by a restart.
        controller.pause().stop().restart().start().resume();
        assertTrue(ActivityStateTracker.getInstance().adShown);
    }

    // the SDK's start (App) sets oaidInitialized, so AdCoreManager.java:817 lets the debug menu open; its
    // information page stops at InformationDisplay.java:56: without the module service Machine reads the Android ID
    // itself, under the key "" (null)
    @Test
    public void debugPageStopsAtTheHiddenAndroidIdKey() {
        assertNull(Machine.getAndroidId(main));
        assertThrows(NullPointerException.class, () -> AdCoreManager.showDebugPage(main));
    }
}
