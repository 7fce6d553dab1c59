/*
 * Implements the user service by delegating WeChat login, binding, user info and Alipay binding to
 * UserBindManager, and the network user-info fetch to UserNetController; both are built in init.
 * Coin operations, uuid and cdid updates and the WxUserInfo bind either answer with a "not
 * supported" failure or do nothing. The second attribution time is kept in its own
 * SharedPreferences file. init must run first, because the helpers and mApplication are null until
 * then.
 */
package com.xm.ark.coin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserNetController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 账户服务: 登录、微信/支付宝绑定与用户信息, 由 UserBindManager 和 UserNetController 完成
 * 没有对应接口的金币、uuid、cdid 操作按失败回调
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    private static final String PREFS_NAME = "scenead_user_service";
    private static final String KEY_ATTRIBUTION_TIME = "second_attribution_time";
    /**
     * Message used in every failure reply from the methods that have no request behind them.
     */
    private static final String NOT_SUPPORTED = "not supported";

    private UserBindManager bindManager;
    private UserNetController userNetController;

    @Override
    public void init(Application application) {
        super.init(application);
        bindManager = new UserBindManager(application);
        userNetController = new UserNetController(application);
    }

    @Override
    public void addCoin(int number, int coinSource, String description, IAddCoinCallback callback) {
        // The callback is told of the failure at once, and no coin is added.
        if (callback != null) {
            callback.onFail(NOT_SUPPORTED);
        }
    }

    @Override
    public void bindWeChat(String acquiredMethod, String deviceId, String oauthId, String appId) {
    }

    @Override
    public void subtractCoin(int number, int coinSource, String description) {
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return bindManager.getUserLoginResult();
    }

    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        if (listener != null) {
            // The reply is synchronous: success false, code -1 and the message, given without any
            // network call.
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(NOT_SUPPORTED);
            listener.onResponse(wxBindResult);
        }
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxUserInfo, Response.Listener<WxUserLoginResult> listener,
                                        Response.ErrorListener errorListener) {
        bindManager.bindWeixinLogin(wxUserInfo, listener, errorListener);
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        bindManager.fetchUserInfo(listener, errorListener);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        bindManager.fetchUserLoginResult(listener, errorListener);
    }

    @Override
    public void saveAliInfoToAccount(String aliInfo) {
        bindManager.bindAliUserId(aliInfo);
    }

    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Fails at once with a VolleyError carrying the message; the success listener is never
        // called.
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(NOT_SUPPORTED));
        }
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The same immediate failure as bindUuidFormAid.
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(NOT_SUPPORTED));
        }
    }

    @Override
    public boolean hasBindWxInfo() {
        return bindManager.getWeixinBound();
    }

    @Override
    public boolean hasBindAliInfo() {
        return bindManager.getAliBound();
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // No integral-wall binding is tracked, so this is always false.
        return false;
    }

    @Override
    public void addJddFirstCoin(SceneAdPath scenePath) {
    }

    @Override
    public long getUserAttributionTime() {
        // Returns 0 when no attribution time has been saved yet.
        return prefs().getLong(KEY_ATTRIBUTION_TIME, 0L);
    }

    @Override
    public long getUserInfoCTime() {
        return bindManager.getCtime2();
    }

    @Override
    public void saveUserSecondAttributionTime(long attributionTime) {
        // apply writes asynchronously, but getUserAttributionTime in the same process sees the new
        // value at once.
        prefs().edit().putLong(KEY_ATTRIBUTION_TIME, attributionTime).apply();
    }

    @Override
    public void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> callback) {
        userNetController.requestUserInfo(response -> {
            // The JSON response is mapped onto UserInfoBean with fastjson through its string form.
            UserInfoBean info = JSON.parseObject(response.toString(), UserInfoBean.class);
            // 提现页以 UserEvent 接收用户信息
            EventBus.getDefault().post(new UserEvent(2, info));
            // The event is posted before the callback runs, so subscribers are notified before the
            // caller.
            if (callback != null) {
                callback.onSuccess(info);
            }
        }, error -> {
            // A failure posts a UserEvent of type 3 with no info, then passes the error message to
            // the callback.
            EventBus.getDefault().post(new UserEvent(3, null));
            if (callback != null) {
                callback.onFail(error.getMessage());
            }
        });
    }

    /**
     * Looks up the file through mApplication on each call, so init must have run.
     */
    private SharedPreferences prefs() {
        return mApplication.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
