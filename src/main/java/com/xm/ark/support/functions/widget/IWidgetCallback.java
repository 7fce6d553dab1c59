/*
 * Each hook carries a single appWidgetId; onUpdate also takes the manager and the full id array.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小组件生命周期回调
 */
public interface IWidgetCallback {

    void onEnable(Context context, int appWidgetId);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId);

    void onReceive(Context context, Intent intent, int appWidgetId);

    void onDisable(Context context, int appWidgetId);
}
