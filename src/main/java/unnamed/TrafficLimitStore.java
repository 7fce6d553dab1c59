/*
 * Stores both limits as longs in a private SharedPreferences file, and each setter persists
 * through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户自定义的两个流量上限（字节），0 为未设置
 */
public class TrafficLimitStore {
    private static final String PREFS = "traffic_limit";
    private static final String KEY_LIMIT_ONE = "limit_one";
    private static final String KEY_LIMIT_TWO = "limit_two";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLimitOne(Context context) {
        // A key that was never written reads as 0, so an unset limit and a stored 0 look the same.
        return prefs(context).getLong(KEY_LIMIT_ONE, 0L);
    }

    public static long getLimitTwo(Context context) {
        return prefs(context).getLong(KEY_LIMIT_TWO, 0L);
    }

    public static void setLimitOne(Context context, long limit) {
        // apply returns before the disk write finishes, but the new value is visible to the
        // getters at once.
        prefs(context).edit().putLong(KEY_LIMIT_ONE, limit).apply();
    }

    public static void setLimitTwo(Context context, long limit) {
        prefs(context).edit().putLong(KEY_LIMIT_TWO, limit).apply();
    }
}
