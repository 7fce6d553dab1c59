/*
 * An activity that shows a reward-won dialog, configured by a GeneralWinningDialogBean read from
 * the launching intent, with the reward amount in an animated ticker. onCreate binds the views,
 * parses the intent, fills the layout and starts up to four ad workers: a rewarded "double" ad, a
 * follow-up ad shown after it, an inline flow ad, and a close-dialog ad whose closing ends the
 * activity. Click handling in onClick branches on bean fields and on the load flags
 * isDoubleAdLoaded, hasCloseAdLoaded and canOpenCloseAd to choose between showing the close ad and
 * finishing. A doubled reward arrives either through an IDoubleListener callback or through
 * EventBus events, and each path rewrites the ticker and hides the progress dialog. onDestroy
 * cancels the countdown timer, removes the delayed more-button runnable and unregisters from
 * EventBus.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key whose value is a Serializable GeneralWinningDialogBean; parseIntentData
     * uses it only when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key whose value is the bean as a JSON string; parseIntentData checks it first.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    public static final int DOUBLE_CODE = 10004;

    private static final String placeholderText = StringDecoder.decode("");
    /**
     * When the bean's title image equals this value, loadTitleImage shows the image view with its
     * layout image and requests nothing.
     */
    private static final String titleImagePlaceholder = StringDecoder.decode("");
    private LinearLayout adContainerLayout;
    private AdWorker closeDialogAdWorker;
    private ImageView closeImage;
    private TextView countDownText;
    /**
     * Seconds left before the close icon appears in close type 1; decremented on the Timer thread
     * and read on the main thread through handler.
     */
    private int countDown = 3;
    private GeneralWinningDialogBean dialogBean;
    private Context context;
    private TextView doubleBtnText;
    private IGeneralDialogDoubleRequest doubleRequest;
    private TextView doubleNumText;
    private AdWorker afterDoubleAdWorker;
    private AdWorker doubleAdWorker;
    private AdWorker flowAdWorker;
    private ImageView newUserTag;
    private TextView rewardTipText;
    private TextView tipsText;
    private TickerView rewardTicker;
    private View winningAnimView;

    private Button moreButton;
    private CommonRewardGiftView rewardGiftView;
    /**
     * Set only by the double ad's onAdLoaded; the double button shows the ad only while this is
     * true.
     */
    private boolean isDoubleAdLoaded;
    /**
     * Computed once, when the close ad loads, by calculateOpenSimulateClick; it gates more-button
     * jump type 3.
     */
    private boolean canOpenCloseAd;
    /**
     * True once the close-dialog ad has loaded; every path that shows that ad checks it first.
     */
    private boolean hasCloseAdLoaded;
    /**
     * Created in onCreate before bindDialogData calls startCountDown, which schedules on it;
     * cancelled when the countdown reaches zero or in onDestroy.
     */
    private Timer countDownTimer;
    private RelativeLayout contentLayout;
    /**
     * 广告参数
     */
    private SceneAdPath adPath;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * Timer thread update views on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Kept in a field so onDestroy can remove the same runnable instance that onCreate scheduled.
     */
    private Runnable showMoreBtnRunnable = () -> showMoreButton();

    /**
     * Creates the gift overlay once, sized -1 by -1 (MATCH_PARENT) on the decor view, and reuses
     * it on later calls; when the gift animation ends, its callback shows the close-dialog ad.
     */
    private void showRewardGift() {
        if (rewardGiftView == null) {
            rewardGiftView = new CommonRewardGiftView(this);
            ((ViewGroup) getWindow().getDecorView()).addView(rewardGiftView, -1, -1);
        }
        rewardGiftView.openGiftAnimation(this::showCloseDialogAd);
    }


    /**
     * Builds the rewarded double ad only when the bean asks for a double button and no worker
     * exists yet, so repeated calls never create a second worker. The button appears on load, the
     * follow-up ad loads once this ad shows, and the reward callback starts the doubling request.
     */
    private void loadDoubleAd() {
        if (dialogBean != null && dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 &&
                doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
            setAdPathOnRequest(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    if (afterDoubleAdWorker != null) {
                        // Shows the follow-up ad once the rewarded ad closes; nothing happens if
                        // loadAfterDoubleAd had no position to request.
                        afterDoubleAdWorker.showAd(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdFailed(String error) {
                }

                @Override
                public void onAdLoaded() {
                    if (dialogBean != null) {
                        // The double button stays hidden until the ad is ready, then takes the
                        // bean's show flag.
                        isDoubleAdLoaded = true;
                        updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    // The follow-up ad loads while the rewarded ad is on screen, so it can be
                    // ready by the time onAdClosed fires.
                    loadAfterDoubleAd();
                }

                @Override
                public void onRewardFinish() {
                    // Passing 0 hides the button so the reward cannot be doubled a second time.
                    updateDoubleButton(0);
                    // The progress dialog stays up until a result arrives: the IDoubleListener in
                    // requestDoubleReward, or the WheelEvent and ThirdPartyDataEvent handlers,
                    // hide it.
                    showDialog();
                    // Picks one doubling route in priority order: third-party JSON first, then a
                    // request saved in DoubleRequestSaver, else wheel-coin doubling by coin detail
                    // id, business type and detail type.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDoubleReward();
                    } else {
                        WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                }

                @Override
                public void onVideoFinish() {
                }
            });
            doubleAdWorker.restartLoad();
        }
    }

    /**
     * A value of 0 hides the tag and 1 shows it; any other value leaves the tag as it is. With 1,
     * when RewardTextUtils.isErrorCode14xxx() holds, the user_private text also appears and
     * becomes clickable.
     */
    private void updateNewUserTag(int isNewUser) {
        if (isNewUser == 0) {
            newUserTag.setVisibility(View.GONE);
        } else if (isNewUser == 1) {
            newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserTag.setVisibility(View.VISIBLE);
            if (RewardTextUtils.isErrorCode14xxx()) {
                TextView userPrivateTxt = findViewById(R.id.user_private);
                userPrivateTxt.setVisibility(View.VISIBLE);
                userPrivateTxt.setText(Html.fromHtml(StringDecoder.decode("")));
                userPrivateTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The URL is a fixed prefix followed by the product id from AdCoreManager,
                        // substituted into a JSON template that AdLauncher then opens.
                        String url = StringDecoder.decode("") + AdCoreManager.getProductId();
                        String json = StringDecoder.decode("");
                        json = json.replace(StringDecoder.decode(""), url);
                        AdLauncher.launchFromJson(getApplicationContext(), json);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

    }

    /**
     * Does nothing when loadCloseDialogAd made no worker because the bean had no close position.
     */
    private void showCloseDialogAd() {
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.showAd(this);
        }
    }

    /**
     * 解析从上个页面传递过来的参数
     */
    private void parseIntentData() {
        // A JSON string extra takes precedence over a Serializable one; with neither, a toast is
        // shown and dialogBean stays null, which makes onCreate finish. Any exception is
        // swallowed, so dialogBean or adPath may remain null.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
            //解析广告定位
            SceneAdPath path = intent.getParcelableExtra(StringDecoder.decode(""));
            // Falls back to an empty SceneAdPath so every ad request built by setAdPathOnRequest
            // gets a path object.
            if (path != null) {
                adPath = path;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fills the layout from the bean in a fixed order: close mode, tags and tips, header, title
     * image, more button, ticker, reward tip, then ad row and ticker visibility, animation and
     * tracking. A null bean finishes the activity instead.
     */
    private void bindDialogData() {
        if (dialogBean == null) {
            finish();
            return;
        }
        // 设置关闭模式
        startCountDown(dialogBean.getCloseType());
        // 更新新用户标签
        updateNewUserTag(dialogBean.getNewUser());
        // 设置 showTip
        setShowTip(dialogBean.getShowTip());
        removeHeadImageMargin(dialogBean.getHasHideHeadImage());
        loadTitleImage(dialogBean.getHasShowTitleImage());
        setMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());
        // The ticker is first set without animation (false) to 0 formatted with a width built from
        // the target's digit count, then set to the target so it rolls up; for a reward of 250 the
        // width is 3. A third-party "before" value takes precedence over the numeric reward.
        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            // 滚动翻倍前的数字
            rewardTicker.setText(String.format(StringDecoder.decode("") + dialogBean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
        } else {
            String targetNum = String.valueOf(dialogBean.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + targetNum.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(targetNum);
        }
        // A non-empty reward tip swaps the first unit label for the second and shows the tip text.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }
        setAdContainerVisible(dialogBean.getIsShowAd());
        // A reward of -1 hides the whole ticker row; any other value shows it.
        setTickerVisibility(dialogBean.getReward());
        //播放动画
        playWinningAnim();
        // The window name is tracked as a simple statistics event only when it is non-empty.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).trackSimpleEvent(dialogBean.getWindowName());
        }
    }

    private void setTickerVisibility(int reward) {
        if (reward == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setShowTip(String tip) {
        TextView showTip = findViewById(R.id.sceneadsdk_show_tip);

        // Both null and an empty tip hide the tip view.
        if (tip != null && !tip.isEmpty()) {
            showTip.setText(tip);
            showTip.setVisibility(View.VISIBLE);
        } else {
            showTip.setVisibility(View.GONE);
        }
    }

    private void playWinningAnim() {
        if (winningAnimView != null) {
            // Slides the view from one parent height above its place to one parent height below
            // over 1200 ms; fillAfter keeps it at the end position.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation
                    .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            translateAnimation.setDuration(1200);
            translateAnimation.setFillAfter(true);
            winningAnimView.startAnimation(translateAnimation);
        }
    }

    /**
     * A value of 0 hides both the label and the multiple tag, and any other value shows them; the
     * texts are set and the tag animation restarts on every call. Reads dialogBean, so the bean
     * must be non-null.
     */
    private void updateDoubleButton(int isShowDoubleBtn) {
        doubleBtnText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        doubleBtnText.setText(StringDecoder.decode(""));
        doubleNumText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        doubleNumText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(animation);
    }

    /**
     * Sends one map event carrying the event name, reward, coin source and source title; it reads
     * dialogBean, so the bean must be non-null.
     */
    private void reportClickEvent(String eventName) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), eventName);
        extras.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        extras.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        extras.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getInstance(this).trackMapEvent(StringDecoder.decode(""), extras);
    }

    private void setAdPathOnRequest(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Either outcome hides the progress dialog shown in onRewardFinish. On success the ticker
     * shows targetGold, unless the activity is already destroyed, in which case no views are
     * touched.
     */
    private void requestDoubleReward() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String error) {
                hideDialog();
            }

            @Override
            public void onSuccess(int targetGold) {
                if (isDestory()) return;
                hideDialog();
                if (rewardTicker != null) {
                    rewardTicker.setText(String.valueOf(targetGold));
                }
            }
        });
    }

    /**
     * A null title hides the image and the placeholder value shows the layout image; any other
     * value is treated as an image URI, loaded asynchronously by ImageLoader and set when loading
     * completes.
     */
    private void loadTitleImage(String titleImage) {
        ImageView imageView = findViewById(R.id.sceneadsdk_title_image);
        if (titleImage == null) {
            imageView.setVisibility(View.GONE);
        } else if (titleImage.equals(titleImagePlaceholder)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(titleImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imageView != null) {
                        imageView.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    private void setAdContainerVisible(final int isShow) {
        // Routed through runOnUiThread so ad callbacks can call it from any thread; 0 hides the ad
        // row and any other value shows it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showMoreButton() {
        ViewUtils.show(moreButton);
    }

    /**
     * Does nothing without an after-double position; otherwise each call builds a fresh worker
     * that replaces the previous one and starts loading it.
     */
    private void loadAfterDoubleAd() {
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble()))
            return;
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        setAdPathOnRequest(adRequest);
        afterDoubleAdWorker = new AdWorker(this, adRequest);
        afterDoubleAdWorker.restartLoad();
    }

    /**
     * Close type -1 hides both controls, 0 shows the close icon at once, and 1 shows a countdown;
     * other values leave both as laid out. The task first runs after 1000 ms and then every 1000
     * ms.
     */
    private void startCountDown(int closeType) {
        if (closeType == -1) {
            // 都不显示
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        if (closeType == 0) {
            // 显示立即关闭
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);

        } else if (closeType == 1) {
            // 显示倒计时
            countDownText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            countDownText.setText(String.format(StringDecoder.decode(""), countDown));
            TimerTask countDownTimeTask = new TimerTask() {
                @Override
                public void run() {
                    // Starting from 3, the text reads 3, then 2 after one second, then 1; at the
                    // third tick countDown is 0, so the icon replaces the text and the timer is
                    // cancelled.
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDown <= 0) {
                                countDownText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownText.setText(String.format(StringDecoder.decode(""), countDown));
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(countDownTimeTask, 1000, 1000);
        }
    }

    /**
     * 加载关闭弹窗广告
     */
    private void loadCloseDialogAd() {
        // Without a close position no worker is created, hasCloseAdLoaded stays false, and every
        // close path simply finishes.
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        setAdPathOnRequest(adRequest);
        closeDialogAdWorker = new AdWorker(this, adRequest, null, new AdListener() {
            @Override
            public void onAdLoaded() {
                // canOpenCloseAd is computed only here, so jump type 3 can use the gift path only
                // after the close ad has loaded.
                hasCloseAdLoaded = true;
                canOpenCloseAd = calculateOpenSimulateClick();
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClosed() {
                // Closing this ad is what ends the dialog in every branch that shows it instead of
                // calling finish.
                finish();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed(String error) {
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        closeDialogAdWorker.restartLoad();
    }

    private void setMoreButton(int isShowMoreBtn, String moreBtnText) {
        // Only 1 shows the button; a null or empty text falls back to a default label.
        if (isShowMoreBtn == 1) {
            if (moreBtnText == null || moreBtnText.isEmpty()) {
                moreBtnText = StringDecoder.decode("");
            }

            moreButton.setText(moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 加载信息流广告
     */
    private void loadFlowAd() {
        // Loads the inline ad only when the bean's isShowAd is 1, and only once per activity, with
        // xmSceneAdContainer as the host view.
        if (dialogBean == null || dialogBean.getIsShowAd() != 1) {
            return;
        }
        if (flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            ViewGroup flowAdContainer = findViewById(R.id.xmSceneAdContainer);
            params.setBannerContainer(flowAdContainer);
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            setAdPathOnRequest(adRequest);
            flowAdWorker = new AdWorker(this, adRequest, params, new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (flowAdWorker != null) {
                        // The ad is shown as soon as it loads, and the background behind it is
                        // revealed with an animation.
                        flowAdWorker.showAd(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    // A load failure, show failure or close hides the whole ad row through
                    // setAdContainerVisible(0).
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdClosed() {
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdClicked() {
                    reportClickEvent(StringDecoder.decode(""));
                }

                @Override
                public void onVideoFinish() {
                    // 视频广告播放完成通知
                }

                @Override
                public void onStimulateSuccess() {
                }

            });
            flowAdWorker.restartLoad();
        }
    }

    private void removeHeadImageMargin(int hasHeadImage) {
        // A value of 1 hides the background and head image views and zeroes the margins of bg_view
        // and the top space, so the content starts at the top.
        if (hasHeadImage == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            AdaptationImageView headImageFrameLayout = findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headImageFrameLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            headImageFrameLayout.setLayoutParams(layoutParams);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
            layoutParams1.setMargins(0, 0, 0, 0);
            topSpace.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Applies only to jump type 3 with a simulate-click config. showCount is currentCount minus
     * afterHowMannyTimes, and the result is true when showCount is positive and everyNum is 0 or
     * divides it. Example: 7 minus 3 gives 4; everyNum 2 gives true, 3 gives false. The everyNum
     * == 0 test runs before the modulo, so there is no division by zero. When the result is true,
     * the more button's text is also changed.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int showCount = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNum = dialogBean.getSimulateClick().getEveryNumTimes();
            if (showCount > 0 && (everyNum == 0 || showCount % everyNum == 0)) {
                moreButton.setText(StringDecoder.decode(""));
                return true;
            }
        }
        return false;

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit transition, so the dialog disappears without animation.
        overridePendingTransition(0, 0);
    }

    /**
     * what 12 is a completed wheel doubling: it hides the progress dialog and shows the
     * third-party "after" value, or reward times multiple (100 with multiple "2" gives 200). what
     * 11 only hides the dialog. multiple must parse as an integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 12:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int rewardNum = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * rewardNum));
                }
                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close icon: if the close ad has loaded, it is shown and the content hidden, and its
        // onAdClosed later finishes the activity; otherwise the activity finishes at once. Both
        // cases then launch a JSON action and report the click.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && hasCloseAdLoaded) {
                closeDialogAdWorker.showAd(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            AdLauncher.launchFromJson(this, StringDecoder.decode(""));
            reportClickEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The more button's behaviour follows the jump type: -1 tracks and finishes; 1 shows
            // the close ad, with an optional toast, or finishes; 0 runs a WeChat task and
            // finishes; 2 finishes; 3 plays the gift and then the close ad; 4 launches a JSON
            // action and finishes. Any other type does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this).trackEventWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() !=
                        null && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.showAd(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportClickEvent(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext())
                        .getAndExecWxTask(StringDecoder.decode(""));
                reportClickEvent(StringDecoder.decode(""));
                StatisticsManager.getInstance(this).trackEventWithExtras(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift and close-ad path runs only when calculateOpenSimulateClick returned
                // true and the close ad is loaded; otherwise the click just finishes.
                if (canOpenCloseAd && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    showRewardGift();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getInstance(this)
                        .trackEventWithExtras(dialogBean.getFromTitle(),
                                StringDecoder.decode("") + moreBtnText, "");

                AdLauncher.launchFromJson(this,
                        StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportClickEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).trackEventWithExtras(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // A toast appears when the ad has not loaded yet or no worker exists; no doubling
            // request is made from this click.
            if (isDoubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(GeneralWinningDialog.this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the timer created before parseIntentData and bindDialogData, which
        // use them. EventBus registration comes before the possible early finish, and onDestroy
        // unregisters. doubleRequest is peeked last; only onRewardFinish reads it, after the ad
        // has been shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        isDoubleAdLoaded = false;
        hasCloseAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // 加载ticker数字效果
        final Typeface font =
                Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(font);
        countDownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserTag = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtnText = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtnText.setOnClickListener(this);
        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        EventBus.getDefault().register(this);
        parseIntentData();
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a reward unit, the placeholder is replaced in both unit labels; with one, only
        // the first label is set.
        if (dialogBean.getRewardUnit() == null) {
            RewardTextUtils.replaceTextPlaceholder((TextView) findViewById(R.id.general_winning_unit1));
            RewardTextUtils.replaceTextPlaceholder((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        bindDialogData();
        loadDoubleAd();
        loadFlowAd();
        loadCloseDialogAd();
        // A positive delay, in milliseconds, hides the more button at first and reshows it through
        // showMoreBtnRunnable; 0 or less leaves it as setMoreButton left it.
        long hiddenMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (hiddenMoreBtnTime > 0) {
            //先隐藏更多按钮
            ViewUtils.hide(moreButton);
            //到达时间的时候显示
            ThreadUtils.runInUIThreadDelayed(showMoreBtnRunnable, hiddenMoreBtnTime);
        }
        doubleRequest = DoubleRequestSaver.peek();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick posts view updates after destruction; the saved double
        // request is cleared, the pending runnable removed and the EventBus subscription released.
        super.onDestroy();
        AdCoreManager.postMessage(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.load();
        }
        if (flowAdWorker != null) {
            flowAdWorker.load();
        }
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.load();
        }
        if (afterDoubleAdWorker != null) {
            afterDoubleAdWorker.load();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreBtnRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog closes only through its buttons, EventBus events
        // or the close ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reveals the background behind the flow ad with its own entry animation; it is called only
     * from the flow ad's onAdLoaded.
     */
    public void openFlowAdAnimation() {
        View ad_container = findViewById(R.id.sceneAdSd_ad_bg);
        ad_container.setVisibility(View.VISIBLE);
        ad_container.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        // what 1 shows the close ad when the event data asks for it and the ad has loaded, hiding
        // the content; otherwise the activity finishes. what 2 finishes at once.
        switch (event.getWhat()) {
            case 1:
                if (event.getData().getIsShow() == 1 && hasCloseAdLoaded && closeDialogAdWorker != null) {
                    closeDialogAdWorker.showAd(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        // what 1 handles a completed third-party doubling the same way as WheelEvent 12; what 2
        // finishes the dialog.
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int rewardNum = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogBean.getReward() * rewardNum));
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;

        }
    }
}
