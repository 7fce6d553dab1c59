package com.xm.ark.base.logout;

/**
 * 描述: 注销提示页的样式：有登录模块时为默认样式，否则为清除信息样式
 */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
