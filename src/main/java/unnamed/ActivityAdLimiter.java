/*
 * Counts how often one activity class, named at construction, is resumed per day and measures how
 * long the user stays, reporting both on a repeating timer. The timer is created when the target
 * activity first becomes visible; onActivityVisible then starts the clock, onActivityResumed bumps
 * and saves the daily count, and onActivityDisplayed with progress 0 forces an immediate report.
 * Each report saves state, hands a StatReportTask to a background executor and posts
 * onDelayedReset to the UI thread to restart timing.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * 统计目标页面每日的展示次数与停留时间，并定时上报
 */
public class ActivityAdLimiter {
    static final String LOG_TAG = StringDecoder.decode("");
    public static final String NAME_PREFIX = StringDecoder.decode("");
    public static final String NAME_SUFFIX = StringDecoder.decode("");
    /**
     * Entries are matched by substring against simple class names; as declared the array is empty,
     * so no activity is excluded.
     */
    public static final String[] excludedActivityNames = new String[] {};

    private SharePrefenceUtils prefs; // 用于保存今日展示次数与日期
    private final Runnable uiRunnable;
    private RepeatTimer repeatTimer; // 定时上报停留时间
    private int showCountToday; // 今日展示次数
    private int lastShowDay; // 最后一次展示的是哪一天
    private long firstShowTime; // 计时开始的时间
    private long elapsedTime; // 到目前为止用户已经停留的时间（毫秒）
    private boolean resetPending; // 是否即将重置停留时间

    private final String activityClassName;

    public ActivityAdLimiter(String className) {
        activityClassName = className;
        // A single Runnable instance is kept, so every report posts the same reset object.
        uiRunnable = this::onDelayedReset;
        firstShowTime = 0L;
        elapsedTime = 0L;
        resetPending = false;
        loadPrefs();
    }

    /**
     * 加载持久化的数据，跨天则重置今日展示次数
     */
    private void loadPrefs() {
        prefs = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        showCountToday = prefs.getInt(StringDecoder.decode(""));
        lastShowDay = prefs.getInt(StringDecoder.decode(""));

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR); // 今天
        // Days are compared only as day-of-year numbers; on a change the count is zeroed in memory
        // and is written back only when savePrefs next runs.
        if(lastShowDay != currentDay) {
            showCountToday = 0;
            lastShowDay = currentDay;
        }
    }

    private void savePrefs() {
        prefs.putInt(StringDecoder.decode(""), showCountToday);
        prefs.putInt(StringDecoder.decode(""), lastShowDay);
    }

    /**
     * 上报后在UI线程重置计时
     */
    private void onDelayedReset() {
        StringDecoder.decode("");
        resetTiming();
    }

    /**
     * 停留的时间
     *
     * @return 时间，单位秒
     */
    private int getElapsedSeconds() {
        // Integer division truncates, e.g. 59999 ms gives 59 seconds.
        int seconds = (int) (elapsedTime / 1000L);
        return seconds;
    }

    private long elapsedSinceStart() {
        return System.currentTimeMillis() - firstShowTime;
    }

    private void resetTiming() {
        // 计划中的重置将开始时间清零，否则从当前时刻重新计时
        if(resetPending) {
            // The pending flag is set only by onActivityDisplayed; a start time of 0 makes the
            // next onActivityVisible begin a fresh clock through its else branch.
            resetPending = false;
            firstShowTime = 0;
        } else {
            firstShowTime = System.currentTimeMillis();
        }
        elapsedTime = 0;
    }

    /**
     * 定时器是否已创建
     */
    private boolean hasTimer() {
        return repeatTimer != null;
    }

    private boolean isExcludedName(String activityClass) {
        for (String excludedActivityName : excludedActivityNames) {
            if (activityClass.contains(excludedActivityName)) {
                return true;
            }
        }
        return false;
    }

    private void reportStats() {
        elapsedTime = elapsedSinceStart();
        recordShow(false); // 更新lastShowDay与showCountToday
        savePrefs(); // 更新SharedPreferences
        // elapsedTime and showCountToday are passed as values, so the later UI-thread reset does
        // not change what this task reports.
        CommonCachedExecutors.runInThread(new StatReportTask(elapsedTime, showCountToday));
    }

    private void recordShow(boolean countShow) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR); // 今天

        // The count restarts at 1 even when countShow is false, e.g. a report on day 101 after a
        // last show on day 100 stores 1.
        if(lastShowDay != currentDay) {
            // 跨天后今日次数从1开始
            showCountToday = 1;
            lastShowDay = currentDay;
        } else {
            if(countShow) showCountToday += 1;
        }
    }

    /**
     * Activity在前台展示
     *
     * progress为0时立即执行上报任务，并标记随后重置计时
     */
    public void onActivityDisplayed(Activity activity, int progress) {
        // Does nothing until onActivityVisible has created the timer for the target activity.
        if(!hasTimer()) return;

        elapsedTime = elapsedSinceStart();
        if(progress == 0) {
            if (isExcludedName(activity.getClass().getSimpleName())) {
                String message = StringDecoder.decode("") + activity.getClass().getSimpleName();
                return;
            }
            StringDecoder.decode("");
            // Set before runTask so that the reset it posts clears the start time instead of
            // restarting it.
            resetPending = true; // 引起计时重置
            repeatTimer.runTask();
        }
        String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
    }

    /**
     * Activity恢复展示
     *
     * 目标Activity恢复时累计今日展示次数
     */
    public void onActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) return;
        recordShow(true);
        savePrefs();
    }

    /**
     * 是否是目标Activity
     *
     * 比较Activity的规范类名
     */
    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(activityClassName);
    }

    /**
     * Activity已显示
     *
     * 用于开始计时
     */
    public void onActivityVisible(Activity activity, int progress) {
        // The timer is created once, on the first visible target activity, and then serves any
        // later visible activity.
        if(repeatTimer == null && isTargetActivity(activity)) {
            repeatTimer = new RepeatTimer();
            repeatTimer.schedule(new UiPostRunnable(), 60000, 180000);
            StringDecoder.decode("");
        }
        if(!hasTimer()) return;

        StringDecoder.decode("");
        if(firstShowTime != 0L) {
            // 已开始计时 不重复开始
            elapsedTime = elapsedSinceStart();
            String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
        } else { // 首个页面已显示
            final String className = activity.getClass().getSimpleName();
            if (!isExcludedName(className)) {
                firstShowTime = System.currentTimeMillis();
                if(repeatTimer != null) {
                    repeatTimer.start();
                }
                StringDecoder.decode("");
            } else {
                String message = StringDecoder.decode("") + className;
            }
        }
    }

    /**
     * 定时任务：上报停留数据，然后在UI线程重置计时
     */
    private class UiPostRunnable implements Runnable {

        @Override
        public void run() {
            // Reports first so the stats carry the time accumulated before the UI-thread reset
            // zeroes it.
            reportStats();
            ThreadUtils.runInUIThread(uiRunnable);
        }
    }
}
