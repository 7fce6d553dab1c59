/*
 * Fixes how the ad SDK's config requests behave when the SDK has not been started in the test
 * process. The global and position config requests, the high-eCPM pool load and the preload each
 * throw NullPointerException before anything is sent, while preloadAds returns without throwing.
 */
package com.xm.ark.adcore.ad.loader.config;

import static org.junit.Assert.*;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.PreLoadManager;
import com.xm.ark.adcore.core.AdCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdConfigCache;

@RunWith(RobolectricTestRunner.class)
public class AdConfigRequestTest {

    /** Global and position config: NetSeverUtils.getHost3() reads the unregistered module service (NPE at :94). */
    @Test
    public void configRequestsStopBeforeTheyAreSent() {
        assertThrows(NullPointerException.class, () -> AdConfigManager.getInstance().requestGlobalConfig());
        assertThrows(NullPointerException.class, () -> PositionConfigManager
                .getInstance(RuntimeEnvironment.getApplication()).loadPositionConfig("p1", "p1", null));
    }

    /** preloadAds() waits for the SDK's start; the pool's config request stops like the position config. */
    @Test
    public void preloadAndHighEcpmPoolStopWhileTheSdkIsNotStarted() {
        AdCoreManager.preloadAds();
        // Saves an empty high-eCPM config first so that the pool load goes on to its own config
        // request.
        AdConfigCache.saveHighEcpmConfig(new HighEcpmPositionConfigBean());
        assertThrows(NullPointerException.class, () -> HighEcpmPositionLoader.getInstance().loadAdForPosition("1"));
        assertThrows(NullPointerException.class, () -> PreLoadManager.getInstance().startPreLoad());
    }
}
