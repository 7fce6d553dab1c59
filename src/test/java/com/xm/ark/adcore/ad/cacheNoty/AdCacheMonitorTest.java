/*
 * Tests the ad cache monitor's listener path and the count-down timer it polls with. A listener
 * added while the global config has the monitor off is held, and it receives eCPM reports only
 * after AdCacheSwitch, registered on EventBus, gets the config event. The timer test drives
 * Robolectric's main-looper clock by hand, to check that paused time is not counted and that a
 * reset keeps a single tick chain.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.AdCacheSwitch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdConfigCache;
import unnamed.GlobalConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class AdCacheMonitorTest {

    /** A listener added before the global config turns the monitor on is kept, then gets the eCPMs. */
    @Test
    public void pendingListenerGetsEcpmOnceTheConfigTurnsTheMonitorOn() {
        GlobalConfigBean config = new GlobalConfigBean();
        config.configs = new ArrayList<>(Collections.singletonList(new GlobalConfigBean.PositionAdTypeConfig()));
        config.adFrequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
        // highPriceUnshowRecycleStatus set to 1 is the config value under which the monitor is
        // expected to report.
        config.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        AdConfigCache.saveGlobalConfig(config);
        // The owner's registry stays in its initial state, so the listener is tied to an owner
        // that is never destroyed during the test.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        List<String> reports = new ArrayList<>();
        AdCacheMonitor.addListener(owner, (position, ecpm) -> reports.add(position + ":" + ecpm));
        AdCacheMonitor.notifyPositionListeners(3, 12.5);
        shadowOf(Looper.getMainLooper()).idle();
        // Before the switch has seen the config, the report is not delivered even after the looper
        // runs.
        assertEquals(0, reports.size());
        // The switch must be registered before the post; otherwise EventBus has no subscriber to
        // deliver the config event to.
        new AdCacheSwitch().register();
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        AdCacheMonitor.notifyPositionListeners(3, 12.5);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one report arrives, so the notification made while the monitor was off was not
        // queued and replayed.
        assertEquals(Collections.singletonList("3:12.5"), reports);
    }

    /** The poll timer (as the monitor's) counts only the time it runs, and a reset while it runs keeps one tick chain. */
    @Test
    public void pollTimerCountsOnlyItsRunningTime() {
        int[] counts = new int[2];
        // A 60-second cycle with one-second ticks; counts[0] counts ticks and counts[1] counts
        // finished cycles.
        LimitedCountDown timer = new LimitedCountDown(60 * 1000, 1000) {
            @Override public void onTick(long elapsed) { counts[0]++; }
            @Override protected void onCycle(int rounds) { counts[1]++; }
        };
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Sixty-one seconds pass before any start, and they must not count toward the cycle.
        main.idleFor(Duration.ofSeconds(61));
        timer.pause(); // the app goes to the background before the timer ever ran
        timer.start();
        main.idleFor(Duration.ofSeconds(30));
        timer.pause();
        main.idleFor(Duration.ofSeconds(60));
        timer.pause(); // a second background event
        timer.start();
        // Running time so far is 30 s plus 29 s, 59 s in all, so no cycle has finished yet; the
        // next two seconds pass 60 s and finish exactly one.
        main.idleFor(Duration.ofSeconds(29));
        assertEquals(0, counts[1]);
        main.idleFor(Duration.ofSeconds(2));
        assertEquals(1, counts[1]);

        timer.reset();
        timer.start();
        int ticks = counts[0];
        main.idleFor(Duration.ofSeconds(10));
        // Ten seconds at one tick per second allow at most 11 ticks, counting one at the start;
        // two live tick chains would give about twice as many.
        assertTrue(counts[0] - ticks <= 11);
    }
}
