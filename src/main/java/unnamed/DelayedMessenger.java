/*
 * Posts an empty Handler message for a (handler, what) pair after a delay, using a separate
 * java.util.Timer for each call, and lets callers cancel it before it fires. A static map keyed by
 * MessageKey keeps the latest timer for each pair, so scheduling the same pair again cancels the
 * earlier timer. The map is a plain HashMap with no locking.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DelayedMessenger {

    /**
     * An entry stays after its timer fires; only cancelMessages removes it, and a later schedule
     * for the same pair replaces it.
     */
    private static Map<MessageKey, Timer> timers = new HashMap<>();

    static class MessageKey {
        public Handler handler;
        public int what;

        public MessageKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MessageKey)) {
                return false;
            }
            MessageKey other = (MessageKey) o;
            return handler == other.handler && what == other.what;
        }

        @Override
        public int hashCode() {
            // Uses the identity hash so that it agrees with equals, which compares handlers by
            // reference.
            return 31 * System.identityHashCode(handler) + what;
        }
    }

    /**
     * 取消预约消息
     */
    public static void cancelMessages(Handler handler, int what) {
        if (handler == null) {
            return;
        }

        MessageKey key = new MessageKey(handler, what);
        // A missing key is harmless: nothing is cancelled and the remove does nothing.
        Timer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
        }
        timers.remove(key);
    }

    /**
     * 发送预约消息
     */
    public static void scheduleMessage(final Handler handler, final int what, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
                // Cancelling after sending ends the timer's background thread once the single
                // message has been posted.
                timer.cancel();
            }
        }, delay);

        MessageKey key = new MessageKey(handler, what);
        // For example, scheduling what=1 twice on one handler leaves only the second timer able to
        // fire.
        Timer previous = timers.put(key, timer);
        if (previous != null) {
            previous.cancel();
        }
    }

}
