/*
 * Asks the launcher to pin a home-screen widget for a provider class, defaulting to NewAppWidget.
 * On API 26 and above, when the launcher supports pinning, it passes a broadcast PendingIntent
 * aimed at the provider, which the system sends once the widget has been added. Otherwise the call
 * does nothing.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * 添加小组件工具类<br>
 *
 */
public class AppWidgetUtils {

    public static  void addAppWidgetShortCuts(Context activity) {
        addAppWidgetShortCuts(activity, NewAppWidget.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void addAppWidgetShortCuts(Context activity, Class cls) {
        // requestPinAppWidget exists only from API 26, so older devices skip the whole request.
        if (Build.VERSION.SDK_INT >= 26) {
            //8.0以上系统
            AppWidgetManager appWidgetManger = AppWidgetManager.getInstance(activity.getApplicationContext());
            ComponentName myProvider = new ComponentName(activity, cls);//你的Widget广播接收类
            Bundle extras = new Bundle();
            // isRequestPinAppWidgetSupported is false when the current launcher cannot pin
            // widgets, so no request is sent then.
            if (appWidgetManger != null && appWidgetManger.isRequestPinAppWidgetSupported()) {
                //当添加桌面小部件成功时，接收该桌面小部件的广播.
                Intent intent = new Intent(activity, cls);
                // The Sensors Data hooks bracket the real getBroadcast call with the same request
                // code, intent and flags, so analytics see exactly the PendingIntent that is
                // created.
                PushAutoTrackHelper.hookIntentGetBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update
                // one PendingIntent instead of creating new ones.
                PendingIntent successCallback = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManger.requestPinAppWidget(myProvider, extras, successCallback);
            }else{
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
