/*
 * An app widget provider that shows the fixed empty_widget layout, whose only behavior is a click
 * intent on its root view. The static targetClass chooses the intent: when it is set, the tap
 * targets that class by canonical name; otherwise createLaunchPendingIntent supplies the intent.
 * setTargetAndUpdate changes the target and at once redraws every instance. System callbacks
 * redraw per id and then pass the event to an optional static IWidgetCallback, using 1 for update
 * and receive events and 2 for enable and disable.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class EmptyWidget extends AppWidgetProvider {

    /**
     * Shared by all provider objects and by the static helpers; null selects the launch intent.
     */
    private static Class<?> targetClass;
    private static IWidgetCallback callback;

    /**
     * The target is stored before updateAllWidgets runs, so the rebuilt views already carry the
     * new click target.
     */
    static void setTargetAndUpdate(Context context, Class<?> clz) {
        targetClass = clz;
        updateAllWidgets(context);
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Updating by ComponentName applies the same views to every placed EmptyWidget in one call,
     * whereas updateWidget targets a single id.
     */
    static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindPendingIntent(context, remoteViews);
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The intent is built again on every redraw, so the widget always reflects the current
     * targetClass.
     */
    private static void bindPendingIntent(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        if (targetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createPendingIntent(context, StringDecoder.decode(""), targetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
        }
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    /**
     * Builds a new RemoteViews for this id rather than reusing one across ids.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindPendingIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setWidgetCallback(IWidgetCallback callback) {
        EmptyWidget.callback = callback;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // The callback runs after every id has been redrawn, so it sees the updated widgets.
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the broadcast to onUpdate, onEnabled or onDisabled first. For an update
        // broadcast, the callback's onUpdate therefore runs before its onReceive.
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Records two statistics events when the first instance of this widget is placed.
        StatisticsManager.getInstance(context).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        StatisticsManager.getInstance(context).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        if (callback != null) {
            callback.onEnable(context, 2);
        }
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            callback.onDisable(context, 2);
        }
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
