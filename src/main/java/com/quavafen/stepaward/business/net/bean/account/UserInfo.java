package com.quavafen.stepaward.business.net.bean.account;

/**
 * 用户信息接口的返回
 */
public class UserInfo {
}
