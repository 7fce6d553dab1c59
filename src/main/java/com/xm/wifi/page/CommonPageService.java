/*
 * Default PageService. doLaunch never opens a page itself, so callers go on to the shell check.
 * URLs registered in FragmentRouter open in ARouterShellActivity, started from the top activity
 * when there is one.
 */
package com.xm.wifi.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.activity.FragmentRouter;
import com.obraren.step_obraren.StringDecoder;

/**
 * 默认的页面服务：Fragment 页面交给壳 Activity，其余页面交回路由
 */
public class CommonPageService implements PageService {

    @Override
    public boolean doLaunch(String url) {
        return false;
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String url) {
        return FragmentRouter.isRegistered(url);
    }

    @Override
    public void launchARouterShellActivity(String url) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, ARouterShellActivity.class);
        // The URL is put under the extra key that StringDecoder returns.
        intent.putExtra(StringDecoder.decode(""), url);
        if (top == null) {
            // Without a top activity, the application context starts the shell, which requires a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
