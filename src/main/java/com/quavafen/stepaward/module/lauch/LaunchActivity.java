/*
 * Shows the launch layout, then after the delay opens MainActivity and finishes itself.
 * MainActivity gets the same action and extras this activity was started with. The Runnable is
 * held in a field so that onDestroy can remove that same instance from the main-thread handler.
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
 * 启动页：显示启动画面，随后进入主界面（带上启动时的 action 与参数，如通知、快捷方式）
 */
public class LaunchActivity extends Activity {

    /**
     * 启动画面停留时长
     */
    private static final long LAUNCH_DELAY_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored once because removeCallbacks matches by identity, so a fresh method reference would
     * not cancel the post.
     */
    private final Runnable openMain = this::openMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        handler.postDelayed(openMain, LAUNCH_DELAY_MILLIS);
    }

    private void openMain() {
        Intent launchIntent = getIntent();
        Intent intent = new Intent(this, MainActivity.class);
        if (launchIntent != null) {
            intent.setAction(launchIntent.getAction());
            if (launchIntent.getExtras() != null) {
                intent.putExtras(launchIntent.getExtras());
            }
        }
        startActivity(intent);
        // Finishing removes this screen, so Back from MainActivity does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving within the delay cancels the pending post, so a destroyed activity never starts
        // MainActivity.
        handler.removeCallbacks(openMain);
        super.onDestroy();
    }
}
