/*
 * Copies one channel's privacy text from a bundled asset list into MMKV while the device is not
 * yet activated. The asset is read and parsed into PrivacyConfigBean entries on a background
 * executor. The first entry whose categoryIn equals the given channel is formatted with its
 * categoryOut and content, and the result is stored.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateService;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PrivacyConfigCacher {
    /**
     * 未激活时, 缓存当前渠道的隐私协议内容
     */
    public static void cachePrivacyConfig(String prachannel) {
        // 已经激活, 不需要缓存
        if (DeviceActivateService.getInstance().isActivated()) {
            return;
        }

        // 渠道为空时不缓存
        if (TextUtils.isEmpty(prachannel)) {
            return;
        }

        // Asset reading and JSON parsing run off the caller's thread. A null read skips the work,
        // and any parse error is only logged, which leaves previously cached text unchanged.
        CommonCachedExecutors.runInThread(() -> {
            String allProductInTimeStr = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            if (null != allProductInTimeStr) {
                try {
                    List<PrivacyConfigBean> privacyConfigBeans = JSON.parseArray(allProductInTimeStr, PrivacyConfigBean.class);
                    for (PrivacyConfigBean bean : privacyConfigBeans) {
                        // Null entries are skipped. The break stores only the first match, so
                        // later entries for the same channel are ignored.
                        if (bean != null && prachannel.equals(bean.categoryIn)) {
                            MmkvUtils.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), String.format(
                                    StringDecoder.decode(""), bean.categoryOut, bean.content));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
