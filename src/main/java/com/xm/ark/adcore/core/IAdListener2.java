package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 扩展广告事件
 */
public interface IAdListener2 extends IAdListener {
    /**
     * 激励视频广告的奖励额外发放
     */
    void onAdExtraReward(EmptyBean emptyBean);

    /**
     * 主动播放时，广告资源异常导致无法展示
     */
    void onAdShowFailed(ErrorInfo errorInfo);
}
