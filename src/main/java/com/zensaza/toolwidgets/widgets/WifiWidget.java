/*
 * Widget that shows the current WiFi network name as its title. The base class builds it with the
 * widget_wifi layout and the WIDGET_WIFI shortcut type for root clicks.
 */
package com.zensaza.toolwidgets.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.stepaward.base.utils.WifiUtils;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.zensaza.traffic.R;

/**
 * WiFi 小组件：显示当前连接的 WiFi 名称
 */
public class WifiWidget extends BaseToolWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_wifi;
    }

    @Override
    protected ShortcutType getShortcutType() {
        return ShortcutType.WIDGET_WIFI;
    }

    @Override
    protected int getRootId() {
        return R.id.widget_root;
    }

    @Override
    protected void bindViews(Context context, RemoteViews views) {
        String wifiName = WifiUtils.getWifiName(context);
        // A null or empty name from WifiUtils falls back to the tool_widget_wifi_none string, so
        // the title is never left blank.
        views.setTextViewText(R.id.widget_title,
                TextUtils.isEmpty(wifiName) ? context.getString(R.string.tool_widget_wifi_none) : wifiName);
    }
}
