/*
 * Starts a five-second Android CountDownTimer as soon as an instance is built and forwards each
 * tick to a TickListener. The static start method is the only way to create one, and because the
 * timer begins in the private constructor, callers always receive a trigger that is already
 * running.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.TickListener;

public class CountdownTrigger {
    private CountDownTimer timer;
    private final static long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountdownTrigger(TickListener listener) {
        // A total of 5000 ms with a 500 ms interval gives about ten ticks, and the listener always
        // receives 0 rather than the remaining milliseconds.
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long l) {
                listener.onTick(0);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            // The finish callback does not notify the listener.
            @Override
            public void onFinish() {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        };
        timer.start();
    }

    public static CountdownTrigger start(TickListener listener) {
        CountdownTrigger c = new CountdownTrigger(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return c;
    }
}
