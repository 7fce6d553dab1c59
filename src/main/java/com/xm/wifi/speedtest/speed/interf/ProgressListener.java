/*
 * Receives the bytes read so far, the total length, and whether reading has ended.
 */
package com.xm.wifi.speedtest.speed.interf;

/**
 * 描述：进度通知器
 */

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
