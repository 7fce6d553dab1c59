/*
 * Transparent-window dialog that chooses one of three reward containers from an
 * AdModuleExcitationBean, places it in a FrameLayout root, binds the data and shows itself. It
 * also acts as the containers' RewardDialogListener, since each container is constructed with this
 * dialog. Through it they can ask whether today's reward is complete or open a recommended route.
 * onDismissed finishes the owning page when the dialog's context is an Activity.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogListener;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 每日奖励提示弹窗：今日奖励未领完时提示剩余次数，领完时展示累计奖励和推荐玩法
 */
public class DayRewardExitTipDialog extends Dialog implements RewardDialogListener {

    private final Context ownerContext;
    private final FrameLayout root;
    private AdModuleExcitationBean bean;

    public DayRewardExitTipDialog(Context context) {
        super(context);
        this.ownerContext = context;
        // The no-title feature must be requested before setContentView, because window features
        // cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(context);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the
            // container's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showWithData(AdModuleExcitationBean data) {
        if (data == null) {
            return;
        }
        // Stored before the choice below because isRewardComplete reads this field.
        bean = data;
        BaseRewardContainer container;
        // A usable count above 0 gives NoCompleteRewardContainer; a count of 0 or less with an
        // empty quit-banner URL gives CompleteRewardContainer; with a banner URL it gives
        // CompleteRewardContainer2.
        if (!isRewardComplete()) {
            container = new NoCompleteRewardContainer(ownerContext, root, this);
        } else if (TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            container = new CompleteRewardContainer(ownerContext, root, this);
        } else {
            container = new CompleteRewardContainer2(ownerContext, root, this);
        }
        // Clears any earlier container, so a second showWithData call replaces the content instead
        // of stacking views.
        root.removeAllViews();
        root.addView(container.getRootView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Data is bound after the container's view is attached to the root.
        container.bindData(data);
        show();
    }

    @Override
    public boolean isRewardComplete() {
        // Complete means a usable count of 0 or less; before any bean is stored this returns
        // false.
        return bean != null && bean.getUsableAwardCount() <= 0;
    }

    @Override
    public void openRecommendUrl(String url) {
        AdLauncher.launchFromJson(ownerContext, url);
    }

    /**
     * 去了推荐玩法后，关闭当前页面
     */
    @Override
    public void onDismissed() {
        // Only an Activity context can be finished; with any other context nothing happens.
        if (ownerContext instanceof Activity) {
            ((Activity) ownerContext).finish();
        }
    }
}
