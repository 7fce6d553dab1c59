/*
 * Panel shown when a reward is complete: bindData stores the bean and fills the award, user coin
 * and title text and the recommendation banner image. Clicks go through onClick. Continue
 * dismisses and logs an event. Earn-more and banner both go to handleAction, which opens the
 * recommendation link if there is one, dismisses, calls onDismissed and logs an event tagged with
 * the action. Close only dismisses. The click handlers read the moduleBean saved by bindData, so
 * no event is logged until bindData has received a non-null bean.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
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

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView totalAwardText;
    private final TextView titleText;

    /**
     * Last non-null bean passed to bindData; while it is null, clicks still dismiss but log
     * nothing.
     */
    private AdModuleExcitationBean moduleBean;

    public CompleteRewardContainer(Context context,
                                   ViewGroup container,
                                   RewardDialogListener listener) {
        super(context, container, listener);
        totalAwardText = findView(R.id.total_award_coin_tv);
        totalCoinText = findView(R.id.total_coin_tv);

        bannerImage = findView(R.id.banner);
        // All four clickable views are dereferenced with no null check, so the layout must contain
        // them.
        bannerImage.setOnClickListener(this);
        View continueBtn = findView(R.id.continue_btn);
        continueBtn.setOnClickListener(this);
        View earnMore = findView(R.id.earn_more_btn);
        earnMore.setOnClickListener(this);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);

        titleText = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns early and leaves the views and moduleBean untouched.
        if (bean == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        this.moduleBean = bean;
        if (totalAwardText != null) {
            // The total award comes first and the unit text second; the coin line below passes
            // them the other way round, unit first.
            totalAwardText.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardTextUtils.getRewardUnitText()));
        }
        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(),
                    bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnitText(), bean.getUserCoin()));
        }
        // titleText has no null check. moduleBean was just set to bean, so the module name is
        // always the value used here.
        titleText.setText(String.format(StringDecoder.decode(""), moduleBean != null ? moduleBean.getModuleName(): ""));


         if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Shared by the earn-more and banner clicks; action is the logged value that tells which one
     * fired.
     */
    private void handleAction(Context c, String action) {
        if (listener != null) {
            // The link opens only when the bean has a non-empty recommend protocol; dismiss and
            // onDismissed run either way.
            if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                listener.openRecommendUrl(moduleBean.getRecommendProtocol());
            }
            listener.dismiss();
            listener.onDismissed();

            // The event holds the module name, a fixed value, the completion state read from the
            // listener, the action and the recommended module name.
            if (moduleBean != null) {
                Map<String, String> m = new HashMap<>();
                m.put(StringDecoder.decode(""), moduleBean.getModuleName());
                m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // One of two decoded values is chosen by listener.isRewardComplete().
                m.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardComplete() ? "" : ""));
                m.put(StringDecoder.decode(""), action);
                m.put(StringDecoder.decode(""), moduleBean.getRecommendModuleName());

                StatisticsManager.getInstance(c).trackMapEvent(StringDecoder.decode(""), m);
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Continue dismisses without calling onDismissed and logs no recommendation fields.
        if (id == R.id.continue_btn) {
            if (listener != null) {
                listener.dismiss();
                if (moduleBean != null) {
                    Map<String, String> m = new HashMap<>();
                    m.put(StringDecoder.decode(""), moduleBean.getModuleName());
                    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    m.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardComplete() ? "" : ""));
                    m.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.getInstance(v.getContext()).trackMapEvent(StringDecoder.decode(""), m);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.banner) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        }
        // Called for every click, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }
}
