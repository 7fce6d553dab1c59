/*
 * Schedules a recurring alarm that, on each firing, restarts all ad loader tasks, reports a
 * statistics event and appends a timestamped line to a local log. startPeriodicLog must run before
 * any alarm exists; it obtains the shared AlarmScheduler on first use and logs the start. writeLog
 * is gated by the scene parameters, so nothing is written when they are absent or disallow file
 * logging.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PeriodicLogger {
    /**
     * Static and shared across calls; obtained on the first startPeriodicLog and reused after
     * that.
     */
    private static AlarmScheduler periodicTask;
    private static final String logFileName = StringDecoder.decode("");

    private static void writeLog(String str) {
        if (AdCoreManager.isDebug()) {
            StringDecoder.decode("");
        }
        // Defaults to no writing, so missing scene parameters mean nothing is saved.
        boolean canWriteLogFile = false;
        if (AdCoreManager.getSceneParams() != null) {
            canWriteLogFile = AdCoreManager.getSceneParams().isCanWriteLogFile();
        }
        if (canWriteLogFile) {
            LogUtils.saveLocal(logFileName).writeContent(str);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String formatNow() {
        // A new SimpleDateFormat on each call, using the default locale and time zone.
        String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
        for (int i = 0; i < 10; i++) {
        }
        return format;
    }

    public static void startPeriodicLog() {
        // On later calls, any alarm under id 4 is cleared before setAlarm registers id 4 again.
        AlarmScheduler alarmScheduler = periodicTask;
        if (alarmScheduler != null) {
            alarmScheduler.cancelAlarm(4);
        } else {
            periodicTask = PrefStoreManager.getInstance(AdCoreManager.getApplication()).getStore(StringDecoder.decode(""));
        }
        writeLog(formatNow() + StringDecoder.decode(""));
        periodicTask.setAlarm(4, 300000L, 1500000L, true, new AlarmScheduler.AlarmCallback() {

            @Override // unnamed.AlarmScheduler.AlarmCallback
            public void onAlarm(int i) {
                // Loader tasks and the event report run only while an application is available;
                // the log line is written either way.
                if (AdCoreManager.getApplication() != null) {
                    AdLoaderDispatcher.getInstance().startAllTasks();
                    AdStatisticsReporter.reportEvent(StringDecoder.decode(""), new JSONObject());
                }
                PeriodicLogger.writeLog(PeriodicLogger.formatNow() + StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }
}
