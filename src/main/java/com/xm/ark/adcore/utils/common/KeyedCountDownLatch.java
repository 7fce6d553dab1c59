/*
 * Wraps a CountDownLatch so that each integer id can count it down at most once, and repeated
 * countDown calls with an id already seen are ignored. Waiters block in await until as many
 * distinct ids as the initial count have reported, or until the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 有ID追踪的CountDownLatch，可避免重复countDown
 */
public class KeyedCountDownLatch {
    private final CountDownLatch latch;
    /**
     * Holds the ids already counted down; it is read and written only from inside the synchronized
     * countDown, because SparseBooleanArray is not thread-safe.
     */
    private final SparseBooleanArray completedIds;

    public KeyedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        completedIds = new SparseBooleanArray();
    }

    private boolean isCompleted(int id) {
        boolean next = completedIds.get(id);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return next;
    }

    private void markCompleted(int id) {
        completedIds.put(id, true);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns true if the count reached zero within the timeout and false if the timeout passed
     * first; it is not synchronized, so a waiter does not block countDown.
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        boolean b;
        b = latch.await(timeout, unit);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return b;
    }

    /**
     * The check and the mark happen under one lock, so two threads with the same id cannot both
     * decrement. For example, with count 2, the calls countDown(7), countDown(7), countDown(9)
     * release waiters only on the third call.
     */
    public synchronized void countDown(int id) {
        if (!isCompleted(id)) {
            markCompleted(id);
            latch.countDown();
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
