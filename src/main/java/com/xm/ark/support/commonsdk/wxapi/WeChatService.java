/*
 * Routes WeChat login authorization and WeChat payment for the SDK, and turns the WeChat responses
 * back into callbacks. Login callbacks are kept in one of two lists chosen by the source code
 * "from" (1 versus any other value). A CallbackSelector built over those lists and a web proxy
 * later picks the target for each login result. Payment keeps a single pending callback, which
 * notifyOnResp answers and then clears. callWxLoginAuthorize stores the source in
 * WXEntryActivity.tempFrom so the asynchronous reply can be sent back through notifyOnResp or
 * notifyResult with the same value.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * The one payment callback waiting for a WeChat reply; it is set just before a pay request is
     * sent and cleared once a result is delivered.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Callbacks registered by callWxLoginAuthorize for any source other than 1.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Callbacks registered by callWxLoginAuthorize for source 1.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * Handed to the selector at construction, so setWebWxLoginCallback only swaps the proxy's
     * target and never needs to rebuild the selector.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * Holds references to the same list and proxy instances, so later additions to the lists are
     * visible to it.
     */
    private final CallbackSelector mSelector =
            new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Turns an already bound user's stored WeChat profile into a successful login result (code 0)
     * and routes it by source through notifyResult.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserLoginResult) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserLoginResult.getSex());
        userInfo.setIconUrl(wxUserLoginResult.getHeadImgUrl());
        userInfo.setNickName(wxUserLoginResult.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(wxUserLoginResult.getAccessToken());
        wxLoginResult.setUnionId(wxUserLoginResult.getWeixinUnionId());
        wxLoginResult.setOpenId(wxUserLoginResult.getWeixinOpenId());
        // Always true here, because this path is only reached from the already-bound branch of
        // callWxLoginAuthorize.
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(tempFrom, wxLoginResult);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Maps the value 1 to 1 and every other value to 2; for example 0 gives 2 and 3 gives 2.
     */
    public static int toFrom(int from) {
        int tempFrom = from == 1 ? 1 : 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tempFrom;
    }

    @Override
    public void callWxLoginAuthorize(final Context context, final int tempFrom, IWxCallback iWxCallback) {
        // The callback is registered before any early return, so it is already in its list when a
        // result for this source is routed.
        if (tempFrom == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }

        IUserService iUserService = ModuleService.getService(IUserService.class);
        //已绑定微信
        if (iUserService.hasBindWxInfo()) {
            // A bound flag with a null profile does not short-circuit; the code falls through to a
            // fresh authorization.
            WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
            if (wxUserInfo != null) {
                notifySuccess(tempFrom, wxUserInfo);
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }

        // If the WeChat app is missing, this reports result code -1 and sends no request.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(tempFrom, wxLoginResult);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        //微信登录
        IWXAPI mIWxApi = WXAPIFactory.createWXAPI(context, AdCoreManager.getSceneParams().getWxAppId(), true);
        // Sends a SendAuth request through an API object created with the scene's WeChat app id;
        // the answer arrives asynchronously in notifyOnResp.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        mIWxApi.sendReq(req);
        // The source is saved in a static field so that the reply can be routed to the same
        // callback list.
        WXEntryActivity.tempFrom = tempFrom;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void notifyOnResp(int from, BaseResp resp) {
        // Only payment responses that have a pending callback are handled here; all other
        // responses, including a payment reply with no pending callback, go to the selector.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            // Stays 3 for any error code other than the three handled cases.
            int wxResultCode = 3;
            String errStr = StringDecoder.decode("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    wxResultCode = 1;
                    errStr = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    wxResultCode = 2;
                    errStr = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    wxResultCode = 0;
                    break;
                default:
                    // Unknown error codes keep WeChat's own message and fall back to a fixed text
                    // when that message is null or empty.
                    errStr = resp.errStr == null || "".equals(resp.errStr) ? StringDecoder.decode("") : resp.errStr;
                    break;
            }
            if (wxResultCode == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(wxResultCode, errStr);
            }
            // Cleared so a pay callback fires at most once per request.
            mIWXPayCallback = null;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Login-type responses go to whatever the selector returns for this source.
        mSelector.select(from).onResp(resp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void notifyResult(int from, WxLoginResult wxLoginResult) {
        // A null result is replaced with a failure result (code -1), so callbacks never receive
        // null.
        if (wxLoginResult == null) {
            wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(from)
                .onWxLoginAuthorizeResult(wxLoginResult);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void pay(Context context, String data, IWXPayCallBack iWxPayCallback) {
        // The payload is parsed before the install check, and the API object below is created with
        // the app id taken from this payload.
        AppWXPayBean wxPay = JSON.parseObject(data, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            iWxPayCallback.payFail(2, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        IWXAPI mIWxApi = WXAPIFactory.createWXAPI(context, wxPay.appid, false);
        // Payment goes ahead only when the installed WeChat reports an API level of at least
        // 0x22000001; older versions fail with code 2.
        if (mIWxApi.getWXAppSupportAPI() >= 0x22000001) {
            // Stored before sendReq so that a reply arriving in notifyOnResp can find it.
            mIWXPayCallback = iWxPayCallback;
            PayReq req = new PayReq();
            //应用id
            req.appId = wxPay.appid;
            //商家id
            req.partnerId = wxPay.partnerId;
            //预支付码
            req.prepayId = wxPay.prepayId;
            req.packageValue = wxPay.replacePackage;
            req.nonceStr = wxPay.nonceStr;
            req.timeStamp = wxPay.timestamp;
            req.sign = wxPay.sign;
            // If sendReq returns false, no reply will come, so the callback fails at once with
            // code 3 and the pending slot is cleared.
            if (!mIWxApi.sendReq(req)) {
                //调用失败
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iWxPayCallback.payFail(2, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        // Replaces the proxy's wrapped callback; passing null silences web login results from then
        // on.
        mWebApplicationCallbackProxy.setIWxCallback(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
