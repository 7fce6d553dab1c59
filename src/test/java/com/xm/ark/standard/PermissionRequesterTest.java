package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private final int[] denied = new int[1];

    /** A new process asks for the permission (the singleton reads the last request time when it is made). */
    private void requestInNewProcess(Activity activity) throws Exception {
        Field f = PermissionRequester.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        PermissionRequester.getInstance().requestPermissionWithCallbacks(activity, "", () -> { }, () -> denied[0]++);
    }

    @Test
    public void phoneStateIsAskedAtMostOnceADay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the permission name is hidden (""), which the manifest does not declare: denied, no settings page
        requestInNewProcess(activity);
        assertEquals(1, denied[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the next start on the same day does not ask: denied and sent to the app's settings
        requestInNewProcess(activity);
        assertEquals(2, denied[0]);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
