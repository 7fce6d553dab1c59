/*
 * Holds one process-wide boolean that starts false until setEnabled changes it. isEnabled and
 * isStepEnabled both return it.
 */
package com.quavafen.stepaward.base.utils.ext;

/**
 * 广告开关：默认关闭，由服务端指令打开
 */
public class AdSwitchUtils {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        AdSwitchUtils.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 步数相关广告是否开启，随广告开关
     */
    public static boolean isStepEnabled() {
        return enabled;
    }
}
