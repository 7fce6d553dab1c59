/*
 * Tracks activity starts and stops to tell when the app returns from the background after a gap,
 * the point where a launch ad may be considered. One shared instance keeps a running flag and the
 * time of the last counted stop. A stop of a non-ignored activity clears the flag and records the
 * time. The next start of a non-ignored activity compares that time against a ten-second
 * threshold. Activities matched by a provider checker, the two launch screens or a set of
 * class-name fragments are ignored, so they never move the timer.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.ext.AdSwitchUtils;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLifecycleTracker;
import unnamed.ProviderRegistry;

/**
 *  activity 生命周期监听，
 */
public  class ActivityStateTracker implements ActivityLifecycleTracker.ActivityListener {
    /**
     * Wall-clock millis of the last counted stop; 0 means there is no usable timestamp.
     */
    private long lastStartTime;
    private boolean isRunning;
    private static volatile ActivityStateTracker instance;
    /**
     * Reset to false on every start that passes the running and ignore checks.
     */
    public boolean adShown = false;
    /**
     * Per-class result of the provider check, keyed by canonical name; a failed reflective call
     * stores nothing, so the check runs again next time for that class.
     */
    private static Map<String, Boolean> checkCache = new HashMap<>();

    private ActivityStateTracker() {
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the inner null check stops two racing threads from each creating one.
     */
    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    public static boolean isTargetActivity(Activity activity) {
        String name = activity.getClass().getCanonicalName();
        // Only classes whose canonical name contains the app's package name are checked; anonymous
        // and local classes have a null canonical name and count as non-targets.
        if (name != null && name.contains(activity.getPackageName())) {
            if (!checkCache.containsKey(name)) {
                boolean isStepNewsActivity = false;
                try {
                    // 反射调用提供方指定类的静态判断方法，结果按类名缓存
                    Class clazz = Class.forName(ProviderRegistry.getInstance().getStepProvider().getCheckerClassName());
                    Method method = clazz.getMethod(StringDecoder.decode(""), Activity.class);
                    // Invoking with a null receiver requires the looked-up method to be static; a
                    // null result fails the boolean cast, and the catch turns that into false.
                    isStepNewsActivity = (boolean) method.invoke(null, activity);
                    checkCache.put(name, isStepNewsActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isStepNewsActivity;
            } else {
                return checkCache.get(name);
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true when the provider check matches, when the activity is one of the launch
     * screens, or when its local class name contains any listed fragment.
     */
    private boolean isIgnoredActivity(Activity activity) {
        if (isTargetActivity(activity)) {
            StringDecoder.decode("");
            return true;
        }
        if (activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity instanceof LaunchActivity
                || activity instanceof LaunchAdActivity
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))
                || activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            String tag = StringDecoder.decode("") + activity.getClass().getSimpleName();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated2(Activity activity) {
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        String tag = StringDecoder.decode("") + activity.getLocalClassName();
        if (isIgnoredActivity(activity)) {
            return;
        }
        // Recording the stop time lets the next start measure time away: a stop at 1,000,000 ms
        // and a start at 1,012,000 ms give 12,000 ms, above 10,000.
        isRunning = false;
        lastStartTime = System.currentTimeMillis();
        String timeStr = StringDecoder.decode("") + lastStartTime;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        String tag = StringDecoder.decode("");
        String timeStr = StringDecoder.decode("") + activity.getLocalClassName();
        // A start that is ignored, or that comes while still marked running, leaves the timer
        // alone; if it is MainActivity, lastStartTime is zeroed so the next qualifying start takes
        // the short-gap branch.
        if (isRunning || isIgnoredActivity(activity)) {
            if (activity instanceof MainActivity) {
                lastStartTime = 0;
            }
            return;
        }
        adShown = false;
        tag = StringDecoder.decode("");
        // With the ad switch off, the gap is never examined.
        if (!AdSwitchUtils.isEnabled()) {
            return;
        }
        // 距上次记录的时间是否超过 10 秒
        if (lastStartTime > 0
                && System.currentTimeMillis() - lastStartTime > 10 * 1000) {
            tag = StringDecoder.decode("");
        } else {
            tag = StringDecoder.decode("");
        }
    }
}
