/*
 * Turns raw onProgress calls into start, throttled update and finish messages posted to a
 * main-thread handler. That handler calls back onStart, onUpdate and onFinish with this reporter's
 * index. The first call sends a start message, later calls send an update only once at least 100
 * ms have passed since the last recorded time, and any call with done set also sends finish. Each
 * message carries a fresh ProgressModel holding that call's three values.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;
import android.os.Message;

/**
 * 描述：进度报告器,实现该监听器的onProgress方法后，在onProgress方法中发出进度通知。
 * 可用于解析网络请求结果的进度通知。
 */

public abstract class ProgressReporter implements ProgressListener {
    /**
     * Codes matched by ProgressHandler.handleMessage, so the three values must stay distinct.
     */
    public static final int MSG_START = 2;
    public static final int MSG_UPDATE = 1;
    public static final int MSG_FINISH = 3;

    private int index;
    private boolean started;
    private long lastUpdateMillis;
    private boolean cancelled;

    private final Handler handler;

    public ProgressReporter() {
        started = false;
        lastUpdateMillis = System.currentTimeMillis();
        cancelled = false;
        // index still holds the int default 0 here, because nothing in this class assigns it, so
        // every callback receives 0.
        handler = new IndexedProgressHandler(this, index);
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // 若如果已取消，直接返回
        if (isCancelled()) {
            return;
        }

        // 如果未开始，发送开始消息并记录时间戳
        if (!started) {
            started = true;
            // Resetting the clock here means the call that sends start normally sends no update.
            // For example, with start at t=0, later calls at 40 ms and 120 ms send an update only
            // at 120 ms.
            lastUpdateMillis = System.currentTimeMillis();

            Message startMessage = Message.obtain();
            ProgressModel model = new ProgressModel(currentBytes, contentLength, done);
            startMessage.obj = model;
            startMessage.what = MSG_START;
            handler.sendMessage(startMessage);
        }

            //是否达到间隔(1/10)秒
            if (System.currentTimeMillis() - lastUpdateMillis >= 100) {
                //update timestamp
                lastUpdateMillis = System.currentTimeMillis();
                Message updateMessage = Message.obtain();
                ProgressModel model = new ProgressModel(currentBytes, contentLength, done);
                updateMessage.obj = model;
                updateMessage.what = MSG_UPDATE;
                handler.sendMessage(updateMessage);
            }

        //如果已处理完则发完成消息
        if (done) {
            Message finishMessage = Message.obtain();
            ProgressModel model = new ProgressModel(currentBytes, contentLength, done);
            finishMessage.obj = model;
            finishMessage.what = MSG_FINISH;
            handler.sendMessage(finishMessage);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void onStart(int index, long currentBytes, long contentLength, boolean done) {
    }

    public abstract void onUpdate(int index, long currentBytes, long contentLength, boolean done);

    public void onFinish(int index, long currentBytes, long contentLength, boolean done) {
    }

    private static class IndexedProgressHandler extends ProgressHandler {
        private final int index;

        public IndexedProgressHandler(ProgressReporter listener, int index) {
            super(listener);
            this.index = index;
        }

        @Override
        public void onStart(ProgressReporter reporter, long currentBytes, long contentLength, boolean done) {
            if (reporter != null) {
                reporter.onStart(index, currentBytes, contentLength, done);
            }
        }

        @Override
        public void onUpdate(ProgressReporter reporter, long currentBytes, long contentLength, boolean done) {
            if (reporter != null) {
                reporter.onUpdate(index, currentBytes, contentLength, done);
            }
        }

        @Override
        public void onFinish(ProgressReporter reporter, long currentBytes, long contentLength, boolean done) {
            if (reporter != null) {
                reporter.onFinish(index, currentBytes, contentLength, done);
            }
        }
    }
}
