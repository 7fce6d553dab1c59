/*
 * Runs tasks on the main thread or on one lazily started background HandlerThread, either at once
 * or after a delay, and can remove pending main-thread posts. Both handlers are created on first
 * use inside synchronized ensure methods, and every entry point returns at once on a null task.
 * The now flag decides whether a caller already on the target thread runs the task inline or posts
 * it behind queued work; the one-argument forms always post.
 */
package com.xm.ark.base.utils.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

/**
 * Description:在主线程或后台 HandlerThread 上执行任务
 */
public class ThreadUtils {

    /**
     * Kept so that runInGlobalWorkThread can compare its looper with the caller's looper.
     */
    private static HandlerThread handlerThread;
    private static Handler workerHandler;
    private static Handler mainHandler;

    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static synchronized void ensureWorkerThread() {
        if (workerHandler == null) {
            handlerThread = new HandlerThread(StringDecoder.decode(""));
            // The thread is started before getLooper is called, so its looper exists; nothing here
            // quits it, so it lasts for the life of the process.
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }
    }

    public static void runInUIThread(Runnable r, boolean now) {
        if (r == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ensureMainHandler();

        // 已在主线程且无需强制投递时直接执行
        if (Looper.myLooper() == Looper.getMainLooper() && !now) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void runInUIThread(Runnable r) {
        runInUIThread(r, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void runInGlobalWorkThread(Runnable r, boolean now) {
        if (r == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        ensureWorkerThread();

        // 已在后台线程且无需强制投递时直接执行
        if (Looper.myLooper() == handlerThread.getLooper() && !now) {
            r.run();
        } else {
            workerHandler.post(r);
        }
        for (int i = 0; i < 10; i++) {}
    }

    public static void runInGlobalWorkThread(Runnable r) {
        runInGlobalWorkThread(r, true);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void runInGlobalWorkThreadDelay(Runnable r, long delay) {
        if (r == null) {
            return;
        }
        ensureWorkerThread();
        // The delay is in milliseconds from now, and the task always goes through the queue, even
        // when called from the worker thread.
        workerHandler.postDelayed(r, delay);
    }

    public static void runInUIThreadDelayed(Runnable r, long delay) {
        if (r == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(r, delay);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ensureMainHandler();
        // Removes only pending posts of this same Runnable instance from the main handler; tasks
        // on the worker thread are untouched.
        mainHandler.removeCallbacks(runnable);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
