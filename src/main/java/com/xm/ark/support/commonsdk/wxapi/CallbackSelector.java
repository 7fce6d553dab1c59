/*
 * Routes one WeChat callback event to a group of listeners chosen by login source. select wraps
 * the shared lists in a fresh Dispatcher. The Dispatcher copies the list under the list's own
 * monitor, appends the optional extra listener, and delivers outside the lock, skipping nulls.
 * Only the authorize result clears the shared list, so response and login events leave
 * registrations in place.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按登录来源选择回调: 1 为 SDK 登录, 其它为网页登录(网页回调列表 + 网页应用回调)
 * 授权结果交付后, 该来源的回调列表清空
 */
class CallbackSelector {
    /**
     * The lists are held by reference, so listeners added to them after construction are still
     * reached.
     */
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final IWxCallback webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     IWxCallback webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    /**
     * Example: from 2 with two web listeners yields a Dispatcher reaching three targets, with the
     * application listener last; from 1 reaches only the login list.
     */
    IWxCallback select(int from) {
        if (from == 1) {
            return new Dispatcher(loginCallbacks, null);
        }
        return new Dispatcher(webCallbacks, webApplicationCallback);
    }

    private static class Dispatcher implements IWxCallback {
        private final List<IWxCallback> callbacks;
        private final IWxCallback extra;

        Dispatcher(List<IWxCallback> callbacks, IWxCallback extra) {
            this.callbacks = callbacks;
            this.extra = extra;
        }

        private List<IWxCallback> targets() {
            List<IWxCallback> targets;
            synchronized (callbacks) {
                targets = new ArrayList<>(callbacks);
            }
            if (extra != null) {
                targets.add(extra);
            }
            return targets;
        }

        @Override
        public void onResp(BaseResp resp) {
            for (IWxCallback callback : targets()) {
                if (callback != null) {
                    callback.onResp(resp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            // The snapshot is taken before clearing, so the current listeners still get this
            // result while later ones start a fresh list. The extra listener sits outside the list
            // and survives the clear.
            List<IWxCallback> targets = targets();
            synchronized (callbacks) {
                callbacks.clear();
            }
            for (IWxCallback callback : targets) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
            }
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserInfo) {
            for (IWxCallback callback : targets()) {
                if (callback != null) {
                    callback.loginCallback(wxUserInfo);
                }
            }
        }
    }
}
