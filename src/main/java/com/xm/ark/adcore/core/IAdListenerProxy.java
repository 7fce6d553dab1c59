/*
 * Listener wrapper that also hands back the original listener it wraps.
 */
package com.xm.ark.adcore.core;

/**
 * 代理广告事件的回调，可取回被代理的原始回调
 */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
