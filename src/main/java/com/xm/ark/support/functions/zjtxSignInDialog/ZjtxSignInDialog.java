/*
 * Shows a daily sign-in reward screen as an activity. It reads a ZjtxSignInDialogBean and an ad
 * path from the launching intent, shows the reward, the seven-day progress and a red-pack image,
 * then starts three ad workers (double reward, banner, close) and a countdown that gates the close
 * button. Clicks and ad callbacks call ZjtxSignInDialogController, and the screen reacts to
 * ZjtxSignInDataEvent and ZjtxSignInShowAdEvent through two EventBus subscribers, registered in
 * onCreate and unregistered in onDestroy. The bean, the two ad-ready flags and the countdown are
 * shared by the callbacks, the click handler and the subscribers.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Activity styled as a dialog. The back key is consumed, so it closes only through the more
 * button, the close-ad flow or a close event.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is a placeholder, so pointIds[i] is the view for day i. Days 1 to 6 are TextViews
     * filled in bindSignInData, and day 7 is the ImageView that shows the red pack.
     */
    private int[] pointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5,
            R.id.sign_point6, R.id.sign_point7};

    private static final String UNUSED_TAG = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * CONFIG_STRING and CONFIG_JSON_OBJECT are the intent extra keys that parseConfig reads, with
     * the JSON string taking priority.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad position ids, each passed through buildRequest to create one of the three AdWorkers.
     */
    private static final String DOUBLE_AD_POSITION = StringDecoder.decode("");
    private static final String BANNER_AD_POSITION = StringDecoder.decode("");
    private static final String CLOSE_AD_POSITION = StringDecoder.decode("");

    // 双倍领取广告
    private AdWorker doubleAdWorker;
    // 关闭弹窗广告
    private AdWorker closeAdWorker;
    private AdWorker bannerAdWorker;

    private TickerView tickerView;

    private ImageView headImage;

    private TextView doubleButton;
    private Button moreButton;

    private LinearLayout adLayout;

    // 动画view
    private View animView;

    /**
     * Set only by the double ad's onAdLoaded. The double button click checks it before calling
     * showAd.
     */
    private boolean doubleAdReady;

    /**
     * Set only by the close ad's onAdLoaded. When it is false, a close click finishes at once
     * instead of going through the controller.
     */
    private boolean closeAdReady;

    private SceneAdPath adPath;

    /**
     * Null when the intent carried no config. bindSignInData then finishes the activity, and
     * loadDoubleAd skips loading.
     */
    private ZjtxSignInDialogBean signInBean;

    private RelativeLayout contentLayout;

    /**
     * Created in startCountdown on the thread that calls it (the main thread via onCreate), so the
     * runnables the timer posts update moreButton on that thread.
     */
    private Handler handler;

    private Timer countdownTimer;
    /**
     * Seconds left before the more button becomes active. The timer thread decrements it, while
     * the UI runnable and onClick read it.
     */
    private int countdown = 4;

    /**
     * Always this activity. Cast to BaseActivity to show and hide the loading dialog around the
     * double reward.
     */
    private Context context;

    private void parseConfig() {

        // Bean sources are tried in order: a JSON string parsed with fastjson, then a serialized
        // bean. With neither, a toast is shown and signInBean stays null.
        Intent intent = getIntent();


        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // With no parcelable extra, a default SceneAdPath is used, so buildRequest never sets a
        // null path.
        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelableExtra != null) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void sendQzxStatistics(String event) {
        // The whole report sits inside a catch-all, so a JSONException or a controller failure
        // never interrupts onCreate or the close click.
        try {
            JSONObject quanziInfo = new JSONObject();
            quanziInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // One particular event name adds a second key/value pair to the payload. Every other
            // event sends only the first pair.
            if (event.equals(StringDecoder.decode(""))) {
                quanziInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(event, quanziInfo);
        } catch (Exception ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 加载双倍广告
     */
    private void loadDoubleAd() {

        // Built at most once, and only when the bean asks for the double option. A null bean or
        // showDouble false leaves doubleAdWorker null, and the double click then falls back to the
        // no-ad toast.
        if (signInBean != null && signInBean.showDouble() && null == doubleAdWorker) {
            doubleAdWorker = new AdWorker(this, buildRequest(DOUBLE_AD_POSITION), null, new AdListener() {
                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the reward video, the double button is hidden so it cannot be used
                    // again. The loading dialog stays up until handleEvent receives what 1 or 2
                    // and hides it.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // 广告加载成功
                    doubleAdReady = true;
                    // 显示双倍按钮
                    updateDoubleButton(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + message;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // Starts loading at once, from onCreate, so the ad is usually ready by the time the
            // user taps.
            doubleAdWorker.restartLoad();

        }
    }

    /**
     * 动画显示
     */
    private void startTranslateAnimation() {

        // X stays fixed. Y moves from one parent height above to one parent height below: with an
        // 800px parent, from -800 to +800 over 1.2 seconds.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 1);

        translateAnimation.setDuration(1200);
        // Keeps the view at the end position, below the parent, so it does not jump back once the
        // sweep ends.
        translateAnimation.setFillAfter(true);
        animView.startAnimation(translateAnimation);

    }

    /**
     * 构建场景请求
     */
    private SceneAdRequest buildRequest(String positionId) {
        // Every ad request carries the same adPath read from the intent.
        SceneAdRequest request = new SceneAdRequest(positionId);
        request.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * 设置广告是否显示
     *
     * @param visible 0不显示 1显示
     */
    private void setAdLayoutVisible(final int visible) {
        // runOnUiThread makes the visibility change happen on the main thread whatever thread the
        // ad callback calls from. A value of 0 uses GONE, so the banner area frees its space.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 更新双倍按钮
     *
     * @param visible 0不显示 1显示
     */
    private void updateDoubleButton(int visible) {
        // Only 0 hides the button. Any other value shows it, and the label is reset each time.
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载关闭弹窗的广告
     */
    private void loadCloseAd() {
        // Unlike the double and banner workers, this one is created on every call with no null
        // check. onCreate calls it once.
        closeAdWorker = new AdWorker(this, buildRequest(CLOSE_AD_POSITION), null, new AdListener() {
            @Override
            public void onAdLoaded() {
                closeAdReady = true;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Closing the close ad ends the whole activity. This is the usual exit after
                // showCloseAdEvent has shown the ad.
                finish();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode("");
                String failMessage = StringDecoder.decode("") + message;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        closeAdWorker.restartLoad();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {

        // Ticks start at once and repeat every second. Counting from 4, the task sets the label to
        // 3, 2 and 1 at 0 s, 1 s and 2 s. At 3 s countdown reaches 0: the final label is set and
        // the timer cancels itself, which unlocks the more button in onClick.
        countdownTimer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The decrement runs on the Timer thread. Only the label update is posted to the
                // handler, because views must be touched on the main thread.
                countdown--;
                handler.post(new Runnable() {
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        countdownTimer.schedule(timerTask, 0, 1000);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 绑定签到数据
     */
    private void bindSignInData() {

        // A bean is needed for every view bound below. Without one the activity closes before any
        // view is touched.
        if (signInBean == null) {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // The reward's digit count (3 for a reward of 150) goes into the format used to render 0
        // as the ticker's first text, set with the false flag. The real value is then set through
        // the one-argument overload.
        String num = String.valueOf(signInBean.getReward());
        String formatStr = StringDecoder.decode("") + num.length() + StringDecoder.decode("");
        tickerView.setText(String.format(formatStr, 0), false);
        tickerView.setText(num);

        TextView unit = findViewById(R.id.general_winning_unit1);
        // An explicit unit from the bean wins. Otherwise the unit view's own placeholder text is
        // replaced by RewardTextUtils.
        if (signInBean.getRewardUnit() != null) {
            unit.setText(signInBean.getRewardUnit());
        } else {
            RewardTextUtils.replaceTextPlaceholder(unit);
        }

        // showDouble also picks the header art, so the title image and the double ad path always
        // agree.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Days 1 to 6 show a progress sentence. Day 7 hides it and the ticker row, and shows the
        // two day-7 texts instead.
        if (signInBean.getSignDay() != 7) {
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan rmbForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // A null rmb is replaced by a decoded default, so the format always gets three
            // arguments: the day, the total of 7, and the amount text.
            SpannableString spannableString = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            // The spans use fixed character offsets (2 to 3, 8 to 9, and 10 onward), so they line
            // up only while the formatted sentence keeps those positions. A one-digit day keeps
            // the day at index 2.
            spannableString.setSpan(foregroundColorSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(rmbForegroundColorSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (signInBean.getRmb() != null) {
                // Colours the rmb amount from offset 10 to 10 plus its length. For an rmb of
                // "0.3", characters 10 to 13 are coloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTxt.setText(spannableString);
        } else {
            TextView signInTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            signInTxt.setVisibility(View.GONE);

            TextView signIn7Txt = (TextView) findViewById(R.id.sceneadsdk_signIn7Txt);
            signIn7Txt.setVisibility(View.VISIBLE);

            TextView signIn7subTxt = (TextView) findViewById(R.id.sceneadsdk_signIn7subTxt);
            signIn7subTxt.setVisibility(View.VISIBLE);

            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }


        // Days up to signDay are lit. For example, signDay 3 lights points 1, 2 and 3 and leaves 4
        // to 6 dim. Day 7 is handled separately as the red pack.
        for (int i = 1; i <= 6; i++) {
            final TextView signPoint = (TextView) findViewById(pointIds[i]);
            signPoint.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        final ImageView redPackView = (ImageView) findViewById(R.id.sign_point7);

        // A remote red-pack image replaces the bitmap when loading completes. Without a URL, a
        // local gift background is used: opened on day 7, closed otherwise.
        if (signInBean.getRedPackUrl() != null) {

            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String uri, View view, Bitmap image) {
                    if (redPackView != null) {
                        redPackView.setImageBitmap(image);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }


        // Runs only after the data is bound, and only when the bean exists, because the early
        // return above skips it.
        startTranslateAnimation();
        // The window name doubles as a tracking event name. Nothing is sent when it is null or
        // empty.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).trackSimpleEvent(signInBean.getWindowName());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 事件埋点
     */
    private void trackRewardEvent(final String clickExtra) {
        // Collects one click label and three bean fields (reward, coin source, title) into a
        // single map event. It reads signInBean directly, so it expects the bean to be set.
        HashMap extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), clickExtra);
        extras.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        extras.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        extras.put(StringDecoder.decode(""), signInBean.getFromTitle());

        StatisticsManager.getInstance(this).trackMapEvent(StringDecoder.decode(""), extras);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    private void loadBannerAd() {
        // Loaded once. The ad container is handed over through AdWorkerParams so the worker can
        // place the banner in the layout.
        if (null == bannerAdWorker) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildRequest(BANNER_AD_POSITION), adWorkerParams, new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // The banner is shown as soon as it loads, with no user action. The
                        // background animation is opened at the same time.
                        bannerAdWorker.showAd(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + message;
                    // Failure, close and show failure all end by hiding the whole ad row through
                    // setAdLayoutVisible(0).
                    setAdLayoutVisible(0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClicked() {
                    // A banner click is recorded as a reward event with its own click label.
                    trackRewardEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ZjtxSignInDialog.this.setAdLayoutVisible(0);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ZjtxSignInDialog.this.setAdLayoutVisible(0);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });

            bannerAdWorker.restartLoad();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit transition, so the dialog disappears at once on every
        // path that calls finish.
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {

        if (event == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // what 1 completes the double reward: the loading dialog is hidden, the ticker shows twice
        // the reward (150 becomes 300), and the more button label changes. what 2 only hides the
        // dialog, then falls through to the empty default.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
            default:
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The more button does nothing while countdown is above 0, which is about the first three
        // seconds.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // 关闭按钮
            if (countdown <= 0) {
                // With a close ad loaded, the controller is asked whether to show it and the
                // activity stays open. The ad is shown, or the activity closed, only in
                // showCloseAdEvent. Without a loaded ad the activity closes directly.
                if (closeAdReady) {
                    // 触发广告
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);

                } else {
                    finish();
                }
                // 发送趣赚享的条件
                sendQzxStatistics(StringDecoder.decode(""));
                trackRewardEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // Double clicks are tracked before the ad check, so taps that end in the no-ad toast
            // are counted too.
            trackRewardEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).trackEventWithExtras(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // 双倍领取
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Reports every click, on either button, to the Sensors auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both flags start false, so no ad can be shown before its onAdLoaded callback.
        doubleAdReady = false;
        closeAdReady = false;

        this.context = this;

        // 获取view
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker typeface is loaded from an asset path. createFromAsset throws if the asset is
        // missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // 注册事件处理
        EventBus.getDefault().register(this);

        // Order matters. The bean and adPath must be parsed before binding and before any
        // buildRequest call, and the views looked up above must exist before bindSignInData uses
        // them.
        parseConfig();
        bindSignInData();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();

        sendQzxStatistics(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            // Each worker that was created is handled here. Workers never created stay null and
            // are skipped.
            doubleAdWorker.load();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.load();
        }
        if (closeAdWorker != null) {
            closeAdWorker.load();
        }

        // Cancelling the timer stops further posts to views of a destroyed activity. It may
        // already have cancelled itself at 0.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Matches the register call in onCreate. Without it, the event bus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot skip the countdown and close
        // flow. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        boolean handled = super.onKeyDown(keyCode, event);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handled;
    }

    /**
     * 开启动画
     */
    public void openFlowAdAnimation() {
        // The ad background is made visible before its animation starts, so the animation is seen.
        // It is called only when the banner loads.
        View adView = findViewById(R.id.sceneAdSd_ad_bg);
        adView.setVisibility(View.VISIBLE);
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adView.startAnimation(mAnimation);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {

        if (event == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // what 1 carries the show decision. With isShow 1 and a close worker, the ad is shown and
        // the content is hidden; finish then happens in the close ad's onAdClosed. Any other
        // isShow value, or a null worker, closes at once. what 2 always closes.
        switch (event.getWhat()) {
            case 1:
                // 是否展示广告
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.showAd(this);
                        // INVISIBLE, not GONE, keeps the content's layout space while the close ad
                        // covers the screen.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
        }
        for (int i = 0; i < 10; i++) {
        }
    }


}
