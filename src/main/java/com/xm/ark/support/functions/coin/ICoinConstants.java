/*
 * Groups the coin service's endpoint paths as constants. Interface fields are implicitly public
 * static final, so each path is decoded once when NetPath is initialized. The outer interface is
 * package-private, so only code in the coin package can reach them.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.StringDecoder;

/**
 * 绑币常量
 */
interface ICoinConstants {

	interface NetPath {

		String GET_COIN_CONFIG_LIST = StringDecoder.decode("")
		; //getCoinConfigList
		String GET_COIN_CONFIG = StringDecoder.decode("") ; //getCoinConfig

		/**
		 * 某个用户绑币操作接口
		 */
		String USER_COIN_ADD_COIN = StringDecoder.decode("")
		; //addCoin
		String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("")
		; //subtractCoin
		String USER_COIN_GENERATE_COIN = StringDecoder.decode("")
		; //generateCoin
		/**
		 * 某个用户绑币信息接口
		 */
		String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("")
		; //getUserCoinInfo
		String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("")
		; // getUserCoinDetailInfo
	}

}
