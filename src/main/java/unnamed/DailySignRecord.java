/*
 * Records and checks a once-per-day mark in the application's SharedPreferences. markSignedToday
 * stores the current wall-clock time, and isSignedToday compares it with now by calendar day. Both
 * methods do nothing useful until AdCoreManager has an application: the check then reports false,
 * and the mark is skipped.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * Ad SDK ：DailySignRecord.java
 */

public class DailySignRecord {
    private static final String PREFS_NAME = StringDecoder.decode("YVZSZFFFXXVXR1E=");
    private static final String KEY_LAST_TIME = StringDecoder.decode("XVZJ");

    public static boolean isSignedToday() {
        if (com.xm.ark.adcore.core.AdCoreManager.getApplication() != null) {
            // A default of 0 stands for "never marked", since a real stored time is always
            // greater.
            long lastTime = com.xm.ark.adcore.core.AdCoreManager.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_TIME, 0);
            if (lastTime == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(lastTime);
            Calendar nowCal = Calendar.getInstance();

            // Both YEAR and DAY_OF_YEAR must match, in the device's default time zone; day 200 of
            // one year and day 200 of the next differ only in YEAR, so they count as different
            // days.
            boolean sameDay = nowCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)
                    && nowCal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sameDay;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Without an application context there is nothing to read, so this counts as not marked.
        return false;
    }

    public static void markSignedToday() {
        if (com.xm.ark.adcore.core.AdCoreManager.getApplication() != null) {
            Calendar cal = Calendar.getInstance();
            long current = cal.getTimeInMillis();
            // apply() writes asynchronously, and an immediate isSignedToday in the same process
            // still reads the new value from the in-memory preferences.
            com.xm.ark.adcore.core.AdCoreManager.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_TIME, current).apply();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
