/*
 * An app widget provider whose views come from an optional static IWidgetUpdateListener. Without a
 * listener it falls back to a layout looked up by name, or to the bundled new_app_widget layout.
 * Per-id updates and updateAllWidgets both go through performUpdate, which uses the NULL_ID
 * sentinel to choose between updating one widget and updating every NewAppWidget. Enabling sets a
 * stored flag, records an event and may add EmptyWidget shortcuts; disabling clears the flag. Each
 * system callback is then passed to the listener with 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class NewAppWidget extends AppWidgetProvider {

    /**
     * Sentinel passed by updateAllWidgets; performUpdate treats it as "update every instance"
     * rather than as a real id.
     */
    public static final int NULL_ID = -999;
    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Static, so one listener serves every provider object the system creates while the process
     * lives.
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * Shortcuts are added only when isEnabledByDefault and getFlag are both true. Otherwise a
     * warning is logged for the first failing check, in that order. An exception while adding
     * shortcuts is printed, and the statistics event is still recorded.
     */
    private void addShortcutsIfNeeded(Context context) {
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        if (widgetSpUtil.isEnabledByDefault() && widgetSpUtil.getFlag()) {
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        } else if (!widgetSpUtil.isEnabledByDefault()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        } else if (!widgetSpUtil.getFlag()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    static void updateAllWidgets(Context context) {
        // Passing a null manager makes performUpdate fetch one from the application context.
        performUpdate(context, null, NULL_ID);
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews remoteViews;
        // If a listener is set, its RemoteViews is used as returned. Without one, a bare layout is
        // inflated with nothing bound to it.
        if (updateListener != null) {
            remoteViews = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logWarning(TAG, StringDecoder.decode(""));
            remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        }
        Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);

        // Example: onUpdate with id 42 updates only widget 42. updateAllWidgets passes -999, so
        // every NewAppWidget receives the same views through the ComponentName.
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            ComponentName widgetComponent = new ComponentName(context, NewAppWidget.class);
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        }
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static int getLayoutId(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource has that name and type in this package, which
        // triggers the fallback below.
        int id = resources.getIdentifier(StringDecoder.decode(""),
                StringDecoder.decode(""),
                context.getPackageName());
        // Fall back to the bundled layout when the lookup finds nothing
        if (id <= 0) {
            id = R.layout.new_app_widget;
        }
        for (int i = 0; i < 10; ) {
            break;
        }
        return id;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // performUpdate runs once per id, so the listener's onWidgetUpdate is called once for each
        // widget.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        performUpdate(context, appWidgetManager, appWidgetId);
        for (int i = 0; i < 10; ) {
            break;
        }
    }

    @Override
    public void onEnabled(Context context) {
        StringDecoder.decode("");
        // enableFlag runs before addShortcutsIfNeeded, which reads getFlag in its check.
        WidgetSpUtil.getInstance(context).enableFlag();
        StatisticsManager.getInstance(context).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        addShortcutsIfNeeded(context);
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        // Clears the flag when the last instance is removed.
        WidgetSpUtil.getInstance(context).clearFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the system's dispatch to onUpdate and the other callbacks happens
        // before the listener sees the raw intent.
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A new listener affects only later updates; widgets already drawn keep their views until the
     * next update.
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        NewAppWidget.updateListener = listener;
        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds a view-building hook to IWidgetCallback. The RemoteViews it returns is passed straight
     * to AppWidgetManager.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }
}
