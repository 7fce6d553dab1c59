/*
 * Checks that the download listener of a splash ad loader hands the ad's app package to the
 * install reminder. When a download finishes, the package enters the reminder's waiting map, and
 * when the app is installed it leaves that map. The loader is built from a minimal position item,
 * and its statistics bean carries the package name used as the map key. The static waiting map is
 * read by reflection.
 */
package com.xm.ark.adcore.ad.listener;

import static org.junit.Assert.*;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.SplashAdLoader;

@RunWith(RobolectricTestRunner.class)
public class CsjDownloadListenerTest {

    /**
     * A finished ad download is recorded for the install reminder; its install is forgotten (the install report's
     * NPE is swallowed in trackMapEvent).
     */
    @Test
    public void downloadedAppWaitsForInstallUntilInstalled() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(1);
        item.setAdId("c1");
        item.setThirdEcpm(1.0);
        SplashAdLoader loader = new SplashAdLoader(RuntimeEnvironment.getApplication(), new CSJSource(), item,
                null, new AdWorkerParams(), "p1");
        // The expected key comes from this bean; neither the path nor the app name passed to the
        // callbacks contains it.
        loader.getStatisticsAdBean().setAdAppPackageName("com.example.game");
        Field field = InstallReminderManager.class.getDeclaredField("waitInstallApp");
        field.setAccessible(true);
        // The field is static, so get takes null and the map's contents persist across tests in
        // the same process.
        Map<?, ?> waiting = (Map<?, ?>) field.get(null);

        CsjDownloadListener listener = new CsjDownloadListener(loader);
        listener.onDownloadFinished(10, "/sdcard/game.apk", "Game");
        assertTrue(waiting.containsKey("com.example.game"));
        listener.onInstalled("/sdcard/game.apk", "Game");
        assertFalse(waiting.containsKey("com.example.game"));
    }
}
