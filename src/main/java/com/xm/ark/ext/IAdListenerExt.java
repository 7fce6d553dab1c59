package com.xm.ark.ext;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * {@link AdWorkerExt} 的广告事件回调
 */
public interface IAdListenerExt extends IAdListener {
    /**
     * 展示失败（含原因）
     */
    void onAdShowFailed(ErrorInfo errorInfo);
}
