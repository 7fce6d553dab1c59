/*
 * Connects the upgrade module to AppInitializer: init does nothing, applyCondition passes the
 * context and condition to AppUpgradeManager.init, and onStart runs
 * AppUpgradeManager.checkUpgrade.
 */
package com.obraren.tool.forceupgrade;

import android.content.Context;

import unnamed.ActivityCondition;
import unnamed.AppInitializer;
import unnamed.AppUpgradeManager;

/**
 * 强制升级模块的初始化提供者：按条件设置不弹升级窗的页面，启动时检查升级
 */
public class UpgradeInitializer implements AppInitializer {

    @Override
    public void init(Context context) {
    }

    @Override
    public void applyCondition(Context context, ActivityCondition data) {
        AppUpgradeManager.init(context, data);
    }

    @Override
    public void onStart() {
        AppUpgradeManager.checkUpgrade();
    }
}
