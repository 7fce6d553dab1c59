package com.xm.ark.base.wx;

import java.io.Serializable;

/**
 * 描述: 微信用户信息
 */
public class WxUserInfo implements Serializable {
}
