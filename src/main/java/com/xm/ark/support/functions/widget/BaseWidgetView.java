/*
 * Template for home-screen widget views. A subclass names a layout and fills the RemoteViews in
 * bindViews, and generateWidgetView builds a fresh RemoteViews from them on each call. The
 * IWidgetUpdater hooks are empty defaults. Helpers build click PendingIntents through
 * WidgetPendingIntentUtil and redraw every widget through NewAppWidget.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * Lifecycle hooks do nothing by default, so a subclass overrides only the events it handles.
     */
    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds,
                         int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews views);

    /**
     * A new RemoteViews is created on every call, so bindViews must set every view's state rather
     * than rely on an earlier build.
     */
    private RemoteViews buildRemoteViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(views);
        return views;
    }

    /**
     * The caller's extra is forwarded together with a fixed first string; the intent's target and
     * contents are decided by WidgetPendingIntentUtil.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String extra) {
        return WidgetPendingIntentUtil.createPendingIntent(context,
                StringDecoder.decode(""), extra);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context,
                StringDecoder.decode(""));
    }

    // 调用生成view
    @Override
    public RemoteViews generateWidgetView(Context context) {
        return buildRemoteViews(context);
    }

    /**
     * Redraws all widgets, not only the one this view belongs to.
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.updateAllWidgets(context);
    }
}
