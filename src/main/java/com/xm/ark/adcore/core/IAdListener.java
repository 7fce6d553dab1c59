package com.xm.ark.adcore.core;

/**
 * 广告事件回调
 */
public interface IAdListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     */
    void onAdFailed(String msg);

    /**
     * 广告被点击
     */
    void onAdClicked();

    /**
     * 广告展示
     */
    void onAdShowed();

    /**
     * 广告展示失败
     */
    void onAdShowFailed();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 视频播放完成
     */
    void onVideoFinish();

    /**
     * 激励视频奖励完成
     */
    void onRewardFinish();

    /**
     * 跳过视频
     */
    void onSkippedVideo();

    /**
     * 激励成功
     */
    void onStimulateSuccess();
}
