/*
 * Tracks in shared preferences when the play-end reward dialog last opened automatically.
 * needShowPlayEndDialog answers from the stored time, and it answers false for null ad data.
 * recordLastAutoShowRewardDialogTime must be called after a show for the next check on the same
 * day to answer no.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 见多多播放完成弹窗：每天自动弹出一次，记录上次自动弹出的时间
 */
public class ExtraRewardController {

    private static final String SP_NAME = "scenesdk_extra_reward";
    private static final String KEY_LAST_AUTO_SHOW_TIME = "last_auto_show_reward_dialog_time";
    private static final String KEY_LAST_USER_AD_CODE = "last_auto_show_reward_dialog_code";

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        prefs = new SharePrefenceUtils(context.getApplicationContext(), SP_NAME);
    }

    /**
     * The context matters only on the first call. The application context is kept, so no activity
     * is held.
     */
    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 播放完成后是否需要自动弹出：今天还没有自动弹出过
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adData) {
        if (adData == null) {
            return false;
        }
        // The default of 0 is never today, so a fresh install answers true. A time recorded
        // earlier today answers false until local midnight passes.
        return !DateUtils.isToday(prefs.getLong(KEY_LAST_AUTO_SHOW_TIME, 0));
    }

    /**
     * 保存自动弹出的时间戳
     */
    public void recordLastAutoShowRewardDialogTime(String userAdCode) {
        prefs.putLong(KEY_LAST_AUTO_SHOW_TIME, System.currentTimeMillis());
        prefs.putString(KEY_LAST_USER_AD_CODE, userAdCode);
    }
}
