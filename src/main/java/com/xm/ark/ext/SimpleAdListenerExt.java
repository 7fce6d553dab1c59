/*
 * Lets hosts extend one class and override only the callbacks they need; onAdShowFailed is ignored
 * unless overridden.
 */
package com.xm.ark.ext;

import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * {@link IAdListenerExt} 的空实现，按需覆写；其余回调的空实现来自 {@link AdListener}
 */
public class SimpleAdListenerExt extends AdListener implements IAdListenerExt {

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }
}
