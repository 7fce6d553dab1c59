/*
 * Serializable input to showTransitionIfNeed, carrying the coin amount, tip text, the ad request
 * and whether to show the dialog content; the ad id is derived from the request.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {

    // 金币
    private int coin;

    private String tips;

    /**
     * When null, getAdId returns null and the controller treats the transition as having no ad.
     */
    private SceneAdRequest mAdRequest;
    // 是否展示弹窗内容
    private boolean isShowDialogContent = true;

    /**
     * Returns the request's product id or null; the controller checks it with TextUtils.isEmpty,
     * so null and an empty id are handled alike.
     */
    public String getAdId() {
        return mAdRequest != null ? mAdRequest.getAdProductId() : null;
    }

    public SceneAdRequest getAdRequest() {
        return mAdRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        mAdRequest = adRequest;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isShowDialogContent() {
        return isShowDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
    }
}
