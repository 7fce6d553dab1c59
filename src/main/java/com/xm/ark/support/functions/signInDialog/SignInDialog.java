/*
 * Runs as an Activity styled as a sign-in reward dialog. onCreate finds the views, registers with
 * EventBus, reads a SignInDialogBean and a SceneAdPath from the Intent, binds the reward and
 * sign-in views, and then starts the double-reward, banner, close and rewarded-video AdWorkers,
 * all of which share that ad path. A streak value from 1 to 3 switches the dialog into three-day
 * mode; any other value gives the seven-day view with a countdown on the "more" button. Clicks
 * arrive in onClick, and the @Subscribe handlers react on the main thread to sign-in, close-ad and
 * award events.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The Activity is its own click listener for the double, more and video buttons, and for the close
 * button in three-day mode.
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String placeholderTag = StringDecoder.decode("");
    /**
     * parseIntent reads CONFIG_STRING first as JSON text and then CONFIG_JSON_OBJECT as a
     * Serializable bean; CONFIG is not read anywhere in this class.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Each ad position id is passed to buildAdRequest for exactly one of the four workers.
     */
    private static final String doubleAdPosition = StringDecoder.decode("");
    private static final String bannerAdPosition = StringDecoder.decode("");
    private static final String closeAdPosition = StringDecoder.decode("");
    private static final String rewardAdPosition = StringDecoder.decode("");
    private Context context;
    private RelativeLayout dialogContent;
    private TickerView rewardTicker;
    /**
     * This flag is set only by the double worker's onAdLoaded, and onClick shows the double ad
     * only while it is true.
     */
    private boolean doubleAdReady;
    /**
     * When this is true, leaving the dialog goes through the controller's hasShowCloseAd instead
     * of finishing at once.
     */
    private boolean closeAdReady;
    private ImageView headImage;
    private TextView doubleButton;
    private Button moreButton;
    private LinearLayout adLayout;
    private TextView videoAdButton;
    private View animationView;
    /**
     * Each worker is created lazily: its load method returns early while the field is non-null,
     * and onDestroy nulls the field again.
     */
    private AdWorker doubleAdWorker, bannerAdWorker, closeAdWorker;
    private AdWorker videoAdWorker;
    private boolean videoAdReady;

    /**
     * 签到三天得红包时候相关
     */
    /**
     * 三天签到标识
     */
    private int signStreak = 0;
    /**
     * Index 0 is a placeholder so that day i maps to signPointIds[i]; the day loop only reads
     * indexes 1 to 6, and the day-7 gift icon is looked up directly.
     */
    private int[] signPointIds = {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    /**
     * Holds only the text points for streak days 1 and 2, because day 3 is the red-pack image
     * iv_sign_3day_point3.
     */
    private int[] threeDayPointIds = {R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};
    /**
     * Set to 4 by startCountdown and lowered once per second; the more button acts only when this
     * is at or below 0. In three-day mode the countdown never starts, so the value stays 0.
     */
    private int countdownSeconds = 0;
    private Timer countdownTimer;
    private Handler uiHandler;
    private SignInDialogBean signInData;
    /**
     * Attached to every SceneAdRequest built by buildAdRequest.
     */
    private SceneAdPath adPath;

    /**
     * 三天签到模式
     */
    private boolean isThreeCountSign() {
        // Treats a streak of 1 to 3 as three-day mode; 0 (the default, which is also kept when
        // parsing fails) or anything above 3 gives the normal seven-day view.
        if (signStreak > 0 && signStreak <= 3) {
            return true;
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A JSON string takes precedence over a serialized bean. If neither extra is present, a
        // toast is shown and signInData stays null, and bindData then finishes the Activity.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInData = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // When no ad path is passed, an empty SceneAdPath is used so that buildAdRequest never
        // receives null.
        Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcelable != null) {
            adPath = ((SceneAdPath) adPathParcelable);
        } else {
            adPath = new SceneAdPath();
        }
        // A null bean, a null count or a non-numeric count throws here; the exception is swallowed
        // and signStreak keeps 0, which means normal mode.
        try {
            signStreak = Integer.valueOf(signInData.getSign3WithCount());
        }catch (Exception e){}
    }

    /**
     * 开启3s定时器，轮询，更新按钮信息
     */
    private void startCountdown() {
        // The task runs at once and then every second. The ticks show 3, 2 and 1, and at 0 they
        // set the final text and cancel, which takes about three seconds in all.
        countdownSeconds = 4;

        countdownTimer = new Timer();
        // The Handler is created on the calling main thread so that its posts reach the UI thread,
        // because the TimerTask runs on the Timer's own thread and must not touch views.
        uiHandler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The value is decremented on the timer thread, while updateCountdownText and
                // onClick read it on the main thread.
                countdownSeconds--;
                uiHandler.post(() -> updateCountdownText());
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void updateCountdownText() {
                if (countdownSeconds <= 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    // The check is needed because onDestroy may already have cancelled the timer
                    // and nulled the field.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                }
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        countdownTimer.schedule(task, 0, 1000);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private void initDoubleAdWorker() {
        // Three-day mode never offers a double reward, so no worker is created.
        if (isThreeCountSign()) {
            return;
        }
        // The worker is created only once, and only when the bean asks for the double option.
        if (doubleAdWorker == null && signInData != null && signInData.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPosition), null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The double button becomes visible only after the ad is loaded, so it cannot
                    // be tapped without an ad to show.
                    doubleAdReady = true;
                    setDoubleButtonVisible(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Hiding the button stops a second doubling. The progress dialog opened here
                    // is closed by handleEvent when the matching SignInDataEvent arrives.
                    setDoubleButtonVisible(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                    if(67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            doubleAdWorker.restartLoad();
        }
    }

    private void bindData() {
        // A missing bean ends the dialog at once, because every view below reads from it.
        if (signInData == null) {
            finish();
            return;
        }
        // The ticker first gets, with false, a text formatted from 0 using a pattern that embeds
        // the reward's digit count (3 for a reward of 588), and then it gets the reward itself.
        String sign = String.valueOf(signInData.getReward());
        String str = StringDecoder.decode("") + sign.length() + StringDecoder.decode("");
        rewardTicker.setText(String.format(str, 0), false);
        rewardTicker.setText(sign);
        TextView unit = findViewById(R.id.general_winning_unit1);
        // When the bean has no unit, RewardTextUtils fills in the placeholder in the view's
        // existing text.
        if (this.signInData.getRewardUnit() != null) {
            unit.setText(this.signInData.getRewardUnit());
        } else {
            RewardTextUtils.replaceTextPlaceholder(unit);
        }
        // This uses the same 1-to-3 range as isThreeCountSign to choose between the two layouts.
        if (signStreak > 0 && signStreak <= 3) {
            //three count days sign
            showThreeCountView();
        } else {
            showSignInViews();
        }
        startTranslateAnimation();
        // The window name is tracked as an event only when it is non-empty.
        if (!TextUtils.isEmpty(this.signInData.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).trackSimpleEvent(this.signInData.getWindowName());
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadCloseAd() {
        // The close ad is loaded only once, while onClick decides whether to use it by checking
        // closeAdReady.
        if (closeAdWorker != null) {
            return;
        }
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPosition), null, new AdListener() {
            @Override
            public void onAdLoaded() {
                closeAdReady = true;
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                // The dialog content was hidden in showCloseAdEvent, so closing this ad ends the
                // Activity.
                finish();
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        closeAdWorker.restartLoad();
    }

    /**
     * Builds a JSON payload with one fixed pair, adds a second pair for one particular mode, and
     * sends it with requestQzxStatistics. Any exception is swallowed so that reporting never
     * interrupts onCreate or a click.
     */
    private void reportQzxStatistics(String mode) {
        try {
            JSONObject rewardJson = new JSONObject();
            rewardJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (mode.equals(StringDecoder.decode(""))) {
                rewardJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(mode, rewardJson);
        } catch (Exception e) {
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private void reportThreeCountEvent(String eventName, String msub) {
        // Does nothing outside three-day mode, so callers in the normal flow can call it without
        // checking first.
        if (signStreak > 0 && signStreak <= 3) {
            JSONObject rewardJson = new JSONObject();
            try {
                rewardJson.put(StringDecoder.decode(""), signStreak);
                rewardJson.put(StringDecoder.decode(""), eventName);
                rewardJson.put(StringDecoder.decode(""), msub);
                // The JSON with the streak, event name and msub is embedded in a format pattern
                // and handed to AdLauncher.launchFromJson.
                String params = String.format(StringDecoder.decode(""), rewardJson.toString());
                AdLauncher.launchFromJson(SignInDialog.this, params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
    }

    private void setAdLayoutVisible(final int visible) {
        // Routing through runOnUiThread lets the ad listener callbacks call this whatever thread
        // they run on; 0 means GONE and any other value means VISIBLE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private SceneAdRequest buildAdRequest(String adLocationId) {
        // Every worker shares the one adPath read from the Intent.
        SceneAdRequest adRequest = new SceneAdRequest(adLocationId);
        adRequest.setAdPath(adPath);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adRequest;
    }

    private void loadBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner is rendered into xmSceneAdContainer through the worker params.
        adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPosition), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // onDestroy nulls this field, so a load that completes after destruction shows
                // nothing.
                if (bannerAdWorker != null) {
                    bannerAdWorker.showAd(SignInDialog.this);
                    // The banner is shown together with its background animation.
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // When the banner is closed or fails to show, the whole ad area is collapsed.
                setAdLayoutVisible(0);
                if(Math.floorDiv(12 , 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                setAdLayoutVisible(0);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClicked() {
                // A banner click is recorded through trackClick with the reward, source and title
                // of the bean.
                trackClick(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode("");
                String strMessage = StringDecoder.decode("") + msg;
                // If the banner load fails, the ad area is collapsed just as it is when the ad
                // closes.
                setAdLayoutVisible(0);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        bannerAdWorker.restartLoad();
    }

    private void loadVideoAd() {
        if (videoAdWorker != null) {
            return;
        }
        videoAdWorker = new AdWorker(this, buildAdRequest(rewardAdPosition), null, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The video button does not depend on this flag for its visibility; onClick checks
                // the flag and shows a toast when no ad is ready.
                videoAdReady = true;
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardFinish() {
                // The button is hidden on the UI thread before the award is requested, and
                // showJddAward then handles the award result.
                runOnUiThread(() -> hideVideoAdButton());
                SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void hideVideoAdButton() {
                videoAdButton.setVisibility(View.GONE);
                if(Math.floorDiv(12 , 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

        });
        videoAdWorker.restartLoad();
    }

    private void showSignInViews() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        // The title image shows success when the bean offers doubling, and the plain title
        // otherwise.
        if (signInData.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }
        TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
        // The colour spans use fixed character offsets into the formatted text: index 2, index 8,
        // and the rmb amount from index 11 over its length (11 to 15 for "12.5"). They stay
        // correct only while the pattern and the day number keep these positions, since setSpan
        // rejects ranges past the text's end.
        if (signInData.getSignDay() != 7) {
            ForegroundColorSpan dayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan todayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(String.format(
                    Locale.CHINA, StringDecoder.decode(""),
                    signInData.getSignDay(), 7,
                    signInData.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + signInData.getRmb() + StringDecoder.decode("")));
            spannableString.setSpan(dayColor, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(todayColor, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInData.getRmb() != null) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 11,
                        11 + (signInData.getRmb().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            // On day 7 a single character, at index 5, is coloured.
            ForegroundColorSpan todayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(String.format(
                    Locale.CHINA, StringDecoder.decode(""), 7));
            spannableString.setSpan(todayColor, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signInTxt.setText(spannableString);
        }


        // Days up to signDay are lit; for example, signDay 4 lights points 1 to 4 and leaves 5 and
        // 6 dim. Day 7 is the gift icon handled below.
        for (int i = 1; i <= 6; i++) {
            TextView pointText = findViewById(signPointIds[i]);
            pointText.setText(String.valueOf(i));
            if (signInData.getSignDay() >= i) {
                pointText.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                pointText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                pointText.setTextColor(Color.parseColor(StringDecoder.decode("")));
                pointText.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        final ImageView giftIcon = findViewById(R.id.sign_point7);
        // When a red-pack URL is given, the image is loaded asynchronously into the gift icon.
        // Otherwise the icon shows an opened gift on day 7 and a closed gift before that.
        if (signInData.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInData.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftIcon != null) {
                        giftIcon.setImageBitmap(loadedImage);
                    }
                    if(67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            if (signInData.getSignDay() == 7) {
                giftIcon.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                giftIcon.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }
        // Only the seven-day view starts the countdown, so the more button waits about three
        // seconds here but not in three-day mode.
        startCountdown();
        if(Math.floorDiv(12 , 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private void trackClick(String adName) {
        // Sends the ad name together with the bean's reward, coin source and title as a single map
        // event.
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), adName);
        properties.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        properties.put(StringDecoder.decode(""), signInData.getCoinFrom());
        properties.put(StringDecoder.decode(""), signInData.getFromTitle());
        StatisticsManager.getInstance(this).trackMapEvent(StringDecoder.decode(""), properties);
        for(int i = 0;i<10;i++){
        }
    }

    private void setDoubleButtonVisible(final int visibility) {
        // Calls made in three-day mode are ignored, which keeps the double button out of that
        // layout.
        if (isThreeCountSign()) {
            return;
        }
        doubleButton.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 三天签到模式
     */
    private void showThreeCountView() {
        // Reports the view being shown with an empty msub; this is always in three-day mode,
        // because bindData calls this only for a streak of 1 to 3.
        reportThreeCountEvent(StringDecoder.decode(""), "");
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
        headImage.setImageResource(signStreak == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success
                : R.mipmap.sceneadsdk_signin_title_sign);
        videoAdButton.setVisibility(View.VISIBLE);
        String subTitle = StringDecoder.decode("");
        // The video button text uses the scene's reward unit when one is set and falls back to a
        // fixed text when it is empty.
        if (AdCoreManager.getSceneParams() != null) {
            subTitle = AdCoreManager.getSceneParams().getRewardUnit();
        }
        videoAdButton.setText(String.format(StringDecoder.decode(""),
                TextUtils.isEmpty(subTitle) ? StringDecoder.decode("") : subTitle));
        TextView t3Txt = findViewById(R.id.sceneadsdk_signInTxt);
        // On the third day the completed text is shown, the more button is relabelled, and the
        // close button is revealed; this is the only place that button gets its click listener.
        if (signStreak == 3) {
            String htm = StringDecoder.decode("");
            t3Txt.setText(Html.fromHtml(htm));
            moreButton.setText(StringDecoder.decode(""));
            View closeBtn = findViewById(R.id.iv_dialog_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this);
        } else {
            t3Txt.setTextSize(13);
            t3Txt.setText(Html.fromHtml(String.format(StringDecoder.decode(""),
                    signStreak)));
        }
        // A streak of 2 lights both points and a streak of 1 lights only the first.
        for (int i = 0; i < threeDayPointIds.length; i++) {
            TextView point = findViewById(threeDayPointIds[i]);
            point.setText(String.valueOf(i + 1));
            try {
                if (signStreak >= (i + 1)) {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageView redpack = findViewById(R.id.iv_sign_3day_point3);
        // The third slot shows the opened red pack only once the streak reaches 3.
        if (signStreak == 3) {
            redpack.setBackgroundResource(R.mipmap.scenesdk_open_5rmb_redpack);
        } else {
            redpack.setBackgroundResource(R.mipmap.scenesdk_signin_5yuan_award);
        }
        // The red pack pulses around its centre between 0.9 and 1.2 scale, 300 ms each way, and
        // repeats without end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        redpack.setAnimation(scaleAnimation);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private void startTranslateAnimation() {
        // Moves animationView vertically from one parent height above to one parent height below
        // over 1.2 s; fillAfter keeps it at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        animationView.startAnimation(translateAnimation);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through this override, so the dialog always closes without a
        // transition animation.
        overridePendingTransition(0, 0);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent signInDataEvent) {
        if (signInDataEvent == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // what 1 is the doubling result: the ticker shows twice the base reward (50 becomes 100)
        // and the more button is relabelled. what 2 only closes the progress dialog, and other
        // values are ignored.
        switch (signInDataEvent.getWhat()) {
            case 1:
                // In three-day mode there is no double worker, so a doubling result is ignored.
                if (isThreeCountSign()) {
                    if(67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                ((BaseActivity) context).hideDialog();
                rewardTicker.setText(String.valueOf(signInData.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a streak of 3 the more button reports, launches a fixed JSON action and finishes
        // without waiting. Otherwise clicks are ignored until the countdown reaches 0.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (signStreak == 3) {
                reportThreeCountEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                AdLauncher.launchFromJson(this,
                        StringDecoder.decode(""));
                finish();
            } else {
                if (countdownSeconds <= 0) {
                    // A loaded close ad is requested through the controller and shown by
                    // showCloseAdEvent; without one, the dialog finishes at once.
                    if (closeAdReady) {
                        SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxStatistics(StringDecoder.decode(""));
                    trackClick(StringDecoder.decode(""));
                    reportThreeCountEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        // When no double ad is loaded, a no-ad tip is shown and the dialog stays open.
        if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackClick(StringDecoder.decode(""));
            StatisticsManager.getInstance(SignInDialog.this).
                    trackEventWithExtras(signInData.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        if (v.getId() == R.id.sceneAdSd_video_ad_btn) {
            trackClick(StringDecoder.decode(""));
            StatisticsManager.getInstance(SignInDialog.this).
                    trackEventWithExtras(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // The video ad is shown only once it is loaded; otherwise a toast is shown, and the
            // click is reported in both cases.
            if (videoAdReady && videoAdWorker != null) {
                videoAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
            }
            reportThreeCountEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The close button leaves the dialog the same way the more button does, through the close
        // ad when one is ready.
        if (v.getId() == R.id.iv_dialog_close_btn) {
            if (closeAdReady) {
                SignInDialogController.getIns(SignInDialog.this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportThreeCountEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Passes the click to the SensorsData auto-track helper after all branches have run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: views must be found before bindData uses them, EventBus must
        // be registered before any controller call, and parseIntent must fill signInData and
        // signStreak before bindData and initDoubleAdWorker read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        // Both flags start false, and only the onAdLoaded callbacks set them.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker uses a typeface loaded from the app's assets.
        Typeface creditFont = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(creditFont);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(SignInDialog.this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(SignInDialog.this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(SignInDialog.this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animationView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        parseIntent();
        bindData();
        initDoubleAdWorker();
        loadBannerAd();
        loadCloseAd();
        loadVideoAd();
        reportQzxStatistics(StringDecoder.decode(""));
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker gets load() called and its reference nulled, and the banner callback relies
        // on that null to skip late loads.
        if (doubleAdWorker != null) {
            doubleAdWorker.load();
            doubleAdWorker = null;
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.load();
            bannerAdWorker = null;
        }
        if (videoAdWorker != null) {
            videoAdWorker.load();
            videoAdWorker = null;
        }
        if (closeAdWorker != null) {
            closeAdWorker.load();
            closeAdWorker = null;
        }
        // Cancelling the timer stops further posts that would update views after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Pairs with the register call in onCreate, so no events are delivered to a destroyed
        // dialog.
        EventBus.getDefault().unregister(this);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed so the dialog can't be dismissed with it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Keys other than back get the default handling.
        boolean returnBoolean = super.onKeyDown(keyCode, event);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnBoolean;

    }

    /**
     * Called when the banner loads; it reveals the ad background and plays its animation resource.
     */
    public void openFlowAdAnimation() {
        View bg = findViewById(R.id.sceneAdSd_ad_bg);
        bg.setVisibility(View.VISIBLE);
        Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        bg.startAnimation(translateAnimation);
        if(Math.floorDiv(12 , 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent adEvent) {
        if (adEvent == null) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // what 1 shows the close ad only when isShow is 1, the ad is loaded and the worker still
        // exists. The content is made INVISIBLE, keeping its layout space, and onAdClosed then
        // finishes. Every other outcome of what 1 or 2 finishes at once.
        if (adEvent.getWhat() == 1) {
            if (adEvent.getData().getIsShow() == 1 && closeAdReady) {
                if (closeAdWorker != null) {
                    closeAdWorker.showAd(this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (adEvent.getWhat() == 2) {
            finish();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent marketDataEvent) {
        if (marketDataEvent == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // what 3 shows a failure toast. what 2 carries the award: a null result shows a toast, a
        // streak of 3 shows the coins in a toast, and otherwise the ticker shows base reward plus
        // coins (30 + 20 = 50), always counted from the bean's reward.
        switch (marketDataEvent.getWhat()) {
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                SignInJddAwardBean result = marketDataEvent.getData();
                if (result == null) {
                    ToastUtils.showSingleToast(SignInDialog.this, StringDecoder.decode(""));
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return;
                }
                int coinCount = result.getCoinCount();
                if (signStreak == 3) {
                    String tip = StringDecoder.decode("");
                    ToastUtils.showSingleToast(SignInDialog.this, String.format(tip, coinCount));
                } else {
                    rewardTicker.setText(String.valueOf(signInData.getReward() + coinCount));
                }
                break;
            default:
                break;
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
