/*
 * One progress report that is not changed after it is built: the bytes read so far, the expected
 * total length, and whether the body has been fully read.
 */
package com.xm.wifi.speedtest.speed.interf;

/**
 * 描述：一次进度通知的数据：已读字节数、总字节数、是否完成
 */
public class ProgressModel {
    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
