/*
 * Holds one ActivityLoadCallback in a static field. A later register replaces the earlier task.
 * run hands the task the current top activity together with the caller's callback.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 在当前页面上执行登记的加载任务，结果交给回调。没有登记任务时什么也不做。
 */
public class CallbackRunner {

    private static ActivityLoadCallback task;

    public static void register(ActivityLoadCallback loadTask) {
        task = loadTask;
    }

    @SuppressWarnings("unchecked")
    public static void run(LoadCallback callback) {
        // Reads the field once into a local, so the null check and the call use the same task even
        // if register runs in between.
        ActivityLoadCallback current = task;
        Activity activity = ActivityUtils.getTopActivity();
        if (current != null && activity != null) {
            current.onActivityReady(activity, callback);
        }
    }
}
