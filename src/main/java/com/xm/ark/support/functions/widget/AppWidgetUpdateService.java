/*
 * Background service that records widget click analytics and can refresh widgets on a timer.
 * onStartCommand reads a click type, a target activity name and a flag from the intent extras. For
 * a 1x1 or 3x1 click it records a paired statistics event and a log line. updateHandler redraws
 * all NewAppWidget instances every 3 seconds once a message with what 1 is posted to it, and
 * onDestroy removes pending messages to end that loop.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {

    /**
     * These extra keys and type values must match the ones used by whatever builds the click
     * intents for this service.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");

    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");

    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");

    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");

    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * Records a fixed key/value event pair through StatisticsManager and a log line under
     * NewAppWidget's tag.
     */
    private void trackOneByOneClick(String fullName, boolean startDefaultActivity) {
        StatisticsManager.getInstance(this).trackPairEvent(
                StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void trackThreeByOneClick(String fullName, boolean startDefaultActivity) {
        StatisticsManager.getInstance(this).trackPairEvent(
                StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built during field initialisation with the no-argument constructor, so it runs on the looper
     * of the thread that constructs the service.
     */
    private Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each what-1 message redraws the widgets and posts another one 3000 ms later, so one
            // message starts an endless refresh chain; posting a second message starts a second,
            // parallel chain.
            if(msg.what == 1){
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1,3000);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Removing the queued what-1 message breaks the chain; otherwise the handler would keep
        // redrawing widgets after the service is destroyed.
        updateHandler.removeMessages(1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The Sensors Data hook reports the start command before the extras are handled.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");
        // the system may restart the service with a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if(bundle != null){
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivity = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // A missing flag is read as false.
            boolean startDefault = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // Calling equals on the constant means a missing type just matches neither branch.
            if(TYPE_1X1_CLICK.equals(type)){
                //1x1
                trackOneByOneClick(targetActivity, startDefault);
            }else if(TYPE_3X1_CLICK.equals(type)){
                //3x1
                trackThreeByOneClick(targetActivity, startDefault);
            }
        }
        // Service's default result is START_STICKY, which is why the system may restart this
        // service with a null intent.
        int result = super.onStartCommand(intent, flags, startId);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        for (int i = 0; i < 10; i++) {}
        // Returning null means the service can only be started, never bound to an interface.
        return null;
    }
}
