/*
 * Base for home-screen widgets. Subclasses supply a layout, a root view id, a shortcut type and
 * the way views are filled in, and buildViews combines these into one RemoteViews whose root opens
 * the app through a shortcut PendingIntent. onUpdate builds that view once and pushes the same
 * instance to every widget id in the update.
 */
package com.zensaza.toolwidgets.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.quavafen.stepaward.business.shortcut.ShortcutHelper;
import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;

/**
 * 工具小组件：按布局生成视图，点击经快捷方式入口打开应用
 */
public abstract class BaseToolWidget extends AppWidgetProvider {

    protected abstract int getLayoutId();

    protected abstract ShortcutType getShortcutType();

    protected abstract int getRootId();

    protected abstract void bindViews(Context context, RemoteViews views);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = buildViews(context);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        bindViews(context, views);
        ShortcutParcel parcel = new ShortcutParcel(getShortcutType(), getClass().getSimpleName(), "", "", -1);
        PendingIntent clickIntent = ShortcutHelper.createPendingIntent(context, parcel);
        // If the helper returns no intent, the views are still returned and pushed, just without a
        // click action on the root.
        if (clickIntent != null) {
            views.setOnClickPendingIntent(getRootId(), clickIntent);
        }
        return views;
    }
}
