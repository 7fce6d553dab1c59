/*
 * Second completed-reward panel, with a title, a coin line, a today-award line and a clickable
 * recommendation image. bindData fills the two lines from the bean's numbers, unless the bean
 * carries a custom first line. In that case it shows the custom lines and then clears them on the
 * bean, so the next bind falls back to the numbers. Clicking the image opens the recommendation
 * link if there is one, dismisses and logs an event. Close only dismisses. Unlike the first
 * completed panel, handleAction here never calls onDismissed.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {

    private final TextView titleText;
    private final TextView todayRewardText;
    private final TextView myCoinText;

    /**
     * Holds the same object as the last non-null bean; bindData changes its text lines through
     * this reference.
     */
    private AdModuleExcitationBean moduleBean;

    private final ImageView recImage;

    public CompleteRewardContainer2(Context context,
                                    ViewGroup container,
                                    RewardDialogListener listener) {
        super(context, container, listener);
        View closeBtn = findView(R.id.close_btn);
        // The close and rec_img views are dereferenced with no null check, so the layout must
        // contain them; the text views are later used unchecked in bindData too.
        closeBtn.setOnClickListener(this);

        titleText = findView(R.id.title);
        myCoinText = findView(R.id.my_coin);

        todayRewardText = findView(R.id.today_reward);

        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int floorDiv = Math.floorDiv(12, 10);

        if (floorDiv < 0) {
            System.out.println("");
        }
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        if (bean == null) {
             if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }
        this.moduleBean = bean;

        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));

        String textLine1 = moduleBean.getTextLine1();
        // Example: textLine1 "A" and textLine2 "" make myCoin show "A" in white, while todayReward
        // keeps its earlier text; then both lines are cleared on the bean.
        if (TextUtils.isEmpty(textLine1)) {
            myCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnitText(), bean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardTextUtils.getRewardUnitText()));

        } else {
            myCoinText.setText(moduleBean.getTextLine1());
            // Opaque white replaces the layout colour, and nothing resets it, so a later bind
            // through the numeric branch still shows white text.
            myCoinText.setTextColor(0xFFFFFFFF);
            String textLine2 = moduleBean.getTextLine2();
            if (!TextUtils.isEmpty(textLine2)) {
                todayRewardText.setText(moduleBean.getTextLine2());
            }

            // the custom lines are shown only once
            moduleBean.setTextLine1("");
            // bean and moduleBean are the same object here, so both setters clear fields of the
            // one bean.
            bean.setTextLine2("");
        }

        // The image loads only for a non-empty URL; otherwise recImage keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }


        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Only the image click calls this; besides the first panel's fields, the event also records
     * the quit banner image name.
     */
    private void handleAction(Context context, String action) {
        if (listener != null) {
            if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                listener.openRecommendUrl(moduleBean.getRecommendProtocol());
            }
            listener.dismiss();

            if (moduleBean != null) {
                Map<String, String> m = new HashMap<>();
                m.put(StringDecoder.decode(""), moduleBean.getModuleName());
                m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                m.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardComplete() ? "" : ""));
                m.put(StringDecoder.decode(""), action);
                m.put(StringDecoder.decode(""), moduleBean.getRecommendModuleName());
                m.put(StringDecoder.decode(""), moduleBean.getQuitBannerImgName());

                StatisticsManager.getInstance(context).trackMapEvent(StringDecoder.decode(""), m);
            }
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Close dismisses and logs no event of its own.
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        } else if (id == R.id.rec_img) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        }
        // Called for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
