package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.xm.ark.adcore.core.AdCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {

    @Test
    public void actionJsonWalksTheWholeChainAndOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // every handler reads its action under the hidden key "" and compares it with "": each hands on
        AdCoreManager.openLaunchPage(app, "{\"\":\"web\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
