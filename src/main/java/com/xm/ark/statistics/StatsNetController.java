/*
 * Records statistics events through StatisticsReporter. recordEventAsync moves the work onto a
 * CommonCachedExecutors thread so that callers such as dispatchEvent return at once. saveEvent is
 * the synchronous path that the background task ends in. getFunName supplies BaseNetController
 * with a decoded name.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.StatisticsReporter;

/**
 * 站内事件上报（含广告逻辑事件，如：广告播放、广告失败等）
 */
public class StatsNetController extends BaseNetController {

    /**
     * StatisticsManager builds the only instance shown here, passing it the application context.
     */
    protected StatsNetController(Context context) {
        super(context);
    }

    /**
     * Runs on the caller's thread and uses the mContext held by BaseNetController to reach the
     * reporter.
     */
    public void saveEvent(String event, JSONObject eventInfo) {
        StatisticsReporter.getInstance(mContext).report(event, eventInfo);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    /**
     * The lambda captures a reference to eventInfo, so changes the caller makes to it after this
     * call can show up in what is recorded.
     */
    public void recordEventAsync(final String event, final JSONObject eventInfo) {
        CommonCachedExecutors.runInThread(() -> recordEvent(event, eventInfo));
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * This is the body of the background task, and all it does is call saveEvent on the worker
     * thread.
     */
    private void recordEvent(String event, JSONObject eventInfo) {

        saveEvent(event, eventInfo);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
