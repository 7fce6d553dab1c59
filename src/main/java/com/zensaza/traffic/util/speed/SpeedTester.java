/*
 * Measures download throughput and runs a shell command on a background thread, reporting both
 * through callbacks posted to a main-thread Handler. Builder collects settings and copies the
 * non-empty, non-zero ones into a new instance. start() resets the sample state and launches the
 * command. It begins an OkHttp download only when a speed callback is set, and that download's
 * progress listener feeds onSpeedSample. Samples build up until sampleCount is reached, the
 * transfer reports done or the request fails; finish then cancels everything, averages the samples
 * and delivers one onFinish before dropping the callback.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.xm.wifi.speedtest.speed.interf.DelayedMessageScheduler;
import com.xm.wifi.speedtest.speed.interf.ProgressReporter;
import com.xm.wifi.speedtest.speed.interf.SpeedHttpClient;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 测速工具
 *
 */
public class SpeedTester {

    /**
     * Command line run by start(); it is set only when the Builder's host is non-empty, otherwise
     * it stays null.
     */
    private String pingCommand;
    /**
     * Passed as the last argument to DelayedMessageScheduler.schedule when the download starts;
     * Builder copies it from its timeout setting.
     */
    private long fileSize;
    private String downloadUrl;
    /**
     * Cap on recorded samples; once sampleIndex reaches it, the next update ends the test. The
     * Builder default is 1000.
     */
    private int sampleCount;
    //样本集合
    private SparseArray<Long> samples = new SparseArray<>();
    //当前采样集合中的速度
    private long currentSpeed = 0;
    //当前采样的索引
    private int sampleIndex = 0;
    //断开连接
    private boolean cancelled = false;
    //超时处理器
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reacts only to what 1000, the code that startDownload schedules and cancel()
            // removes, and ignores it once cancelled is set.
            if (msg.what == 1000 && !cancelled) {
                finish(0, false);
            }
        }
    };
    /**
     * Bound to the creating thread's looper. Network failures and command output are posted here
     * so callbacks run on that thread, and cancel() clears every pending post.
     */
    private Handler handler = new Handler();
    private SpeedCallback speedCallback;
    private OutputCallback outputCallback;

    private OkHttpClient httpClient;
    /**
     * Kept so cancel() can abort the request in flight.
     */
    private Call activeCall;

    /**
     * Only Builder.build() creates instances. The base client uses 5 s connect, 30 s read and 2 s
     * write timeouts, and startDownload wraps it with a progress reporter for each request.
     */
    private SpeedTester() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .build();
    }

    /**
     * speed is divided by the number of updates so far, e.g. 300000 at the third update (index 2)
     * gives 100000. The second onProgress value is a quarter of that. After sampleCount samples,
     * further updates record nothing.
     */
    private void onSpeedSample(long speed, boolean complete) {
        if (sampleIndex < sampleCount) {
            currentSpeed = speed / (sampleIndex + 1);
            samples.put(sampleIndex, currentSpeed);
            sampleIndex++;
            if (speedCallback != null) {
                speedCallback.onProgress(currentSpeed, currentSpeed / 4);
            }
        }
        // finish is called on every update but ignores the call while this flag is false.
        boolean finish = sampleIndex >= sampleCount || complete ;
        finish(speed, finish);
    }

    private void startDownload() {
        // Arms the timeout message before the request is sent; finish and cancel remove it again.
        DelayedMessageScheduler.schedule(timeoutHandler, 1000, fileSize);
        ProgressReporter progressReporter = new ProgressReporter() {

            @Override
            public void onUpdate(int id, long bytesReaded, long contentLength, boolean done) {
                onSpeedSample(bytesReaded, done);
            }

            @Override
            public void onStart(int id, long bytesReaded, long contentLength, boolean done) {
                super.onStart(id, bytesReaded, contentLength, done);
                if (speedCallback != null) {
                    speedCallback.onStart();
                }
            }

            @Override
            public void onFinish(int id, long bytesReaded, long contentLength, boolean done) {
                super.onFinish(id, bytesReaded, contentLength, done);
                // The test ends here only when the reporter's done flag is true.
                finish( bytesReaded, done);
            }
        };
        // FORCE_NETWORK bypasses OkHttp's cache so the counted bytes come from the network.
        Request request = new Request.Builder()
                .url(downloadUrl)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        // SpeedHttpClient.create builds the client that reports to progressReporter from
        // httpClient.
        activeCall = SpeedHttpClient.create(httpClient, progressReporter).newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // onFailure runs on an OkHttp worker thread, so the result is posted to handler. A
                // failure that arrives after cancelled is set, such as the one raised when
                // cancel() aborts the call, is ignored.
                handler.post(() -> {
                    if (!cancelled) {
                        // If samples were already recorded, finish reports their average;
                        // otherwise, with zero bytes, it reports onFinish(0, 0).
                        finish(0, true);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        // Reads and discards the body; the read loop stops early once cancelled is
                        // set, and the finally block closes the response either way.
                        readStream(response.body().byteStream());
                    }
                } finally {
                    response.close();
                }
            }
        });

    }

    /**
     * Runs the command on a new thread. When it ends, deliver is posted to handler so onOutput
     * receives the extracted field, or null if no line matched or the command failed.
     */
    private void runCommand(String command) {
        try {
            CommandTask commandTask = new CommandTask(command) {
                private void deliver() {
                    if (outputCallback != null) {
                        outputCallback.onOutput(getResult());
                    }
                }

                @Override
                public void run() {
                    super.run();
                    // Posting after super.run() means getResult is read only after the command has
                    // finished.
                    handler.post(this::deliver);
                }
            };
            Thread thread = new Thread(commandTask);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取数据流
     */
    private void readStream(InputStream stream) throws IOException {
        // The buffer contents are never used; the loop only waits for -1 or cancellation.
        byte[] buff = new byte[1024];
        while (!cancelled && (stream.read(buff, 0, buff.length)) != -1)
            ;
    }

    /**
     * Does nothing unless finish is true. Otherwise it cancels the download and timers, then
     * reports the mean of the samples, or byteSize when none were recorded, or zero. For example,
     * samples 100, 200 and 300 give onFinish(200, 50).
     */
    private void finish(long byteSize, boolean finish) {
        if (finish) {
            cancel();
            long totalSpeed = 0;
            // Keys run 0..size-1 because onSpeedSample inserts consecutive indices, so get(index)
            // reads every sample.
            for (int index = 0; index < samples.size(); index++) {
                totalSpeed += samples.get(index);
            }
            if (speedCallback != null) {
                if (samples.size() > 0) {
                    speedCallback.onFinish(totalSpeed / samples.size(), (totalSpeed / samples.size()) / 4);
                } else if (0 != byteSize) {
                    speedCallback.onFinish(byteSize, byteSize / 4);
                } else {
                    speedCallback.onFinish(0, 0);
                }
                // After this, later calls in the same run skip reporting, and a later start() runs
                // only the command because it checks this field.
                speedCallback = null;
                DelayedMessageScheduler.cancel(timeoutHandler, 1000);
            }
        }
    }

    /**
     * Can be called more than once. It aborts the request, sets cancelled so readStream and queued
     * failure posts stop, and removes the timeout message and every pending post, including
     * command output.
     */
    public void cancel() {
        if (activeCall != null) {
            activeCall.cancel();
        }

        cancelled = true;
        DelayedMessageScheduler.cancel(timeoutHandler, 1000);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * samples gets a fresh SparseArray rather than being cleared. The command runs on every call,
     * and the download runs only while a speed callback is set.
     */
    public void start() {
        this.sampleIndex = 0;
        this.currentSpeed = 0;
        this.cancelled = false;
        this.samples = new SparseArray<>();
        runCommand(pingCommand);

        if (speedCallback != null) {
            startDownload();
        }
    }

    /**
     * onProgress and onFinish receive a value and a quarter of it, as computed in onSpeedSample
     * and finish.
     */
    public interface SpeedCallback {
        void onStart();

        void onProgress(long curSpeed, long avgSpeed);

        void onFinish(long curSpeed, long avgSpeed);
    }

    public interface OutputCallback {
        void onOutput(String output);
    }

    /**
     * Runs one command and scans its standard output for the first line containing a decoded
     * marker. It keeps element 4 of that line after splitting it by a second decoded pattern.
     */
    public static class CommandTask implements Runnable {
        private final String command;
        private String result;
        private boolean success;

        public CommandTask(String command) {
            this.command = command;
        }

        public String getResult() {
            return result;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public void run() {
            Process process = null;
            try {
                // Runtime.exec(String) splits the string on whitespace into arguments.
                process = Runtime.getRuntime().exec(command);
                try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while (true) {
                        line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        if (line.contains(StringDecoder.decode(""))) {
                            // A line with fewer than five fields throws; the catch below prints it
                            // and result stays null.
                            setResult(line.split(StringDecoder.decode(""))[4]);
                            break;
                        }
                    }
                }
                // Called after reading stops, which may be before all output was consumed; exit
                // code 0 counts as success.
                setSuccess(process.waitFor() == 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    // Ends the process even when parsing broke off early or an exception occurred.
                    process.destroy();
                }
            }
        }
    }

    public final static class Builder {

        private static final String DEFAULT_DOWNLOAD_URL = StringDecoder.decode("");

        private static final String PING_PREFIX = StringDecoder.decode("");
        /**
         * 下载链接
         */
        private String downloadUrlValue = StringDecoder.decode("");
        /**
         * ping
         */
        private String pingHost = StringDecoder.decode("");
        private long timeoutMs = 1005000;
        private int sampleCountValue = 1000;
        private OutputCallback outputCallbackValue;
        private SpeedCallback speedCallbackValue;

        /**
         * Empty strings, zero numbers and null callbacks are skipped, so the tester keeps its own
         * null or 0. For example, setSampleCount(0) leaves sampleCount at 0, and the first
         * progress update then ends the test because 0 >= 0.
         */
        private void applyTo(SpeedTester speedTest) {
            if (!TextUtils.isEmpty(pingHost)) {
                // The command line is a decoded prefix followed by the host.
                speedTest.pingCommand = StringDecoder.decode("") + pingHost;
            }

            if (!TextUtils.isEmpty(downloadUrlValue)) {
                speedTest.downloadUrl = this.downloadUrlValue;
            }

            if (0 != this.sampleCountValue) {
                speedTest.sampleCount = this.sampleCountValue;
            }

            if (0 != this.timeoutMs) {
                speedTest.fileSize = this.timeoutMs;
            }

            if (null != outputCallbackValue) {
                speedTest.outputCallback = this.outputCallbackValue;
            }

            if (null != speedCallbackValue) {
                speedTest.speedCallback = this.speedCallbackValue;
            }
        }

        /**
         * 设置ping 输出 回调
         */
        public Builder setOutputCallback(OutputCallback outputCallback) {
            this.outputCallbackValue = outputCallback;
            return this;
        }

        /**
         * 设置速度回调
         */
        public Builder setSpeedCallback(SpeedCallback speedCallback) {
            this.speedCallbackValue = speedCallback;
            return this;
        }

        /**
         * Each call yields a new tester, so one Builder can produce several.
         */
        public SpeedTester build() {
            SpeedTester speedTest = new SpeedTester();
            applyTo(speedTest);
            return speedTest;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCountValue = sampleCount;
            return this;
        }

        public Builder setTimeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }


    }
}
