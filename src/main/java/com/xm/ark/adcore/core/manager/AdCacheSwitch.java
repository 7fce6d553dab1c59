/*
 * Starts or stops a single AdCacheMonitor in response to global-config events from EventBus, once
 * register() has subscribed this object. A highPriceUnshowRecycleStatus of 1 creates and starts
 * the monitor; any other value pauses it, unregisters it and drops it.
 */
package com.xm.ark.adcore.core.manager;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.GlobalConfigHolder;

/**
 * 监听全局配置的开关，控制开启关闭 AdCacheMonitor
 */
public class AdCacheSwitch {

    private AdCacheMonitor cacheMonitor;

    public void register() {
        // 注册监听全局配置更新
        EventBus.getDefault().register(this);
    }

    /**
     * The handler runs on the main thread, and cacheMonitor is touched only here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigHolder holder) {
        GlobalConfigBean config = holder.getConfig();
        // A null config or missing frequency section is ignored and leaves the monitor as it is.
        if (null != config && null != config.adFrequencyConfig) {
            if (config.adFrequencyConfig.highPriceUnshowRecycleStatus == 1) { //开启
                // The null check stops repeated enable events from building a second monitor.
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.startMonitoring();
                    cacheMonitor.triggerStart();
                }
            } else { //关闭
                if (cacheMonitor != null) {
                    cacheMonitor.pauseMonitoring();
                    cacheMonitor.unregister();
                }
                // Clearing the field lets a later status of 1 build a fresh monitor.
                cacheMonitor = null;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

}
