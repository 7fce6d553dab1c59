/*
 * Lazily created singleton: the flags are kept in memory only, while the personal-ads choice is
 * written to a SharedPreferences file named by PREFS_NAME.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 广告开关：初始化参数中的 flags 与用户的个性化广告设置（保存在本地）
 */
public class AdFlagStore {

    private static final String PREFS_NAME = "ad_flag_store";
    private static final String KEY_PERSONAL_ADS = "personal_ads_enabled";

    private static volatile AdFlagStore instance;

    private volatile int flags;

    /**
     * Double-checked locking; the volatile field means no thread can see a partly constructed
     * instance.
     */
    public static AdFlagStore getInstance() {
        if (instance == null) {
            synchronized (AdFlagStore.class) {
                if (instance == null) {
                    instance = new AdFlagStore();
                }
            }
        }
        return instance;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPersonalAdsEnabled(boolean enable) {
        new SharePrefenceUtils(AdCoreManager.getApplication(), PREFS_NAME).putBoolean(KEY_PERSONAL_ADS, enable);
    }
}
