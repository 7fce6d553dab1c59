/*
 * Delivers an empty message with a given what code to an Android Handler after a delay, using one
 * java.util.Timer per request. Timers are registered in a static map keyed by the handler and the
 * code. Scheduling the same pair again cancels the earlier timer, and cancel() looks the timer up
 * to stop a delivery that is still pending.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 延迟消息调度
 */

public class DelayedMessageScheduler {
    /**
     * Map key that pairs a handler with a message code; equality compares the handler by
     * reference, not with its equals method.
     */
    static class TimerKey {
        public Handler handler;
        public int what;

        public TimerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        // 按 handler 与 what 匹配，以便 cancel 能找到 schedule 时登记的 Timer
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TimerKey)) return false;
            TimerKey other = (TimerKey) o;
            return handler == other.handler && what == other.what;
        }

        @Override
        public int hashCode() {
            return 31 * (handler != null ? handler.hashCode() : 0) + what;
        }
    }

    private static Map<TimerKey, Timer> timers = new HashMap<>();

    public static void schedule(final Handler handler, final int what, long delay) {
        final Timer timer = new Timer();
        // The task runs once after delay milliseconds, sends the message, then cancels its own
        // timer, which ends that timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
                timer.cancel();
            }
        }, delay);

        TimerKey key = new TimerKey(handler, what);
        // put returns the timer already stored under an equal key; cancelling it means only the
        // newest request for a handler and code pair stays pending.
        Timer previous = timers.put(key, timer);
        if (previous != null) {
            previous.cancel();
        }
    }

    public static void cancel(Handler handler, int what) {
        if (handler == null) return;
        TimerKey key = new TimerKey(handler, what);
        Timer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
        }
        timers.remove(key);
    }
}
