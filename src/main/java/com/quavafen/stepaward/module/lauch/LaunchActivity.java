package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.os.Bundle;

import com.quavafen.stepaward.R;

/**
 * 启动页
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
    }
}
