/*
 * Shows a dialog-style activity with a coin amount, an optional countdown and a banner ad. Callers
 * start it through open, which puts the coin count, a time in milliseconds and an ad path into the
 * intent. onCreate reads these back, starts the countdown only when the time is positive, falls
 * back to an empty SceneAdPath, and then loads the banner. Ad callbacks hide the ad area through
 * setAdLayoutVisible, which switches to the UI thread. The close button finishes the activity, the
 * other button opens a launch page with a JSON payload built from the ad path, and onDestroy
 * cancels the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so both buttons registered in onCreate are handled by
 * onClick and told apart by view id.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener{

    private static final String ENCRYPTSTR = StringDecoder.decode("");
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");
    private static final String sceneId = StringDecoder.decode("");

    /**
     * Hidden again when the ad fails to load, fails to show or is closed, so an empty ad frame is
     * not left on screen.
     */
    private LinearLayout adLayout;
    private TickerView tickerView;
    /**
     * Created lazily by loadBannerAd, and the null check there keeps a second AdWorker from being
     * built for this activity.
     */
    private AdWorker adWorker;

    private TextView tipText;

    /**
     * Duration in milliseconds read from the intent, and 0 when the extra is absent, in which case
     * no countdown runs.
     */
    private long remainingTime;
    private CountDownTimer countDownTimer;
    /**
     * Based on elapsedRealtime, so changes to the wall clock do not move it.
     */
    private long deadline;

    /**
     * Set in onCreate before loadBannerAd runs, because the ad request and the more button both
     * read it.
     */
    private SceneAdPath adPath ;

    // 0 hides the ad layout, any other value shows it
    private void setAdLayoutVisible(int visible) {
        // Ad listener callbacks call this method, so the visibility change is posted to the UI
        // thread instead of touching the view from the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the worker only once and puts the banner into the xmSceneAdContainer view, which lies
     * inside the layout that setAdLayoutVisible toggles.
     */
    private void loadBannerAd() {
        if (adWorker == null) {
            ViewGroup adContainer = findViewById(R.id.xmSceneAdContainer);
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            // The request pairs the fixed scene id with the path taken from the intent, so adPath
            // must already be assigned when this runs.
            adWorker = new AdWorker(this, new SceneAdRequest(sceneId, adPath), adWorkerParams, new AdListener() {
                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    String extra = StringDecoder.decode("") + msg;
                    // A load failure hides the whole ad layout, not just the inner container.
                    setAdLayoutVisible(0);
                    if (0x4000000>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {

                        // The banner is shown in this activity as soon as loading succeeds, with
                        // no separate show call needed elsewhere.
                        adWorker.showAd(JddFirstDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (0x4000000>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if (Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    if (0x4000000>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Loading starts only after the listener is attached, so none of the callbacks above
            // can be missed.
            adWorker.restartLoad();
        }
    }

    private void startCountdown(long millisInFuture){
        deadline = SystemClock.elapsedRealtime() + millisInFuture;

        // Ticks once every 1000 ms, and each tick rewrites the tip text with the time left.
        countDownTimer = new CountDownTimer(millisInFuture,1000){

            @Override
            public void onTick(long l) {
                // Hours are not reduced modulo 24, so 26 hours shows as 26. For example, l =
                // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
                long hours = TimeUnit.MILLISECONDS.toHours(l);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(l);
                minutes %= 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(l);
                seconds %= 60;
                // A fixed locale is passed so that the numbers format the same way whatever locale
                // the device uses.
                tipText.setText(String.format(Locale.CHINA,StringDecoder.decode(""), hours, minutes, seconds));
                if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onFinish() {
                if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        }.start();
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Entry point for other code. The three extras written here are the ones onCreate reads back
     * by the same keys.
     */
    public static void open(Context context,int userGetCoin,long time,SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(JddFirstDialog.USER_GET_COIN, userGetCoin);
        intent.putExtra(JddFirstDialog.USER_TIME, time);
        intent.putExtra(StringDecoder.decode(""),adPath);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context, where Android requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close button just finishes the activity, and onDestroy then cancels the timer.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        }else if (v.getId() == R.id.sceneAdSd_more_btn) {

            try {
                // Builds an outer object holding one fixed pair and a nested object with the
                // entrance and source of adPath, then hands its string form to openLaunchPage. If
                // a JSONException occurs, the stack trace is printed and no page opens.
                JSONObject sensorOtherObj = new JSONObject();

                sensorOtherObj.put(StringDecoder.decode(""),StringDecoder.decode(""));
                JSONObject currentPageObj = new JSONObject();
                currentPageObj.put(StringDecoder.decode(""),adPath.getActivityEntrance());
                currentPageObj.put(StringDecoder.decode(""),adPath.getActivitySource());
                sensorOtherObj.put(StringDecoder.decode(""),currentPageObj);
                AdCoreManager.openLaunchPage(this,sensorOtherObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Click tracking runs for every click, whichever branch was taken above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipText = findViewById(R.id.sceneadsdk_show_tip);

        // A custom font loaded from assets is applied to the ticker showing the coin amount.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        // Fills in the placeholder text of the unit label next to the coin amount.
        RewardTextUtils.replaceTextPlaceholder(findViewById(R.id.general_winning_unit1));

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, the ticker shows 0.
            int userGetCoin = intent.getIntExtra(USER_GET_COIN,0);
            tickerView.setText(String.valueOf(userGetCoin));
            remainingTime = intent.getLongExtra(USER_TIME,0);
            // A zero or negative time starts no timer and leaves the tip text as the layout
            // defines it.
            if (remainingTime>0){
                startCountdown(remainingTime);
            }
            Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
            if(parcelableExtra!=null){
                adPath = (SceneAdPath) parcelableExtra;
            }else{
                adPath = new SceneAdPath();
            }
        } else {
            finish();
        }

        // Placed after the intent is read so that the ad request is built with the real adPath.
        loadBannerAd();

        for (int i =0;i<10;i++)
        {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.load();
        }

        // Cancelling stops further ticks from writing into the views of a destroyed activity, and
        // the null check covers the case where no countdown was started.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if (0x4000000>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
