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
        config.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        AdConfigCache.saveGlobalConfig(config);
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        List<String> reports = new ArrayList<>();
        AdCacheMonitor.addListener(owner, (position, ecpm) -> reports.add(position + ":" + ecpm));
        AdCacheMonitor.notifyPositionListeners(3, 12.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, reports.size());
        new AdCacheSwitch().register();
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        AdCacheMonitor.notifyPositionListeners(3, 12.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("3:12.5"), reports);
    }
}
