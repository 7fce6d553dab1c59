/*
 * Schedules numbered alarms through AlarmManager and hands each firing to a callback registered
 * for that id. The constructor registers one receiver for the given action. setAlarm builds a
 * broadcast PendingIntent that carries the id, schedules it and stores an entry in the shared id
 * map. The receiver looks the id up in that map, re-arms repeating entries or drops one-shot ones,
 * then calls back. cancelAlarm cancels the PendingIntent and removes the entry, so broadcasts for
 * ids not in the map are ignored.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>
 * 定时器
 * </p>
 */
public class AlarmScheduler {

    public interface AlarmCallback {
        void onAlarm(int which);
    }

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private Context context;
    /**
     * Entries are keyed by alarm id, and putting the same id again replaces the earlier entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    private String action;
    private static final String EXTRA_ALARM_ID = StringDecoder.decode("");

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this  , context , intent);
            String intentAction = intent.getAction();
            String expectedAction = action;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            // A broadcast is handled only if its action equals the one given at construction.
            if (expectedAction.equals(intentAction)) {
                // A missing id extra yields -1, which finds no entry unless an alarm was set with
                // id -1.
                int alarmId = intent.getIntExtra(StringDecoder.decode(""), -1);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

                AlarmEntry entry = alarms.get(alarmId);
                if (entry != null) {
                    // One-shot entries leave the map before the callback runs, so a later
                    // broadcast with the same id finds nothing.
                    if (!(entry.repeating)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

                        alarms.remove(alarmId);
                    } else {
                        // Repeating alarms are re-armed here, interval ms from now, because the
                        // scheduling calls used on newer versions fire once. Errors while
                        // re-arming are swallowed and the callback still runs.
                        try {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                                    System.out.println("code to eat roast chicken");
                                alarmManager.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval,
                                        entry.pendingIntent);
                            } else {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval,
                                        entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // The callback runs after the map update, so it can call setAlarm or
                    // cancelAlarm for the same id.
                    entry.callback.onAlarm(alarmId);
                }
            }
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holds the data for one alarm id; type is stored, but scheduling and re-arming both pass
     * RTC_WAKEUP.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int type;
        long interval;

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback,
                   boolean repeating, int type, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }
    }

    /**
     * The receiver is registered during construction, so it is live before any alarm is set.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(
                StringDecoder.decode(""));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * whenMills is a delay from now, not an absolute time: a value of 5000 fires about five
     * seconds after the call. A null callback throws before anything is scheduled.
     */
    public void setAlarm(int which, long whenMills, long interval, boolean repeating,
                         AlarmCallback callback) {
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");

            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, which);
            Context context = this.context;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, which, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The id is also the request code, so reusing an id with FLAG_UPDATE_CURRENT updates
            // the same PendingIntent instead of creating a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, which, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, which, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            long triggerAtMillis = System.currentTimeMillis() + whenMills;
            int type = repeating ? AlarmManager.RTC_WAKEUP :
                    AlarmManager.RTC;
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 19, setRepeating makes the system repeat the alarm. From API 19 on, the
            // first firing happens once and the receiver re-arms repeating entries.
            if (sdkInt >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                        interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, interval,
                        pendingIntent);
            }
            AlarmEntry entry = new AlarmEntry(pendingIntent, callback,
                    repeating, type, interval);
            // The entry is stored only if scheduling did not throw. Exceptions are printed and
            // swallowed, so the caller gets no signal of failure.
            alarms.put(which, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

    }

    /**
     * An unknown id does nothing. Removing the entry also means a broadcast already on its way
     * finds no entry and skips its callback.
     */
    public void cancelAlarm(int which) {
        AlarmEntry entry = alarms.get(which);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(which);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
