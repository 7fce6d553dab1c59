/*
 * Runs a sign-in reward popup as an activity. onCreate reads a serialized sign-in bean and an ad
 * path from the launch intent and fills one of two layouts: a three-day sign view, or a thirty-day
 * view with a new-user or returning-user variant. It then loads three ad workers that share the ad
 * path: a rewarded ad that doubles the reward, a banner placed into the ad container, and an ad
 * shown when the user closes the popup. Doubling is a round trip: the rewarded ad finishes, a
 * loading dialog opens, the controller posts the request, and the result comes back as a
 * SignInDataEvent on the main thread, where handleEvent closes the dialog and updates the view.
 * The "more" button only closes the popup after a four-second countdown, and the back key is
 * swallowed. onDestroy releases the ad workers, the timer and the EventBus registration.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The activity is its own click listener for every button it wires up, and onClick tells them
 * apart by view id.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String emptyTag = StringDecoder.decode("");
    public final static String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra key that parseIntent reads the serialized QzxSignInDialogBean from.
     */
    public final static String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public final static String CONFIG_STRING = StringDecoder.decode("");
    /**
     * Ad scene id used by loadDoubleRewardAd for the reward-doubling ad.
     */
    private static final String doubleAdScene = StringDecoder.decode("");
    /**
     * Ad scene id used by loadBannerAd for the banner ad.
     */
    private static final String bannerAdScene = StringDecoder.decode("");

    /**
     * Created once by loadDoubleRewardAd (its null check stops a second creation) and destroyed in
     * onDestroy.
     */
    private AdWorker doubleRewardAdWorker;
    /**
     * Created in startCountdown, so it is bound to the looper of the thread that calls it, which
     * is the main thread from onCreate.
     */
    private Handler uiHandler;
    /**
     * Set by the close ad's onAdLoaded; the close button shows that ad only when this is true,
     * otherwise it finishes directly.
     */
    private boolean closeAdLoaded;
    private AdWorker closeAdWorker;

    private SceneAdPath adPath;

    private QzxSignInDialogBean signInBean;
    private AdWorker bannerAdWorker;
    private TextView doubleButton;
    /**
     * Set when the double ad loads; both the double button and the three-day sign button check it
     * before calling showAd.
     */
    private boolean doubleAdLoaded;
    private Button moreButton;
    /**
     * Cancelled either when the countdown reaches zero or in onDestroy, whichever comes first.
     */
    private Timer countdownTimer;
    private LinearLayout adLayout;
    /**
     * Decremented once per timer tick starting at delay 0, so the ticks give 3, 2, 1, 0 at about 0
     * s, 1 s, 2 s and 3 s; the more button works from the fourth tick on.
     */
    private int countdownSeconds = 4;
    private TickerView rewardTicker;
    /**
     * Set to this in onCreate; it is cast to BaseActivity for showDialog and hideDialog, and
     * passed to the controllers and AdLauncher.
     */
    private Context context;

    /**
     * Reads the bean and the ad path from the launch intent; it must run before bindSignInData and
     * the ad loaders, which read both fields.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // Only a toast is shown here; signInBean stays null, and bindSignInData then finishes
            // the activity.
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            // Falls back to an empty path, so applyAdPath never puts a null path on a request.
            adPath = new SceneAdPath();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    /**
     * Sends one map event built from the given action plus the bean's reward, coin source and
     * source title; signInBean must be non-null here or the getters throw.
     */
    private void reportSignInEvent(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), action);
        params.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        params.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        params.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).trackMapEvent(StringDecoder.decode(""), params);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    private void loadDoubleRewardAd() {
        // Loads only when the bean asks for a double option, and only once per activity because
        // the worker is reused.
        if (signInBean != null && signInBean.isShowDouble() && doubleRewardAdWorker == null) {
            SceneAdRequest loadAdParams = new SceneAdRequest(doubleAdScene);
            applyAdPath(loadAdParams);

            doubleRewardAdWorker = new AdWorker(this, loadAdParams, null, new AdListener() {

                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    // Shows the double button and the three-day sign button only once an ad is
                    // ready to play.
                    updateSignButtons(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        return;
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + msg;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the reward, both buttons are hidden so the reward can't be doubled
                    // twice, and a loading dialog stays open until handleEvent receives the
                    // controller's SignInDataEvent and calls hideDialog.
                    updateSignButtons(0);
                    ((BaseActivity) context).showDialog();
                    // The outcome of this request comes back asynchronously as a SignInDataEvent
                    // handled in handleEvent.
                    SignInDialogController.getIns(context).postDouble();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        return;
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                        return;
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
            });
            // Starts the load; from here on the listener callbacks above drive the buttons and the
            // double flow.
            doubleRewardAdWorker.restartLoad();
        }
    }

    /**
     * Creates the banner worker once, with the xmSceneAdContainer view as its banner container,
     * and shows the ad as soon as it loads.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams workerParams = new AdWorkerParams();
            workerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest loadSplashAdParams = new SceneAdRequest(bannerAdScene);
            applyAdPath(loadSplashAdParams);

            bannerAdWorker = new AdWorker(this, loadSplashAdParams, workerParams, new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // showAd renders into the container given through workerParams, not into a
                        // new window.
                        bannerAdWorker.showAd(QzxSignInDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        return;
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        return;
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + msg;
                    // A failed banner hides the whole ad layout instead of leaving an empty gap;
                    // onAdClosed and onAdShowFailed below do the same.
                    setAdLayoutVisibility(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }

                @Override
                public void onAdClicked() {
                    // A banner click is also recorded as a sign-in event, so it needs signInBean
                    // to be set.
                    reportSignInEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisibility(0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        return;
                    }
                }

                @Override
                public void onVideoFinish() {
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                        return;
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisibility(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
            });
            bannerAdWorker.restartLoad();
        }
    }


    /**
     * Every request made by the three loaders gets the same adPath, the one taken from the intent
     * or the empty fallback.
     */
    private void applyAdPath(SceneAdRequest loadAdParams) {
        loadAdParams.setAdPath(adPath);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Any 0 argument hides the ad layout (GONE) and any other value shows it; the change is posted
     * through runOnUiThread so ad callbacks can call it from any thread.
     */
    private void setAdLayoutVisibility(int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    /**
     * Prepares the ad shown when the user closes the popup; either its close or its show failure
     * ends the activity.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest loadAdParams = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(loadAdParams);
            closeAdWorker = new AdWorker(this, loadAdParams, null, new AdListener() {

                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                        return;
                    }
                }

                @Override
                public void onAdClosed() {
                    // The close button hands control to this ad, so the activity finishes only
                    // after the user dismisses it.
                    finish();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // If the ad can't be shown, the activity still finishes, so the close button
                    // never leaves the popup stuck open.
                    finish();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
            });

        }
        // Unlike the other two loaders, this reload runs even when the worker already exists;
        // onCreate calls this method only once.
        closeAdWorker.restartLoad();
    }


    /**
     * Drives the "more" button label with a one-second Timer; the ticks run on the timer thread
     * and the UI updates are posted to uiHandler.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        // new Handler() binds to the current thread's looper; because onCreate calls this on the
        // main thread, the posted button updates run there.
        uiHandler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The decrement happens on the timer thread, and the posted runnable reads the
                // value later, so the label shows the value current when it runs.
                countdownSeconds--;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final label and the timer is cancelled, so
                        // no further ticks drive the count below zero.
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                            return;
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    return;
                }
            }
        };
        // Delay 0 makes the first tick immediate, so with a start of 4 the first label shown is 3
        // and the count ends about three seconds later.
        countdownTimer.schedule(timerTask, 0, 1000);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    /**
     * A 0 argument hides both the double button and the three-day sign button, and any other value
     * shows both; the double button's text is reset each time.
     */
    private void updateSignButtons(int visible) {
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(visible != 0 ? View.VISIBLE : View.GONE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Fills the layout from signInBean; a null bean finishes the activity, so the rest of the
     * method can assume the bean is set.
     */
    private void bindSignInData() {
        QzxSignInDialogBean bean = signInBean;
        if (bean == null) {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                return;
            }
            return;
        }
        ImageView headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        // The image loads asynchronously; the captured view is checked for null because
        // findViewById returns null when the layout lacks that id.
        ImageLoader.getInstance().loadImage(bean.getHeadImage(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImage != null) {
                    headImage.setImageBitmap(loadedImage);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                    return;
                }
            }
        });
        // The ticker is first given a pattern built around the reward's digit count (3 for a
        // reward of 120) and filled with 0, passing false as the second argument; the next line
        // then sets the real reward with the one-argument overload.
        String rewardText = String.valueOf(bean.getReward())   ;
        rewardTicker.setText(String.format(StringDecoder.decode("") + rewardText.length() + StringDecoder.decode(""), 0),false );
        rewardTicker.setText(rewardText  );
        // A nonzero three-day count selects the three-day layout and its close button; zero falls
        // through to the thirty-day layout.
        if (bean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView sign3DaySign = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView sign3DayTitle = (TextView) findViewById(R.id.sceneadsdk_3daySign_title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString span = new SpannableString(String.format(StringDecoder.decode(""), bean.getHasSign3DayWithDay()));
            // Colors one character, index 3 of the formatted day text, because the end index 4 is
            // exclusive; the formatted text must be at least 4 characters long or setSpan throws.
            span.setSpan(colorSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sign3DaySign.setText(span);
            sign3DayTitle.setText(bean.getSign3DayTitle());

            ImageView signImageView = (ImageView) findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean supplies a format pattern that is filled with the day count to give the
            // image URL, so each day can load its own image.
            String formattedUrl = String.format(bean.getSign3DayFormat(), bean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(formattedUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signImageView != null) {
                        signImageView.setImageBitmap(loadedImage);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
            });
        } else {
            View signInLayout = findViewById(R.id.sceneadsdk_30daySign);
            signInLayout.setVisibility(View.VISIBLE);
            // Only an isNewUser value of 1 counts as a new user; any other value shows the
            // returning-user variant.
            if (bean.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout tickerLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tickerLayout.getLayoutParams();
                // setMargins takes pixels, so this is a 3 px top margin that makes room for the
                // new-user tag.
                layoutParams.setMargins(0, 3, 0, 0);
                tickerLayout.setLayoutParams(layoutParams);
                ((TextView) findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(bean.getRewardTitle());

                ImageView rewardImageView = (ImageView) findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(bean.getRewardImageUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardImageView != null) {
                            rewardImageView.setImageBitmap(loadedImage);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        }
                    }
                });
            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(bean.getSignInTitle());
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(bean.getTipText()));
                TextView redPacketTextView = (TextView) findViewById(R.id.sceneadsdk_redPageNumber);

                // A zero red-packet count hides the label instead of showing a zero.
                if (bean.getRedPackNumber() != 0) {
                    redPacketTextView.setText(StringDecoder.decode("") + bean.getRedPackNumber());
                    redPacketTextView.setVisibility(View.VISIBLE);
                } else {
                    redPacketTextView.setVisibility(View.GONE);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }

    /**
     * Reports a scene to the controller only for three-day or new-user dialogs; a null or empty
     * nextSign is replaced with a default first.
     */
    private void reportQzxStatistics(String scene, String nextSign) {
        if (nextSign == null || nextSign.isEmpty()) {
            nextSign = StringDecoder.decode("");
        }
        try {
            // If signInBean is null this throws inside the try and the exception is swallowed, so
            // the call then sends nothing.
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject extParams = new JSONObject();
                // Three-day mode takes precedence when a dialog is both three-day and new-user, so
                // only one type tag is written.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    extParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    extParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                // The nextSign value is added only for one particular scene; other scenes send
                // just the type tag.
                if (scene.equals(StringDecoder.decode(""))) {
                    extParams.put(StringDecoder.decode(""), nextSign);
                }

                QzxSignInDialogController.getIns(context).requestQzxStatistics(scene, extParams);
            }
        } catch (Exception e) {

        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the popup vanishes without
        // animating.
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Registered in onCreate and delivered on the main thread, so view updates here need no
     * posting; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        switch (event.getWhat()) {
            // Closes the loading dialog opened in onRewardFinish; three-day mode reports the
            // doubled reward in a toast, otherwise the ticker shows it, e.g. a reward of 50
            // becomes 100.
            case 1:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {

                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""), signInBean.getReward() * 2, RewardTextUtils.getRewardUnitText()), Toast.LENGTH_LONG).show();
                    // Hiding the three-day button after a result stops a second double attempt
                    // from that button.
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    this.rewardTicker.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            // Also closes the loading dialog; only three-day mode gives visible feedback, and
            // event codes other than 1 and 2 are ignored.
            case 2:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
        }
        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * Colors the first pattern match in the text; null or empty input returns an empty span.
     */
    public SpannableString highlightNumber(String text) {

        if (text == null || text.isEmpty()) {
            SpannableString spannableString = new SpannableString("");
            for (int i = 0; i < 10; i++) {
            }
            return spannableString;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        if (matcher.find()) {
            String numberStr = matcher.group();
            // The span starts at the first occurrence of the matched text, which matches
            // matcher.start() unless the same substring appears earlier in the text.
            int start = text.indexOf(numberStr);
            int end = start + numberStr.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return spannableString;
        }
        return spannableString;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Taps are ignored until the countdown reaches zero; after that a tap reports, closes
            // and records the event.
            if (countdownSeconds <= 0) {
                reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                // finish() only schedules the close, so this event is still recorded after it.
                reportSignInEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // Reports the tap even when no ad is ready; without a loaded ad the user only sees a
            // toast.
            reportSignInEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).trackEventWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdLoaded && doubleRewardAdWorker != null) {
                doubleRewardAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // Wraps jumpUrl in a JSON launch payload for AdLauncher; any failure is swallowed, and
            // the activity still reports and closes.
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);
                JSONObject source = new JSONObject();
                source.put(StringDecoder.decode(""), StringDecoder.decode(""));
                source.put(StringDecoder.decode(""), data);
                AdLauncher.launchFromJson(context, source.toString());
            } catch (Exception e) {
            }
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            // Uses the same reward ad as the double button, and its reward finish runs the same
            // postDouble round trip; the statistic is sent whether or not an ad was shown.
            if (doubleAdLoaded && doubleRewardAdWorker != null) {
                doubleRewardAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is ready, finishing is left to its close or show-failure callback;
            // otherwise the popup closes at once.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.showAd(this);
            } else {
                finish();
            }
        }
        // The click-tracking helper records every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up and stored before bindSignInData, updateSignButtons and the
        // countdown, which use these fields.
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdLoaded = false;
        context = this;
        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        // createFromAsset throws if the font asset can't be found, which would fail onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(typeface);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        RewardTextUtils.replaceTextPlaceholder((TextView) findViewById(R.id.general_winning_unit1));
        // Registers before any double request can be made, so a SignInDataEvent can't arrive while
        // the activity is unregistered.
        EventBus.getDefault().register(this);
        // The order matters: parseIntent sets signInBean and adPath, bindSignInData may finish on
        // a null bean, and the ad loaders and statistics read both fields.
        parseIntent();
        bindSignInData();
        loadDoubleRewardAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys all three ad workers and cancels the timer so no countdown update is posted to
        // a finished activity; unregistering stops further events.
        super.onDestroy();
        if (doubleRewardAdWorker != null) {
            doubleRewardAdWorker.destroy();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the popup closes only through its buttons; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        boolean b = super.onKeyDown(keyCode, event);
        for (int i = 0; i < 10; i++) {
        }
        return b;
    }

}
