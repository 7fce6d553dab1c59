/*
 * Routes Runnables to one of three lazily created targets: the main looper through a Handler, a
 * single background HandlerThread, or a shared thread pool. Each target is built on its first use,
 * the handler getters through synchronized methods and the pool through double-checked locking on
 * a volatile field. Every public entry point silently ignores a null Runnable. runOnMainThread and
 * runOnBackgroundThread check isMainThread to choose between running inline and posting, while the
 * delayed variants always post.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App的线程池操作
 *
 */
public class AppThreadUtils {
    /**
     * Started by the first getBackgroundHandler call; its looper drives backgroundHandler, so
     * background tasks run one at a time in posting order.
     */
    private static HandlerThread backgroundThread;
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private static volatile ThreadPoolExecutor threadPool;

    private static ThreadPoolExecutor getThreadPool(){
        if(threadPool == null){
            synchronized (AppThreadUtils.class){
                if(threadPool == null){
                    // Core size 5, maximum 128, 30 second keep-alive; because the
                    // LinkedBlockingQueue has no capacity bound, tasks beyond the 5 busy core
                    // threads wait in the queue rather than starting extra threads.
                    threadPool = new ThreadPoolExecutor(5, 128, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        // One counter per factory, so pool threads get suffixes 1, 2, 3 in
                        // creation order.
                        private final AtomicInteger threadCounter = new AtomicInteger(1);

                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread =  new Thread(r, StringDecoder.decode("") + threadCounter.getAndIncrement());
                            return thread;
                        }
                    });
                }
            }
        }
        return threadPool;
    }

    /**
     * Synchronized so two threads making the first call cannot each start a HandlerThread.
     */
    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread(StringDecoder.decode("")); //$NON-NLS-1$
            // The thread must be started before getLooper, which blocks until the new thread has
            // prepared its looper.
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        return backgroundHandler;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * Whether currently executing in the main thread or not.
     *
     * @return Whether currently executing in the main thread or not.
     */
    public static boolean isMainThread() {
        // Compares looper identity; a thread with no looper gets null from myLooper and so counts
        // as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs the code on the application's main thread, synchronously if run already on the
     * main thread or asynchronously if run not on main
     * @param r Code to run
     */
    public static void runOnMainThread(Runnable r) {
        if (r == null) {
            return;
        }

        // On the main thread r runs before this method returns; from any other thread it is queued
        // and runs later.
        if (isMainThread()) {
            r.run();
        } else {
            getMainHandler().post(r);
        }
    }

    public static void postOnMainThreadDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        // Always posts, even from the main thread, so r runs no sooner than delayMillis from now.
        getMainHandler().postDelayed(r, delayMillis);
    }

    public static void cancelOnMainThread(Runnable r) {
        if (r == null) {
            return;
        }
        // Removes only pending posts of this same Runnable instance; a run already under way is
        // not affected.
        getMainHandler().removeCallbacks(r);
    }

    public static void runOnBackgroundThread(Runnable r) {
        if (r == null) {
            return;
        }

        // The reverse of runOnMainThread: only main-thread callers are moved to the background
        // HandlerThread, and any other thread, pool threads included, runs r inline on itself.
        if (isMainThread()) {
            getBackgroundHandler().post(r);
        } else {
            r.run();
        }
    }

    public static void postOnBackgroundDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        getBackgroundHandler().postDelayed(r, delayMillis);
    }

    public static void runOnThreadPool(Runnable r){
        if(r == null){
            return;
        }
        // Queues r on the shared pool, creating the pool on the first call.
        getThreadPool().execute(r);
    }
}
