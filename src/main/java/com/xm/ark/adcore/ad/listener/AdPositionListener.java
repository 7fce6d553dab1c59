/*
 * Callback for an ad position config request: onSuccess with the parsed config, or onFail with a
 * code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求回调
 */
public interface AdPositionListener {
    void onSuccess(PositionConfigBean configBean);

    void onFail(int code, String message);
}
