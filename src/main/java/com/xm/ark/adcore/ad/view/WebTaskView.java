/*
 * Shows a timed web task card whose progress grows with time reported through addProgress; once
 * the progress view reports completion and the host has called resumeTask, it requests an award
 * over the network and animates the reward in. The flags taskCompleted and resumed both gate
 * requestAward, so the request fires in whichever of the two calls comes last. The flag awarded
 * blocks repeats after a reward is shown, and destroyed, set by release, turns late network
 * callbacks into no-ops. A call that ends without an award arms a retry flag three seconds later,
 * and the next addProgress uses it while the network is connected.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.xm.ark.R;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.WebViewNetController;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AwardCall;
import unnamed.DailySignRecord;
import unnamed.ValueConsumer;

public class WebTaskView extends ConstraintLayout {

    /**
     * Reaching 20000 ms maps to 100 percent progress.
     */
    private static final long MAX_DURATION_MS = TimeUnit.SECONDS.toMillis(20);
    private boolean destroyed;

    /**
     * Time counted toward the task; set to 5000 by startProgressAnimation and clamped to
     * MAX_DURATION_MS in addProgress.
     */
    private long elapsedMillis = 0;
    private boolean taskCompleted = false;
    private boolean resumed = false;
    /**
     * Set by hideTaskRunnable and cleared by addProgress when it retries requestAward.
     */
    private boolean waitingForNetwork = false;
    private boolean awarded = false;

    private WebViewNetController netController;

    private WebTaskProgressView progressView;

    private TextView descriptionView;

    private GifImageView gifImageView;
    private Group gifViewGroup;

    private RelativeLayout redEnvelopeBigParent;
    private ImageView redEnvelopeSmall;

    private TextView rewardItemView;
    private TextView rewardAmountView;

    public WebTaskView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Only the first call has any effect. If the progress has already finished, the award is
     * requested now; otherwise markCompleted requests it later.
     */
    public void resumeTask() {
        if (resumed) {
            return;
        }
        resumed = true;
        if (taskCompleted) {
            requestAward();
        }
    }

    /**
     * Run through the progress view's completion runnable; it mirrors resumeTask, so the award is
     * requested once both flags hold.
     */
    private void markCompleted() {
        taskCompleted = true;
        if (resumed) {
            requestAward();
        }
    }

    /**
     * All three constructors share this method. If the GIF fails to load, the error is only logged
     * and the image view keeps no drawable.
     */
    private void initViews() {
        setBackgroundResource(R.drawable.scenesdk_web_activity_common_web_task_view_bg);
        LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_web_activity_common_webview_task_view, this, true);

        descriptionView = findViewById(R.id.webview_task_view_description);
        progressView = findViewById(R.id.webview_task_view_proress_view);
        redEnvelopeBigParent = findViewById(R.id.webview_task_view_red_envelope_big_parent);
        rewardAmountView = findViewById(R.id.webview_task_view_rewardamount);
        rewardItemView = findViewById(R.id.webview_task_view_rewarditem);
        gifViewGroup = findViewById(R.id.webview_task_view_gifview_group);
        gifImageView = findViewById(R.id.webview_task_view_gifview);
        redEnvelopeSmall = findViewById(R.id.webview_task_view_red_envelope_small);
        netController = new WebViewNetController(getContext());

        descriptionView.setText(Html.fromHtml(StringDecoder.decode("")));

        try {
            //加载GIF动态图
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.scenesdk_webview_task_view_star);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }


        progressView.setCompleRunnable(new Runnable() {
            @Override
            public void run() {
                markCompleted();
            }
        });

        startProgressAnimation();
    }

    /**
     * Seeds elapsedMillis at 5000, which is 25 percent of 20 s, while the displayed progress
     * animates from 0 to 17 over 2 s. The next addProgress recomputes from elapsedMillis:
     * addProgress(1000) gives 6000 / 20000 = 30.
     */
    private void startProgressAnimation() {
        elapsedMillis = 5000;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 17.0f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressView.setProgressWithAnim(value);
            }
        });
        valueAnimator.start();
    }

    /**
     * On success the award is shown. A non-success code other than 10000 hides the card and
     * records today as signed. Code 10000 leaves the view as it is.
     */
    private void requestAward() {
        if (awarded) {
            return;
        }
        netController.requestAward(new ValueConsumer<AwardCall<Award>>() {
            @Override
            public void accept(AwardCall<Award> call) {
                call.handle(new ValueConsumer<Award>() {
                    @Override
                    public void accept(Award award) {
                        if (destroyed) {
                            return;
                        }
                        if (award.isSuccess()) {
                            showAward(award);
                        } else if (award.getCode() != 10000) {
                            setVisibility(GONE);
                            DailySignRecord.markSignedToday();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        // When the call yields no award, hideTaskRunnable runs after 3000 ms to
                        // arm the retry in addProgress. release removes this pending post.
                        postDelayed(hideTaskRunnable, 3000);
                    }
                });
            }
        });
    }

    private Runnable hideTaskRunnable = new Runnable() {
        @Override
        public void run() {
            waitingForNetwork = true;
        }
    };

    /**
     * The day is marked as signed when the award exceeds its limit, even if nothing is then
     * displayed.
     */
    private void showAward(Award award) {
        if (award.isAwardMoreThanLimit()) {
            DailySignRecord.markSignedToday();
        }
        int awardAmount = award.getAwardCoin();
        String awardName = award.getCoinName();
        // A zero amount or an empty coin name returns before awarded is set, so another request
        // can still follow.
        if (awardAmount == 0 || TextUtils.isEmpty(awardName)) {
            return;
        }
        awarded = true;
        gifViewGroup.setVisibility(VISIBLE);
        rewardAmountView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), awardAmount));
        rewardItemView.setText(awardName);
        // Over 500 ms the big envelope scales from 0 to 1 while the small one scales from 1 to 0;
        // at the midpoint both are at 0.5.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                redEnvelopeBigParent.setScaleX(value);
                redEnvelopeBigParent.setScaleY(value);
                redEnvelopeSmall.setScaleX(1.0f - value);
                redEnvelopeSmall.setScaleY(1.0f - value);
            }
        });
        valueAnimator.start();

        ToastUtils.showSingleToast(getContext(), String.format(Locale.CHINA, StringDecoder.decode(""), awardAmount, awardName));
    }

    private void setProgress(int progress) {
        progressView.setProgressWithAnim(progress);
    }

    /**
     * The pending network retry is checked first, even after completion. Otherwise the time is
     * added and clamped: for example, 18000 + 5000 clamps to 20000, which gives 100.
     */
    public void addProgress(long durationMs) {
        if (waitingForNetwork && NetUtil.isNetworkConnected(getContext())) {
            waitingForNetwork = false;
            requestAward();
        }
        if (taskCompleted) {
            return;
        }
        elapsedMillis += durationMs;
        if (elapsedMillis > MAX_DURATION_MS) {
            elapsedMillis = MAX_DURATION_MS;
        }
        // Completion itself is reported by progressView's runnable, not by this method.
        setProgress((int) (((elapsedMillis * 1.0) / MAX_DURATION_MS) * 100));
    }

    /**
     * After this, award callbacks return early and the progress view is released.
     */
    public void release() {
        destroyed = true;
        if (progressView != null) {
            progressView.release();
        }
        if (hideTaskRunnable != null) {
            removeCallbacks(hideTaskRunnable);
        }
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
