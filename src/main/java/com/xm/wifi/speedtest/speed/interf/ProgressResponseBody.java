/*
 * Wraps an OkHttp response body so that reading it reports progress. The body's source is wrapped
 * in a forwarding source that adds up the bytes read and calls the listener after every read.
 * Content type and length come straight from the wrapped body.
 */
package com.xm.wifi.speedtest.speed.interf;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        body = responseBody;
        listener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one counting stream and the count is never
        // restarted.
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadCnt = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds nothing and is reported as done.
                // For example, reads of 8192, then 4000, then -1 report 8192, then 12192, then
                // 12192 with done.
                bytesRead += (bytesReadCnt != -1) ? bytesReadCnt : 0;
                if (null != listener) {
                    listener.onProgress(bytesRead, body.contentLength(), bytesReadCnt == -1);
                }
                return bytesReadCnt;
            }
        };
    }
}
