package com.quavafen.stepaward.business.utils;

/**
 * 主界面底部 Tab 的状态
 */
public class TabVisibilityState {

    /**
     * 底部 Tab 是否显示
     */
    public static boolean visible = true;

    /**
     * 当前选中的是否为福利 Tab
     */
    public static boolean isWelfareTabSelected;

    /**
     * 当前选中的是否为签到 Tab
     */
    public static boolean isSignTabSelected;

    public static void show() {
        visible = true;
    }
}
