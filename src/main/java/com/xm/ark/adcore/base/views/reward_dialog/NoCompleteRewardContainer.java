/*
 * Panel shown while the day's reward is not yet complete. bindData fills the play-time,
 * remaining-count, user-coin and title text from the bean, and moves a progress bar using the
 * total and today's award. Continue dismisses and logs an event built from the bean stored by
 * bindData; close only dismisses. Unlike the completed panels, bindData stores the bean before its
 * null check, so a null bean clears moduleBean and stops later continue events.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView titleText;
    private DayRewardProgressBar progressBar;
    private TextView playTimeText;
    private final TextView remainingTimeText;
    private final TextView totalCoinText;

    private AdModuleExcitationBean moduleBean;

    public NoCompleteRewardContainer(Context context,
                                     ViewGroup container,
                                     RewardDialogListener listener) {
        super(context, container, listener);
        playTimeText = findView(R.id.play_time_tv);

        progressBar = findView(R.id.reward_progress);

        remainingTimeText = findView(R.id.remaing_time_tv);
        totalCoinText = findView(R.id.total_coin_tv);

        View continuePlay = findView(R.id.continue_play_btn);
        // The continue and close views are dereferenced with no null check, so the layout must
        // contain them.
        continuePlay.setOnClickListener(this);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        titleText = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_no_complete_layout;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        this.moduleBean = bean;
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }

        if (playTimeText != null) {
            // The text is formatted with Locale.CHINESE and passed through Html.fromHtml, so HTML
            // tags in the result show as styling. The arguments are, in order, module action,
            // total award count, total award and unit text.
            playTimeText.setText(Html.fromHtml(String.format(
                    Locale.CHINESE,
                    StringDecoder.decode(""),
                    bean.getModuleAction(),
                    bean.getTotalAwardCount(),
                    bean.getTotalAward(),
                    RewardTextUtils.getRewardUnitText()
            )));
        }

        if (remainingTimeText != null) {
            // Only the usable award count fills this pattern, and the result is also parsed as
            // HTML.
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            // The unit text comes before the user coin count, the same order as the coin line of
            // the completed panels.
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnitText(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            // Argument order matters: the total award goes first and today's award second.
            progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }

        // titleText is the only view here used without a null check.
        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));


         if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Continue dismisses even when there is no bean; only the event needs moduleBean.
        if (id == R.id.continue_play_btn) {
            if (listener != null) {
                listener.dismiss();
            }
            if (moduleBean != null) {
                Map<String, String> m = new HashMap<>();
                // Every value except the module name is fixed; unlike the completed panels,
                // isRewardComplete is not read.
                m.put(StringDecoder.decode(""), moduleBean.getModuleName());
                m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                m.put(StringDecoder.decode(""), StringDecoder.decode(""));

                StatisticsManager.getInstance(v.getContext()).trackMapEvent(StringDecoder.decode(""), m);
            }
        } else if (id == R.id.close_btn) {
            // Close dismisses and logs no event of its own.
            if (listener != null) {
                listener.dismiss();
            }
        }
        // Called for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
