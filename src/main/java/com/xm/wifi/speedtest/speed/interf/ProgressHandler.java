/*
 * Main-thread Handler that turns start, update and finish messages carrying a ProgressModel into
 * calls on three abstract hooks, passing each hook the reporter it was built for. The reporter is
 * held through a weak reference, so a queued message never keeps it alive. Once the reporter has
 * been collected, messages with those three codes are dropped. Any other code goes to the base
 * Handler.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 描述：ProgressListener相关的Handler抽象类
 */

public abstract class ProgressHandler extends Handler {

    private final WeakReference<ProgressReporter> listenerRef;

    public ProgressHandler(ProgressReporter listener) {
        // Binding to the main looper makes every hook run on the UI thread, whatever thread sent
        // the message.
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ProgressReporter.MSG_START: {
                ProgressReporter reporter = listenerRef.get();
                if (reporter != null) {
                    // For these three codes msg.obj must be a ProgressModel; any other object
                    // throws ClassCastException here.
                    ProgressModel model = (ProgressModel) msg.obj;
                    onStart(reporter, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case ProgressReporter.MSG_UPDATE: {
                ProgressReporter reporter = listenerRef.get();
                if (reporter != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    onUpdate(reporter, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case ProgressReporter.MSG_FINISH: {
                ProgressReporter reporter = listenerRef.get();
                if (reporter != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    onFinish(reporter, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            default: {
                super.handleMessage(msg);
            }
        }
    }

    abstract public void onUpdate(ProgressReporter reporter, long currentBytes, long contentLength, boolean done);

    abstract public void onStart(ProgressReporter reporter, long currentBytes, long contentLength, boolean done);

    abstract public void onFinish(ProgressReporter reporter, long currentBytes, long contentLength, boolean done);

}
