/*
 * Static facade for the coin and withdrawal features. Almost every method hands its arguments and
 * its success and error listeners straight to the CoinProvider singleton, so results arrive only
 * through those listeners. The add and subtract methods first turn a zero extra amount into null.
 * The two launch methods build a nested JSON launch description pointing at a withdrawal page on
 * the second host with the access token appended, and open it through AdCoreManager.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币组件，处理金币相关的业务逻辑
 */

public class FunctionCoin {

    /**
     * @param userId                     用户id
     * @param coinConfigId               金币配置表id
     * @param customExtraEarnValue       自定义额外收益额度
     * @param callBackListener           成功回调，返回{@link OperateCoinInfo}
     * @param callBackErrorListener 错误回调
     */
    public static void addCoin(String userId, int coinConfigId, double customExtraEarnValue
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Delegates with a null remark, so this overload behaves like the six-argument version
        // without a remark.
        addCoin(userId, coinConfigId, customExtraEarnValue, null, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * @param userId                     用户id
     * @param coinConfigId               金币配置表id
     * @param customExtraEarnValue       自定义额外收益额度
     * @param customRemark               自定义备注
     * @param callBackListener           成功回调，返回{@link OperateCoinInfo}
     * @param callBackErrorListener 错误回调
     */
    public static void addCoin(String userId, int coinConfigId, double customExtraEarnValue, String customRemark
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // A zero extra amount is passed as null rather than 0, which tells the provider there is
        // no custom extra; for example 0.0 (and also -0.0) becomes null, while 1.5 is passed as
        // 1.5.
        if (customExtraEarnValue == 0) {
            CoinProvider.getInstance().addCoin(userId, coinConfigId, null, customRemark, callBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().addCoin(userId, coinConfigId, customExtraEarnValue, customRemark, callBackListener, callBackErrorListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @param userId                     用户id
     * @param coinConfigId               金币配置表id
     * @param customExtraEarnValue       自定义额外收益额度
     * @param callBackListener           成功回调，返回{@link OperateCoinInfo}
     * @param callBackErrorListener 错误回调
     */
    public static void subtractCoin(String userId, int coinConfigId, double customExtraEarnValue
            , CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The same zero-to-null rule as addCoin: 0 becomes null, any other value is boxed and
        // passed on; this method takes no remark argument.
        if (customExtraEarnValue == 0) {
            CoinProvider.getInstance().subtractCoin(userId, coinConfigId, null, callBackListener, callBackErrorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(userId, coinConfigId, customExtraEarnValue, callBackListener, callBackErrorListener);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * @param userId                用户id
     * @param callBackListener           成功回调，返回{@link UserCoinInfo}
     * @param callBackErrorListener 错误回调
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Pure delegation; the coin info reaches the caller only through callBackListener.
        CoinProvider.getInstance().getUserCoinInfo(userId, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * @param callBackListener           成功回调，返回金币配置列表 {@link CoinConfig}
     * @param callBackErrorListener 错误回调
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Pure delegation; the list of coin configurations is delivered asynchronously to
        // callBackListener.
        CoinProvider.getInstance().getCoinConfigList(callBackListener, callBackErrorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * @param callBackListener           成功回调，返回金币配置 {@link CoinConfig}
     * @param callBackErrorListener 错误回调
     */
    public static void getCoinConfig(String coinConfigId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The configuration id is a String here, unlike the int id that addCoin and subtractCoin
        // take.
        CoinProvider.getInstance().getCoinConfig(coinConfigId, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * @param userId                用户id
     * @param callBackListener           成功回调，返回用户金币明细列表
     * @param callBackErrorListener 错误回调
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The detail entries arrive as a raw JSONArray and are not mapped to beans.
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取提现列表
     *
     * @param userId                用户id
     * @param callBackListener           成功回调，返回提现列表
     * @param callBackErrorListener 错误回调
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
        // Returns the user's withdrawal list, as a raw JSONArray, through the listener.
        CoinProvider.getInstance().getWithdrawList(userId, callBackListener, callBackErrorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 申请提现
     *
     * @param withdrawConfigId           提现id
     * @param userId                     用户id
     * @param callBackListener           成功回调，返回{@link CommonResp}
     * @param callBackErrorListener 错误回调
     */
    public static void withdrawApplyWithdrawId(String withdrawConfigId, String userId
            , CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // This overload takes a String id and no access token; the int overload further down adds
        // an access token.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawConfigId, userId, callBackListener, callBackErrorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 生成金币
     */
    public static void generateCoin(final String sourceId, final int value, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener){
        // The source id and value are passed through unchanged, and the result arrives as a raw
        // JSONObject.
        CoinProvider.getInstance().generateCoin(sourceId,value,listener,errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取全部提现列表
     */
    public static void getAllWithdrawList(String mobile,CallBackListener<JSONArray> listener, CallBackErrorListener errorListener){
        // Looks up the withdrawal list by mobile number rather than by user id.
        CoinProvider.getInstance().getAllWithdrawList(mobile,listener,errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 提现
     */
    public static void launchWithDrawActivity(Context context, String accessToken) {
        // Builds an outer launch object with a fixed entry plus a nested source object; the source
        // is attached before it is filled, and because the outer object holds a reference to it,
        // the later puts still appear in the final toString output.
        try {
            JSONObject launchJsonObject = new JSONObject();
            JSONObject sourceJsonObject = new JSONObject();
            launchJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            launchJsonObject.put(StringDecoder.decode(""), sourceJsonObject);
            // The page address is the second host plus a fixed path, with the access token
            // appended as is; a null token is concatenated as the text "null".
            sourceJsonObject.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + accessToken);
            // The flag is stored as the boolean true, which is where this method differs from
            // launchWithDrawDialog.
            sourceJsonObject.put(StringDecoder.decode(""), true);
            AdCoreManager.openLaunchPage(context, launchJsonObject.toString());
        } catch (Exception e) {
            // A failure while building the JSON is only printed, so no page opens and the caller
            // is not told.
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 提现
     */
    public static void launchWithDrawDialog(Context context, String accessToken) {
        try {
            JSONObject launchJsonObject = new JSONObject();
            JSONObject sourceJsonObject = new JSONObject();
            launchJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            launchJsonObject.put(StringDecoder.decode(""), sourceJsonObject);
            sourceJsonObject.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + accessToken);
            // The same structure as launchWithDrawActivity, except that the flag is stored as the
            // integer 1 instead of true.
            sourceJsonObject.put(StringDecoder.decode(""), 1);
            AdCoreManager.openLaunchPage(context, launchJsonObject.toString());
        } catch (Exception e) {
            // Exceptions are swallowed here as well; the caller sees no error.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 申请提现
     * @param withdrawConfigId            提现id
     * @param userId                     用户id
     * @param accessToken                    accessToken
     * @param callBackListener           成功回调，返回{@link CommonResp}
     * @param callBackErrorListener 错误回调
     */
    public static void withdrawApplyWithdrawId(int withdrawConfigId, String userId, String accessToken
            , CallBackListener<CommonResp> callBackListener, CallBackErrorListener callBackErrorListener) {
        // This overload takes an int configuration id plus an access token and passes both to the
        // provider together with the listeners.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawConfigId, userId, accessToken, callBackListener, callBackErrorListener);
        for (int i = 0; i < 10; i++) {}
    }
}
