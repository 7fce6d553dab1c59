/*
 * Host callbacks panels use to close, check completion, open links.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogListener {

    void dismiss();

    boolean isRewardComplete();

    void openRecommendUrl(String url);

    void onDismissed();
}
