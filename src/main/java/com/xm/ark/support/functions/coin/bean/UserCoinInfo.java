package com.xm.ark.support.functions.coin.bean;

import com.xm.ark.base.common.account.CoinBean;

/**
 * 用户的金币余额
 */
public class UserCoinInfo extends CoinBean {
}
