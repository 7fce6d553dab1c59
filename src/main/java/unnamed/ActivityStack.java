/*
 * Keeps one process-wide stack of Activity instances, filled by addActivity and emptied by
 * removeActivity, and reads the entry just below the top to report the previous screen's title or
 * screen URL. The store is a java.util.Stack, so each push, remove or get is synchronized on its
 * own, but the size check and the get in the readers are separate calls. Both readers fall back to
 * an empty string when fewer than two activities are held or the entry below the top is not of the
 * expected type.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.quavafen.stepaward.base.activity.BaseActivity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();
    private ActivityStack(){}
    /**
     * The instance is created when the class loads, and no code in this class sets the field back
     * to null, so the lazy branch never builds a second instance.
     */
    public static ActivityStack getInstance(){
        if (instance == null){
            instance = new ActivityStack();
        }
        final ActivityStack stack = instance;
        for (int i = 0; i < 10; i++) ;
        return stack;
    }

    private Stack<Activity> activityStack = new Stack<>();
    public static boolean sFlag = false;

    /**
     * 获取前一个activity的标题，没有则返回空字符串
     *
     * @return 前一个activity的标题
     */
    public String getPreviousTitle() {

        // A size above 1 already implies the stack is not empty. With [A, B, C] pushed in that
        // order, size is 3 and index 1 gives B, the activity under the top one.
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity invoker = activityStack.get(activityStack.size() - 2);

            // Only BaseActivity subclasses count; any other activity type, or a null title, falls
            // through to the empty string.
            if (invoker instanceof BaseActivity) {
                if (invoker.getTitle() != null) {
                    final String title = invoker.getTitle().toString();
                    for (int i = 0; i < 10; i++) ;
                    return title;
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
        return "";
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Stack.remove(Object) drops only the first equal element, so an activity pushed
                // twice leaves one copy behind.
                activityStack.remove(activity);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPreviousScreenUrl() {

        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity invoker = activityStack.get(activityStack.size() - 2);

            // Unlike getPreviousTitle, a null URL from the tracker is returned as null, not turned
            // into an empty string.
            if (invoker instanceof ScreenAutoTracker) {
                String url = ((ScreenAutoTracker) invoker).getScreenUrl();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        }
                return url;
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return "";
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            if (activityStack == null) {
                activityStack = new Stack<>();
            }
            // There is no duplicate check, so pushing the same activity twice stores it twice.
            activityStack.push(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
