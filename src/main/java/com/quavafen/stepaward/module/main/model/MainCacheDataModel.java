/*
 * Reads and writes main screen data in a private SharedPreferences file, keeping the tab list as
 * one string and the pop-up flag together with its count.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 主界面的本地缓存：Tab 列表与弹窗实验信息
 */
public class MainCacheDataModel {

    private static final String PREFS_NAME = "main_cache_data";
    private static final String KEY_MAIN_TABS = "main_tabs";
    private static final String KEY_POP_UPS = "pop_ups";
    private static final String KEY_POP_UPS_NUM = "pop_ups_num";

    private final SharedPreferences preferences;

    public MainCacheDataModel(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 缓存的 Tab 列表（JSON），没有缓存时为 null
     */
    public String getMainTabs() {
        return preferences.getString(KEY_MAIN_TABS, null);
    }

    public void saveMainTabs(String mainTabs) {
        // apply writes to disk in the background, so the call returns before the write finishes.
        preferences.edit().putString(KEY_MAIN_TABS, mainTabs).apply();
    }

    public void savePopUps(boolean popUps, int num) {
        // Both values go into one edit, so they are stored together.
        preferences.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
