package com.xm.ark.base.wx;

/**
 * 描述: 微信登录的回调
 */
public interface IWxLoginCallback {
}
