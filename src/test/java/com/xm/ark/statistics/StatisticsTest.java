/*
 * Checks where two statistics paths end when no scene-ad module service is registered.
 * StatisticsManager.dispatchEvent and StatisticsHolder.getInstance each throw
 * NullPointerException. The top stack frame shows that the throw comes from that class's own code,
 * not from a callee.
 */
package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.xm.ark.statistics.third_party.StatisticsHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ModuleService's class-name map is hidden, so no IModuleSceneAdService is registered (README). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void trackedEventStopsAtTheUnregisteredSdkServiceBeforeTheCache() {
        // The manager is built outside assertThrows, so only dispatchEvent is expected to throw.
        StatisticsManager manager = StatisticsManager.getInstance(RuntimeEnvironment.getApplication());
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> manager.dispatchEvent("event", new JSONObject()));
        assertEquals(StatisticsManager.class.getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void thirdPartyUploadStopsWhereTheHolderAsksTheSdkServiceForItsClass() {
        NullPointerException e = assertThrows(NullPointerException.class, StatisticsHolder::getInstance);
        assertEquals(StatisticsHolder.class.getName(), e.getStackTrace()[0].getClassName());
    }
}
