/*
 * Common base for the app's activities. It routes resource lookups through ResourceAdapter and
 * injects ARouter fields on create and on each new intent. It also sets the status bar style and
 * lets an AbstractFragment content fragment intercept back presses. Subclasses steer it through
 * the hooks shouldAdaptResources, onPreCreate and isNeedTranslateBar, and set contentFragment and
 * loadingDialog.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarHelper;

import unnamed.ResourceAdapter;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 是否适配页面
     */
    protected boolean shouldAdaptResources() {
        return true;
    }

    @Override
    public Resources getResources() {
        if (shouldAdaptResources()) {
            return ResourceAdapter.getInstance().adaptResources(super.getResources());
        } else {
            return ResourceAdapter.getInstance().keepResources(super.getResources());
        }
    }

    protected Dialog loadingDialog;
    protected Fragment contentFragment;

    @Override
    public void onBackPressed() {
        // A true result from the fragment consumes the back press; otherwise the activity handles
        // it as usual.
        if (contentFragment != null && contentFragment instanceof AbstractFragment) {
            if (((AbstractFragment) contentFragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    protected void onPreCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass hook acts before the activity's saved state is
        // restored.
        onPreCreate();

        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The flag is inverted: true from isNeedTranslateBar passes false here.
        StatusBarHelper.setTranslucentStatusBar(this, !isNeedTranslateBar());
    }

    @Override
    protected void onDestroy() {
        MemoryUtil.release(this);

        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before inject, so ARouter reads extras from the new intent rather than
        // the one that first launched the activity.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }
}
