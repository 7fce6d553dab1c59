/*
 * Sends a daily-active analytics event through the Sensors Analytics helper. The event carries the
 * device's current day of the year and the app's version code. A lazily created singleton keeps
 * only the application context, so the Context passed in can be short-lived.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日活上报：每天第一次启动时上报一次日活事件
 */
public class DailyReportManager {

    private static final String EVENT_DAILY_ACTIVE = "DailyActive";
    private static final String KEY_DAY_OF_YEAR = "day_of_year";
    private static final String KEY_VERSION_CODE = "version_code";

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile DailyReportManager instance;

    private final Context appContext;

    private DailyReportManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used. Later calls return the same instance and ignore their
     * argument.
     */
    public static DailyReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyReportManager.class) {
                if (instance == null) {
                    instance = new DailyReportManager(context);
                }
            }
        }
        return instance;
    }

    public void reportDaily() {
        JSONObject params = new JSONObject();
        try {
            // This reads the device calendar in the default time zone, so the value runs from 1 to
            // 366 and restarts at 1 each year.
            params.put(KEY_DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            params.put(KEY_VERSION_CODE, AppUtils.getAppVersionCode(appContext.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent2(EVENT_DAILY_ACTIVE, params);
    }
}
