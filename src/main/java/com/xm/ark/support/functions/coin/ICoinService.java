/*
 * Declares coin balance, coin config and withdrawal operations. Every method returns void and
 * reports through a success listener typed to its result and an error listener.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现服务
 */
public interface ICoinService {

    /**
     * customExtraEarnValue is a boxed Double, so null can be passed; how null and customRemark are
     * handled is left to the implementation.
     */
    void addCoin(String userId, int coinConfigId, Double customExtraEarnValue, String customRemark,
                 CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void subtractCoin(String userId, int coinConfigId, Double customExtraEarnValue,
                      CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Unlike the other calls, the result arrives as a raw JSONObject, and the target is a sourceId
     * rather than a user.
     */
    void generateCoin(String sourceId, int value, CallBackListener<JSONObject> callBackListener,
                      CallBackErrorListener callBackErrorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener,
                         CallBackErrorListener callBackErrorListener);

    void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener callBackErrorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener,
                           CallBackErrorListener callBackErrorListener);

    /**
     * Here the config id is a String, while addCoin and subtractCoin take it as an int.
     */
    void getCoinConfig(String coinConfigId, CallBackListener<CoinConfig> callBackListener,
                       CallBackErrorListener callBackErrorListener);

    void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener,
                         CallBackErrorListener callBackErrorListener);

    /**
     * Keyed by mobile number instead of user id.
     */
    void getAllWithdrawList(String mobile, CallBackListener<JSONArray> callBackListener,
                            CallBackErrorListener callBackErrorListener);

    void withdrawApplyWithdrawId(String withdrawConfigId, String userId,
                                 CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Overload of the call above with a leading withdrawApplyType int; both report a CommonResp.
     */
    void withdrawApplyWithdrawId(int withdrawApplyType, String withdrawConfigId, String userId,
                                 CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener);
}
