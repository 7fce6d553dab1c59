/*
 * Lifecycle callback that keeps a weak reference to the most recently created or resumed activity,
 * which any code can read through the static current(). The weak reference lets a finished page
 * still be garbage collected.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 跟踪当前处于前台的页面
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and volatile, so every tracker instance and every thread share the latest reference.
     */
    private static volatile WeakReference<Activity> currentRef;

    public ActivityTracker(SceneAdParams params) {
    }

    /**
     * 当前处于前台（最近一次 resume）的页面
     */
    public static Activity current() {
        return currentRef == null ? null : currentRef.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one; destroying a background
        // page leaves current() unchanged.
        if (current() == activity) {
            currentRef = null;
        }
    }
}
