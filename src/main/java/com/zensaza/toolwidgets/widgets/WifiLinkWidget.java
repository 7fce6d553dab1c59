/*
 * Widget for the WiFi link entry. It uses the widget_wifi_link layout and puts a fixed title
 * string into widget_title, and the base class sends root clicks through the WIDGET_WIFI_LINK
 * shortcut type.
 */
package com.zensaza.toolwidgets.widgets;

import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.zensaza.traffic.R;

/**
 * WiFi 连接小组件
 */
public class WifiLinkWidget extends BaseToolWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_wifi_link;
    }

    @Override
    protected ShortcutType getShortcutType() {
        return ShortcutType.WIDGET_WIFI_LINK;
    }

    @Override
    protected int getRootId() {
        return R.id.widget_root;
    }

    @Override
    protected void bindViews(Context context, RemoteViews views) {
        views.setTextViewText(R.id.widget_title, context.getString(R.string.tool_widget_wifi_link));
    }
}
