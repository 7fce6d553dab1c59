/*
 * Keeps an in-memory set of activity names that have been reported as shown, held by one lazily
 * created instance that all callers share. StatisticsManager marks a name and then checks the same
 * name straight away. Because of that order, any non-empty name is found in the set and the check
 * returns early. Only a null or empty name goes on to the resource lookup that builds the warning
 * text.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityShowRecorder {

    private final Set<String> shownActivities = new HashSet<>();
    private static ActivityShowRecorder instance;

    private ActivityShowRecorder() {

    }

    /**
     * The instance is built on the first call and reused after that, so every caller reads and
     * writes the same set.
     */
    static ActivityShowRecorder getInstance() {
        if (instance == null) {
            instance = new ActivityShowRecorder();
        }
        ActivityShowRecorder result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    void markShown(String activity) {
        shownActivities.add(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The Context is fetched before the check, but it is only used on the warning path, which
     * needs the app resources to hold this string.
     */
    void warnInvalidActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();

        // A name that is already marked returns before any resource lookup or logging takes place.
        if (isShown(activity)) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        logDebug(context.getResources().getString(R.string.activity_show_invalid_activity,
                activity));

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A null or empty name counts as not shown even if markShown stored it, since the set is never
     * consulted for it.
     */
    private boolean isShown(String activity) {
        if (TextUtils.isEmpty(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean shown = shownActivities.contains(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return shown;
    }


    private void logDebug(String string) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
