/*
 * Shows the launch layout, then after a one second delay on the main thread applies the no-ad
 * result and opens the main screen. onCreate posts the delayed task, the handled flag lets
 * handleResult start the main screen at most once per instance, and onDestroy removes the task if
 * it is still pending.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

/**
 * 开屏广告页（从通知等处热启动）：显示启动画面，等待开屏广告结果后进入主界面。
 * 这里没有接入开屏广告位，停留后按“无广告”的结果处理。
 */
public class LaunchAdActivity extends Activity {

    private static final long AD_WAIT_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so onDestroy can remove the exact task that onCreate posted.
     */
    private final Runnable noAd = () -> handleResult(false);
    private boolean handled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        handler.postDelayed(noAd, AD_WAIT_MILLIS);
    }

    /**
     * 开屏广告结束（展示过或没有广告）后进入主界面
     *
     * @param shown 广告是否展示过
     */
    public void handleResult(Boolean shown) {
        if (handled) {
            return;
        }
        handled = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(noAd);
        super.onDestroy();
    }
}
