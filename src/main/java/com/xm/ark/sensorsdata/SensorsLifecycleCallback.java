/*
 * Lifecycle callbacks that log a resume event when an activity comes to the foreground and a pause
 * event when it leaves. Each event is labelled with the activity's full class name and sent
 * through StatisticsManager, and the other lifecycle stages are ignored. Nothing is logged until
 * the callbacks are registered with the Application.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.statistics.StatisticsManager;

/**
 * 内部埋点：记录页面（Activity）的展示与离开
 */
public class SensorsLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String EVENT_RESUME = "resume";
    private static final String EVENT_PAUSE = "pause";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // StatisticsManager is fetched with the activity as context on every call.
        StatisticsManager.getInstance(activity).trackAndLogEvent(EVENT_RESUME, activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        StatisticsManager.getInstance(activity).trackAndLogEvent(EVENT_PAUSE, activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
