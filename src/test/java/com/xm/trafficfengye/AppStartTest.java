/*
 * Checks the manifest wiring. Robolectric's application is the app's App class, and the package's
 * launch intent points at LaunchActivity. That activity, taken through the full setup lifecycle
 * with that intent, has a decor view that is shown.
 */
package com.xm.trafficfengye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavafen.stepaward.module.lauch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestBootsTheApplicationAndShowsTheLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // isShown needs every ancestor visible and the view attached to a window, which holds only
        // once setup has made the activity visible.
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
