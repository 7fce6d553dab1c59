/*
 * Runs a task again and again on a Handler, waiting delayMillis before the first run ever and
 * intervalMillis before each later one. schedule stores the task and timings and calls start,
 * which posts message 1 or 2 to pick the first wait. The handler turns that into a delayed message
 * 3, and each 3 runs the task and posts the next 3. Whether the first delayed run has happened is
 * kept in shared preferences, so a later process starts on the interval. stop drops pending runs
 * and lets start post again.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

class RepeatTimer {

    private Runnable task;
    private long delayMillis;
    private long intervalMillis;
    private Handler handler;
    private boolean done;
    /**
     * True while no run chain is active; start posts only when it is true and then clears it, so
     * repeated start calls do not begin a second chain.
     */
    private boolean running = true;
    private SharePrefenceUtils prefs;

    public RepeatTimer() {
        // The no-argument Handler binds to the constructing thread's Looper, so this must be
        // created on a Looper thread, and the task runs there.
        handler = new TimerHandler();
        prefs = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        done = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    private void markDone() {
        this.done = true;
        prefs.putBoolean(StringDecoder.decode(""), true);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    void schedule(Runnable task, long delayMillis, long intervalMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
        start();

        if (0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void runTask() {
        stop();
        task.run();
        if (!done) {
            markDone();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    void start() {
        // first run waits delayMillis, later runs wait intervalMillis
        if (running) {
            if (!done) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = false;

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    void stop() {
        handler.removeMessages(3);
        StringDecoder.decode("");
        StringDecoder.decode("");
        running = true;

        if (0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Message msg2 = Message.obtain();
                    msg2.what = 3;
                    msg2.arg1 = (int) delayMillis;
                    sendMessageDelayed(msg2, delayMillis);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
                // Drops any pending run and restarts the interval wait from now.
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
                case 3:
                    // run the task and reschedule it
                    task.run();
                    // Interval runs are posted as empty messages with arg1 0, so only the delayed
                    // first run matches. If delayMillis is 0, every run matches and markDone just
                    // stores true again.
                    if (msg.arg1 == delayMillis) {
                        markDone();
                    }
                    sendEmptyMessageDelayed(3, intervalMillis);
                    break;
            }
            for (int i = 0; i < 10; i++) {

            }
        }

    }

}
