/*
 * Lazily creates one shared cached thread pool with double-checked locking and runs tasks on it;
 * null tasks are ignored.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公用的缓存线程池
 */
public class CommonCachedExecutors {

    private static volatile ExecutorService executor;

    public static ExecutorService getInstance() {
        if (executor == null) {
            synchronized (CommonCachedExecutors.class) {
                if (executor == null) {
                    // A cached pool creates threads on demand and reuses idle ones, so a submitted
                    // task never waits behind another task.
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    public static void runInThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getInstance().execute(runnable);
    }
}
