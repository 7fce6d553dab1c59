/*
 * Cancels the notification through NotifyHelper and finishes at once, without setting any layout.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * 常驻通知栏关闭按钮的中转页：收起常驻通知后直接关闭，不显示界面
 */
public class NotifyTransplantActivity extends Activity {

    /**
     * 本应用自己发出常驻通知，不交给独立部署的通知模块
     */
    private static final boolean INDEPENDENT_DEPLOYMENT = false;

    /**
     * 常驻通知是否由独立部署的模块负责；是则本应用不再定时拉取并展示
     */
    public static boolean isIndependentDeployment() {
        // Always returns false, because the value is a compile-time constant.
        return INDEPENDENT_DEPLOYMENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyHelper.INSTANCE.cancelNotification(this);
        finish();
    }
}
