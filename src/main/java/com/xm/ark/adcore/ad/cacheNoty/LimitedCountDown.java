/*
 * Repeats a PausableCountDownTimer countdown a limited or unlimited number of times. onFinish
 * restarts the countdown and then calls onCycle with the rounds left; when the budget reaches zero
 * it calls onCycle(0) and onFinished instead. A running flag turns repeated start calls into
 * no-ops. reset and pause clear that flag so the next start goes through.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public abstract class LimitedCountDown extends PausableCountDownTimer {

    /**
     * Integer.MAX_VALUE means unlimited and is never decremented. Any other value counts down by
     * one per finished countdown.
     */
    private int remainingTicks;

    /**
     * Guarded by the synchronized start, pause and reset; onFinished also clears it without taking
     * the lock.
     */
    private boolean running = false;

    /**
     * Uses Integer.MAX_VALUE as the tick budget, so the countdown repeats until it is paused or
     * reset.
     */
    public LimitedCountDown(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
    }

    public LimitedCountDown(long millisInFuture, long countDownInterval, int remainingTicks) {
        super(millisInFuture, countDownInterval);
        this.remainingTicks = remainingTicks;
    }

    private void restart() {
        // reset clears running first; without it the start call below would return early and the
        // countdown would stop after one cycle.
        reset();
        start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // Subclasses are expected to override this; the base version throws.
    protected void onCycle(int rounds) {
        throw null;
    }

    @Override
    public final void onFinish(long millisUntilFinished) {
        if (remainingTicks == Integer.MAX_VALUE) {
            restart();
            onCycle(Integer.MAX_VALUE);
        } else {
            remainingTicks--;
            if (remainingTicks > 0) {
                restart();
                onCycle(remainingTicks);
            } else {
                onCycle(0);
                onFinished();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    protected void onFinished() {
        int i = 0;
        running = false;
        for (; i < 10; i++) {}
    }

    @Override
    public final synchronized PausableCountDownTimer start() {
        if (running) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }
        running = true;
        PausableCountDownTimer timer = super.start();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timer;
    }

    @Override
    public final synchronized PausableCountDownTimer pause() {
        running = false;
        PausableCountDownTimer timer = super.pause();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return timer;
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        running = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only pauses; the tick budget and the PausableCountDownTimer state are left as they are.
     */
    public void stopTimer() {
        pause();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
