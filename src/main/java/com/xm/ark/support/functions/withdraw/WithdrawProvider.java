/*
 * Runs the withdrawal flows and makes sure the user has a linked payout account first. Every
 * request goes to a WithdrawOutsideController that each provider owns; this class only gates the
 * calls. Both entry points fail fast on missing scene params or WeChat credentials. If the account
 * is not yet bound, they start a WeChat or Alipay login and forward only after it succeeds.
 * Callers chain fail/success/withdrawId on a provider from create() and then call withdraw or
 * customizeWithdrawApply; newRequest resets it for reuse.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxRespHandler;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现功能
 *
 */
public final class WithdrawProvider implements IWithdraw, IParam {
    /**
     * Built once per provider. All params and listeners are forwarded to it, and it performs the
     * actual withdrawal requests.
     */
    private final WithdrawOutsideController outsideController = new WithdrawOutsideController(AdCoreManager.getApplication()).newRequest_2();
    //提现失败返回
    private ResultListener<WithdrawError> failListener;

    private WithdrawProvider() {
    }

    /**
     * The constructor is private, so this is the only way to get a provider, and each call yields
     * a fresh one with its own controller.
     */
    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    @Override
    public void customizeWithdrawApply(int uiType,
                                       double withdrawAmount, int withdrawId) {
        // Passes null as the JSON string, so this form is the full overload with no extra JSON
        // payload.
        customizeWithdrawApply(null, uiType, withdrawAmount, withdrawId);
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> failListener) {
        // Kept locally as well as forwarded, because login failures in this class are reported
        // through dispatchError rather than through the controller.
        this.failListener = failListener;
        outsideController.fail(failListener);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        // Also drops the local fail listener, so a reused provider never reports login errors to a
        // listener from an earlier request.
        outsideController.newRequest();
        failListener = null;
        return this;
    }

    /**
     * Package-private continuation, called by the WeChat login callback once authorisation
     * succeeds.
     */
    void startWithdraw() {
        outsideController.withdraw();
    }

    void dispatchError(WithdrawError e) {
        // With no fail listener registered, login errors are dropped without any report.
        if (this.failListener != null) {
            this.failListener.onResult(e);
        }
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> successListener) {
        // The success listener is not stored here; only the controller reports success.
        outsideController.success(successListener);
        return this;
    }

    @Override
    public void withdraw() {

        // These checks run before any login or request. A missing scene params object, WeChat app
        // id or WeChat secret stops the call with a NullPointerException.
        if (AdCoreManager.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService service = ModuleService.getService(IUserService.class);
        // A bound account withdraws at once; otherwise the withdrawal waits for a successful
        // WeChat login.
        boolean hasBindWeChat = service.hasBindWxInfo();
        if (hasBindWeChat) {
            outsideController.withdraw();
        } else {
            AdCoreManager.loginWithWeChat(AdCoreManager.getApplication(), new IWxCallback() {

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // Result code 0 means authorised. A null result or any other code goes to the
                    // fail listener, and a null result carries an empty message.
                    if (result == null || result.getResultCode() != 0) {
                        dispatchError(new WithdrawError(result == null ? "" : result.getErrMsg()));
                        return;
                    }
                    startWithdraw();
                }

                @Override
                public void onResp(BaseResp resp) {
                    // Raw WeChat responses are handed to WxRespHandler together with this
                    // callback.
                    WxRespHandler.handleResp(this, resp);
                }

            });
        }

    }

    @Override
    public IWithdraw withdrawId(int withdrawId) {
        // Stored as a named param on the controller; returns this for chaining.
        outsideController.param(StringDecoder.decode(""), withdrawId);
        return this;
    }

    @Override
    public void withdrawTasks() {
        // Forwarded directly, without the credential and binding checks that withdraw performs.
        outsideController.withdrawTasks();


    }

    @Override
    public void customizeWithdrawApply(String jsonStr,
                                       int uiType, double withdrawAmount, int withdrawId) {
        // Same checks as withdraw. They run for both uiType values, so the Alipay path also needs
        // the WeChat credentials configured.
        if (AdCoreManager.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (TextUtils.isEmpty(AdCoreManager.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService service = ModuleService.getService(IUserService.class);
        // uiType picks the account to check: 1 is WeChat, 2 is Alipay. Any other value passes the
        // checks and then does nothing, with no request and no error.
        if (uiType == 1) {   //微信
            boolean hasBindWeChat = service.hasBindWxInfo();
            if (hasBindWeChat) {
                // Returning here skips the login below for an already bound account.
                outsideController.customizeWithdrawApply(jsonStr, uiType, withdrawAmount, withdrawId);
                return;
            }

            AdCoreManager.loginWithWeChat(AdCoreManager.getApplication(), new IWxCallback() {

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    if (result == null || result.getResultCode() != 0) {
                        dispatchError(new WithdrawError(result == null ? "" : result.getErrMsg()));
                        return;
                    }
                    // The callback captures the same arguments, so after login the apply call
                    // matches the bound-account path exactly.
                    outsideController.customizeWithdrawApply(jsonStr, uiType, withdrawAmount, withdrawId);
                }

                @Override
                public void onResp(BaseResp resp) {
                    WxRespHandler.handleResp(this, resp);
                }

            });
        } else if (uiType == 2) {

            //阿里
            boolean hasBindAli = service.hasBindAliInfo();
            if (hasBindAli) {
                outsideController.customizeWithdrawApply(jsonStr, uiType, withdrawAmount, withdrawId);
                return;
            }

            // Alipay login is launched from the current top activity, while the WeChat login is
            // given the application.
            AdCoreManager.loginWithAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {
                @Override
                public void onLoginFailure(String message) {
                    // The Alipay failure message is passed through unchanged as the withdrawal
                    // error.
                    dispatchError(new WithdrawError(message));

                }

                @Override
                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                    outsideController.customizeWithdrawApply(jsonStr, uiType, withdrawAmount, withdrawId);

                }
            });

        }

    }

}
