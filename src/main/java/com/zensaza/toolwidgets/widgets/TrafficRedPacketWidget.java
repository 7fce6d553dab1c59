/*
 * Widget for the traffic red packet entry. It uses the widget_traffic_red_packet layout and puts a
 * fixed title string into widget_title, and the base class sends root clicks through the
 * WIDGET_TRAFFIC_RED_PACKET shortcut type.
 */
package com.zensaza.toolwidgets.widgets;

import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.zensaza.traffic.R;

/**
 * 流量红包小组件
 */
public class TrafficRedPacketWidget extends BaseToolWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_traffic_red_packet;
    }

    @Override
    protected ShortcutType getShortcutType() {
        return ShortcutType.WIDGET_TRAFFIC_RED_PACKET;
    }

    @Override
    protected int getRootId() {
        return R.id.widget_root;
    }

    @Override
    protected void bindViews(Context context, RemoteViews views) {
        views.setTextViewText(R.id.widget_title, context.getString(R.string.tool_widget_traffic_red_packet));
    }
}
