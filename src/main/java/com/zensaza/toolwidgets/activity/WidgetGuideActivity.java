/*
 * Shows a guide screen with two buttons. The add button asks the widget utility to pin a
 * TrafficRedPacketWidget shortcut and then finishes the activity, and the close button only
 * finishes it.
 */
package com.zensaza.toolwidgets.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.support.functions.widget.AppWidgetUtils;
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget;
import com.zensaza.traffic.R;

/**
 * 添加桌面小组件的引导页
 */
public class WidgetGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_guide);
        findViewById(R.id.widget_guide_add).setOnClickListener(v -> {
            AppWidgetUtils.addAppWidgetShortCuts(this, TrafficRedPacketWidget.class);
            finish();
        });
        findViewById(R.id.widget_guide_close).setOnClickListener(v -> finish());
    }
}
