/*
 * Requests an OAID from the cn.shuzilm SDK and hands it to an OaidCallback, racing the SDK against
 * a timer. fetch arms the timer on the main looper, initialises and configures the SDK, then
 * queries it from a worker thread 200 ms later. The SDK listener cancels the timer, while the
 * timer path nulls the callback, so an SDK answer arriving after a timeout reaches no one. fetch
 * keeps its timer in fields, so each instance serves one fetch call.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class OaidFetcher {

    public interface OaidCallback{
        void OnOAIDAvalid(@NonNull String oaid);
        void OnError(int e);
    }

    /**
     * Both are set by fetch and cleared by the SDK listener; a null handler means the timer is
     * already cancelled.
     */
    private Handler handler;
    private Runnable timeoutTask;

    private OaidCallback callback;

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    private void onTimeout() {// callback的置空保证了只有触发一次。超时触发，只触发onerror，其他不触发
        if (callback == null) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        // Code 500 marks a timeout; OaidHelper.reportResult maps it and may record a retry from
        // it.
        callback.OnError(500);

        StringDecoder.decode("");
        callback = null;

        for (int i = 0; i < 10; i++) {}
    }

    public void fetch(final Context context, String appKey) {

        // The timer runs 3000 ms from now, but the SDK query starts only after a 200 ms delay, so
        // the SDK has about 2.8 s to answer.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeoutTask = () -> {
            onTimeout();
        }, 3 * 1000);

        Main.init(context, appKey);

        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(final String oaid) {

                        if (handler != null) {// 成功、失败的回调都先消除handler、timeoutTTask
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }

                        // An empty id or one of three fixed values counts as failure and is
                        // reported with code -1; anything else is passed on as the OAID.
                        if (TextUtils.isEmpty(oaid) || StringDecoder.decode("").equals(oaid)
                                || StringDecoder.decode("").equals(oaid)
                                || StringDecoder.decode("").equals(oaid)) {
                            String logText = StringDecoder.decode("") + oaid;

                            // OnError
                            if (callback != null) {
                                callback.OnError(-1);
                            }
                        } else {
                            String logText = StringDecoder.decode("") + oaid;

                            if (callback != null) {
                                callback.OnOAIDAvalid(oaid);
                            }
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, 200L);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
