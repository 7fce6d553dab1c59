/*
 * Stores whether the new-user guide is finished as one boolean in KvStore under a fixed key.
 * isFinishGuide reads it and setIsFinishGuide writes it.
 */
package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.KvStore;

/**
 * 新手引导是否已完成，存在本地
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = "guide_reward_finish_guide";

    public static boolean isFinishGuide() {
        return KvStore.getBoolean(KEY_FINISH_GUIDE);
    }

    public static void setIsFinishGuide(boolean finish) {
        KvStore.putBoolean(KEY_FINISH_GUIDE, finish);
    }
}
