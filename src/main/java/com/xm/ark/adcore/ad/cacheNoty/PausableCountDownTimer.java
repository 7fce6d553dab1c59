/*
 * Runs a timer on an Android Handler that reports the total elapsed time to onTick at each
 * interval and to onFinish once that total reaches millisInFuture. It does not report the time
 * remaining. start() posts an immediate tick message, and each handled tick adds the real time
 * since the previous tick to elapsedTime and schedules the next one. pause() cancels the pending
 * tick and folds the partial interval into the total, so a later start() resumes from the
 * accumulated time. The handler and all public methods lock on the timer, so a tick never
 * interleaves with pause, reset or start.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * Uptime of the last tick or start, used as the base for the next elapsed-time increment;
     * SystemClock.elapsedRealtime keeps counting while the device sleeps.
     */
    private long lastTickTime;
    private long elapsedTime = 0;
    /**
     * Starts true, so nothing runs until start(); a tick message that arrives while this is true
     * does nothing and schedules nothing.
     */
    private boolean stopped = true;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the timer, so
     * ticks and callbacks run on that thread.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableCountDownTimer.this) {
                if (!stopped) {
                    long prevTime = lastTickTime; // 上次的tick时间，下面计算本次与上次tick间的已经过去的时间
                    lastTickTime = SystemClock.elapsedRealtime(); // 本次tick时间
                    long tickElapse = lastTickTime - prevTime;   // 与上次tick的差距时间
                    elapsedTime += tickElapse; // 之前总流逝的时间

                    // Once the total reaches the limit, onFinish runs and no further message is
                    // posted, which ends the ticking.
                    if (millisInFuture <= elapsedTime) {
                        onFinish(elapsedTime);
                    } else {
                        onTick(elapsedTime);

                        // take into account user's onTick taking time to execute
                        long delay = millisInFuture - elapsedTime;
                        // When more than one interval remains, the next tick is aimed at the next
                        // multiple of countDownInterval in elapsed time, less the time onTick
                        // took; for example, interval 1000, elapsed 2300 and a 50 ms onTick give
                        // 1000 - 50 - 300 = 650. Otherwise delay stays the exact remainder, so the
                        // last message lands on the finish. The loop below needs a positive
                        // countDownInterval.
                        if (delay > countDownInterval) {
                            /**
                             * 总时间 距离 下次时间点 ＝ 下个总时间点 - 当前时间
                             */
                            delay = lastTickTime + countDownInterval - SystemClock.elapsedRealtime()   // 本轮结束后 至下一个间隔时间的间隔  = 这轮tick应该执行完成的时间 - 当前时间
                                    - elapsedTime % countDownInterval; // 余数， 即现在 减去 前一个间隔时间 (maxTime-elapsedTime(当前整秒数))  流逝时间部分 % 间隔时间（1s） 得出的是流逝的时间中超出间隔的部分
                            // 扣除onTick() 那部分执行时间
                        }

                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    };

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;


    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The time elapsed so far (in millis).
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish(long millisUntilFinished);

    public synchronized PausableCountDownTimer pause() {

        tickHandler.removeMessages(1);

        // Folding in the time since the last tick keeps a pause mid-interval from losing that
        // partial interval.
        if (!stopped) {
            long prevTime = lastTickTime;
            lastTickTime = SystemClock.elapsedRealtime();
            elapsedTime += lastTickTime - prevTime;
        }
        stopped = true;

        // onTick is called even when the timer was already stopped, reporting the unchanged total.
        onTick(elapsedTime);

        return this;
    }

    /**
     * Clears the total and marks the timer running but posts no tick; start() is needed to
     * schedule ticks again.
     */
    public synchronized void reset() {
        tickHandler.removeMessages(1);
        elapsedTime = 0;
        stopped = false;

    }

    /**
     * 启动　除非暂停或者结束。否则不会解除
     */
    public synchronized PausableCountDownTimer start() {
        stopped = false;
        // An already exhausted total finishes at once without posting any message.
        if (millisInFuture <= elapsedTime) {
            onFinish(elapsedTime);
        } else {
            lastTickTime = SystemClock.elapsedRealtime();
            tickHandler.sendMessage(tickHandler.obtainMessage(1));
        }
        return this;
    }
}
