/*
 * Declares the account service: adding and subtracting coins, WeChat and Alipay binding, user info
 * queries and attribution times, with results through Volley Response listeners or local callback
 * interfaces. EmptyService, built on BaseModuleService, answers every call locally without a
 * network request. Some methods report failure synchronously, before returning, through onFail,
 * onErrorResponse or a failed WxBindResult. The rest leave their listeners uncalled, getters
 * return null, false or 0L, and setters store nothing.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 账户相关服务
 */
@Keep()
public interface IUserService extends IModuleService {

    /**
     * 添加金币
     *
     * @param number 添加金币数量
     */
    void addCoin(int number, int coinSource, String description, IAddCoinCallback callback);

    /**
     * 绑定微信
     */
    void bindWeChat(String acquiredMethod, String deviceId, String oauthId, String appId);

    /**
     * 减少金币
     *
     * @param number 减少金币数量
     */
    void subtractCoin(int number, int coinSource, String description);

    /**
     * 获取微信个人信息
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * 绑定微信
     */
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);

    /**
     * Overload taking a WxLoginResult and answering with a WxUserLoginResult plus a separate error
     * listener, unlike the WxUserInfo version, which reports through a single WxBindResult
     * listener.
     */
    void bindWeChatInfoToAccount(WxLoginResult wxUserInfo, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * 查询用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * 通过广告头登陆
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * bind aliInfo to account
     */
    void saveAliInfoToAccount(String aliInfo);

    /**
     * bind uuid from aid for user
     */
    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * update cdid for user
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 是否绑定微信
     */
    boolean hasBindWxInfo();

    /**
     * 是否绑定阿里
     */
    boolean hasBindAliInfo();

    /**
     * 是否绑定积分墙
     */
    boolean hasBindIntegralWallInfo();

    /**
     * EmptyService ignores scenePath and adds nothing.
     */
    void addJddFirstCoin(SceneAdPath scenePath);

    /**
     * 获取用户归因时间
     */
    long getUserAttributionTime();

    /**
     * Returns a long time value; EmptyService returns 0L.
     */
    long getUserInfoCTime();

    /**
     * 保存用户二次归因时间
     */
    void saveUserSecondAttributionTime(long attributionTime);

    /**
     * 添加金币回调
     */
    interface IAddCoinCallback {
        /**
         * 成功回调
         */
        void onSuccess(UserInfoBean userInfoBean);

        /**
         * 失败回调
         */
        void onFail(String error);
    }

    /**
     * 获取用户信息
     */
    void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> callback);

    /**
     * 空服务
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        /**
         * Shared failure message handed to onFail and to VolleyError by the fallback's failing
         * methods.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        /**
         * onFail runs synchronously with COMMON_ERROR before addCoin returns, and a null callback
         * is skipped; number, coinSource and description are ignored, so no coins change.
         */
        @Override
        public void addCoin(int number, int coinSource, String description, IAddCoinCallback callback) {
            if (callback != null) {
                callback.onFail(COMMON_ERROR);
            }
            for (int i = 0; i < 10; i++) {
            }
        }


        /**
         * No binding is attempted; all four identifiers are ignored.
         */
        @Override
        public void bindWeChat(String acquiredMethod, String deviceId, String oauthId, String appId) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Unlike addCoin there is no callback, so the caller gets no sign that nothing was
         * subtracted.
         */
        @Override
        public void subtractCoin(int number, int coinSource, String description) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }


        /**
         * Returns null, so callers must handle a missing WxUserLoginResult.
         */
        @Override
        public WxUserLoginResult getWxUserInfo() {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        /**
         * Failure here arrives through the success listener: a WxBindResult with success false,
         * code -1 and a StringDecoder message is passed to onResponse. wxUserInfo is not read, and
         * with a null listener nothing is reported.
         */
        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(wxBindResult);
            }
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reports failure only through errorListener, as a VolleyError carrying COMMON_ERROR;
         * listener is never called, and with a null errorListener the caller hears nothing.
         */
        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxUserInfo, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            String error = COMMON_ERROR;
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Same failure pattern as the WxLoginResult binding: errorListener gets a VolleyError and
         * listener stays uncalled.
         */
        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            String error = COMMON_ERROR;
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Ad-head login fails the same way, synchronously through errorListener.
         */
        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            String error = COMMON_ERROR;
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * The Alipay info string is dropped, which matches hasBindAliInfo returning false.
         */
        @Override
        public void saveAliInfoToAccount(String aliInfo) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Unlike queryUserInfo, neither listener is called, so a caller waiting on either gets no
         * response.
         */
        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        /**
         * cdid is not saved and both listeners stay uncalled.
         */
        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        /**
         * All three hasBind checks return false, so callers treat WeChat, Alipay and integral-wall
         * info as unbound.
         */
        @Override
        public boolean hasBindWxInfo() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        @Override
        public void addJddFirstCoin(SceneAdPath scenePath) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns 0L; saveUserSecondAttributionTime stores nothing, so this value does not change
         * after a save.
         */
        @Override
        public long getUserAttributionTime() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0L;
        }

        /**
         * attributionTime is discarded.
         */
        @Override
        public void saveUserSecondAttributionTime(long attributionTime) {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        /**
         * Returns 0L like the attribution getter.
         */
        @Override
        public long getUserInfoCTime() {
            for (int i = 0; i < 10; i++) {
            }
            return 0L;
        }

        /**
         * 获取用户信息
         */
        @Override
        public void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> callback) {
            // Fails synchronously through onFail with COMMON_ERROR; a null callback is skipped and
            // no request is sent.
            if (callback != null) {
                callback.onFail(COMMON_ERROR);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
