/*
 * Keeps the signed-in user's login result, the WeChat and Alipay binding flags and two timestamps,
 * and fetches or updates them through a LoginHelper. Responses are parsed with fastjson into
 * WxUserLoginResult, and the handlers store the result, adjust the flags and persist a nonzero
 * ctime to MMKV. fetchUserLoginResult returns a cached result when one exists, and it queues
 * callers that arrive while a request is in flight so that one response answers them all. Ctime
 * and server time are reloaded from MMKV when an instance is built and written back whenever a
 * nonzero value is set.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 用户账号绑定及登录信息管理
 */
public class UserBindManager {

    /**
     * Sends every request of this class; it is created in the constructor with the caller's
     * context.
     */
    private final LoginHelper wxController;

    /* 用户是否绑定微信 */
    private boolean weixinBound;

    /* 用户是否绑定支付宝 */
    private boolean aliBound;

    /* 保存登录返回给客户端的数据 */
    private WxUserLoginResult userLoginResult;

    /**
     * 登录或绑定结果中的 ctime，保存在 MMKV 中
     */
    private long ctime;

    /**
     * 通过 setServerTime 设置的服务器时间，保存在 MMKV 中
     */
    private long serverTime;

    private static final String mmkvId = StringDecoder.decode("");

    private static final String ctimeKey = StringDecoder.decode("");

    private static final String serverTimeKey = StringDecoder.decode("");

    /**
     * Both timestamps are read with MMKV decodeLong, which yields zero when nothing has been
     * stored. getServerTime and setServerTime treat zero as unset.
     */
    public UserBindManager(Context context) {
        wxController = new LoginHelper(context);
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        serverTime = mmkv.decodeLong(StringDecoder.decode(""));
        pendingSuccessListeners = new CopyOnWriteArrayList<>();
        pendingErrorListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Bind success path for bindWeixinLogin: parses the response, saves its ctime, and only ever
     * sets weixinBound to true, so a response whose flag is false leaves an earlier true in place.
     * The parsed result also replaces the cached login result before it is handed to the caller's
     * listener.
     */
    private void handleWxBindWithListener(Response.Listener s, JSONObject object) {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("") + object;
        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        setCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (s != null) {
            s.onResponse(userLoginResult);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 保存 ctime
     * @param ctime 为 0 时不更新
     */
    private void setCtime(long ctime) {
        if(ctime == 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Memory and MMKV are updated together, so a later instance's constructor restores the
        // same value.
        this.ctime = ctime;
        MMKVUtils.mmkvWithID(mmkvId).encode(ctimeKey, this.ctime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Completes the request started by fetchUserLoginResult. Unlike the bind handlers, it
     * overwrites both flags, so they can go back to false, and it pushes the response's current
     * timestamp into TimeCompat. Queued success listeners receive the parsed result even when it
     * is null.
     */
    private void handleLoginResponse(JSONObject object) {
        userLoginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            DeviceActivateManager.getInstance().onLoginStateChanged(true);
            weixinBound = userLoginResult.isBindWeixinFlag();
            aliBound = userLoginResult.isBindAliFlag();
            // 更新服务器当前时间
            TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
            setCtime(userLoginResult.getCtime());
        }
        // Notify all queued success listeners.
        for (Response.Listener<WxUserLoginResult> listener : pendingSuccessListeners) {
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
        }
        // Both lists are emptied so the next fetchUserLoginResult sees no request in flight; that
        // call then returns the cached result or, if none was parsed, starts a new request.
        pendingSuccessListeners.clear();
        pendingErrorListeners.clear(); // no need for error listeners now
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same parse, ctime save and one-way weixinBound update as handleWxBindWithListener, but with
     * no listener to notify; used by bindWeixinInfo.
     */
    private void handleWxBindResult(JSONObject o) {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("") + o;
        userLoginResult = JSON.parseObject(o.toString(), WxUserLoginResult.class);
        setCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Failure path of fetchUserLoginResult: reports a logged-out state to device activation and
     * notifies every queued error listener. The cached result stays null, so once the lists are
     * cleared the next fetchUserLoginResult sends a fresh request.
     */
    private void notifyLoginFailure(VolleyError error) {
        // 通知设备激活
        DeviceActivateManager.getInstance().onLoginStateChanged(false);
        // Notify all queued error listeners. (success listeners would never be called)
        for (Response.ErrorListener listener : pendingErrorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        pendingSuccessListeners.clear();
        pendingErrorListeners.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /* These are initially empty, but built up if a second caller uses fetchUserLoginResult()
      before the first one has finished. At that point, the caller's listener is added to the
      pending lists, for success or failure respectively. If the initial caller finished
      successfully, each queued 'success' listener is invoked with the new result. On failure,
      all the queued 'error' listeners are notified.
     */
    private final List<Response.Listener<WxUserLoginResult>> pendingSuccessListeners;
    /**
     * CopyOnWriteArrayList lets the notify loops iterate over a snapshot while other calls add to
     * the lists.
     */
    private final List<Response.ErrorListener> pendingErrorListeners;

    /**
     * Needs a cached login result; without one, errRsp is called at once with a VolleyError and
     * nothing is sent. Otherwise the user id becomes a one-entry map, which postMapAsArray sends
     * as an array holding one key/value object.
     */
    public void requestAliUserInfo(String aliUserId, Response.Listener<JSONObject> successRsp, Response.ErrorListener errRsp) {
        if (userLoginResult == null) {
            errRsp.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        Map<String, String> body = new HashMap<>();
        String key = StringDecoder.decode("");
        body.put(key, aliUserId);
        wxController.postMapAsArray(body, successRsp, errRsp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same precondition and one-entry array body as requestAliUserInfo, carrying the authorization
     * code instead of the user id.
     */
    public void requestAliAuthInfo(String aliAuthCode, Response.Listener<JSONObject> successRsp, Response.ErrorListener errRsp) {
        if (userLoginResult == null) {
            errRsp.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Map<String, String> body = new HashMap<>();
        String key = StringDecoder.decode("");
        body.put(key, aliAuthCode);
        wxController.postMapAsArray(body, successRsp, errRsp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 用微信登录结果绑定微信
     */
    public void bindWeixinLogin(WxLoginResult result, final Response.Listener<WxUserLoginResult> s, final Response.ErrorListener errorListener) {
    // A null login result fails through the error listener without any request being sent.
    if(result == null){
        if (errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return;
    }
        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        // Missing user info does not stop the bind; nickname and icon are sent as empty strings.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        // The caller's listener receives the parsed WxUserLoginResult from
        // handleWxBindWithListener, not the raw JSON, while errors are forwarded unchanged.
        wxController.bindWx(iconUrl, nickName, result.getOpenId(), result.getUnionId(), object -> {
            handleWxBindWithListener(s, object);

        }, error -> {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("") + error.getMessage();
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean getWeixinBound() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weixinBound;
    }

    public long getCtime2() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ctime;
    }

    /**
     * Binds without a caller listener. Nothing is sent once weixinBound is true; on success
     * handleWxBindResult updates the cache and flag, and a failure leaves all state unchanged.
     */
    public void bindWeixinInfo(final String headImage, final String nickName, final String openId, final String unionId) {
        if (weixinBound) {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        wxController.bindWx(headImage, nickName, openId, unionId, userBindResult -> {
            handleWxBindResult(userBindResult);

        }, error -> {
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("") + error.getMessage();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Prefers the value from setServerTime and falls back to ctime while that value is zero or
     * less. For example, serverTime 0 with ctime 5000 returns 5000, and serverTime 7000 returns
     * 7000 whatever ctime is.
     */
    public long getServerTime() {
        long serverTimeTemp = serverTime;
        if (serverTimeTemp > 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return serverTimeTemp;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ctime;
    }

    /**
     * Returns the cached result at once when there is one. Otherwise the first caller queues its
     * listeners and starts fetchWxBindStatus, and later callers only queue theirs. For example,
     * calls A and B made before the reply leave two listeners in each list, and one response then
     * answers both.
     */
    public void fetchUserLoginResult(Response.Listener<WxUserLoginResult> successRsp, Response.ErrorListener errRsp) {
        if (userLoginResult != null) {
            if (successRsp != null) {
                successRsp.onResponse(userLoginResult);
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // A request counts as in flight only while a list is non-empty. A first call with both
        // listeners null therefore queues nothing, and the next call starts a second request.
        if (pendingSuccessListeners.isEmpty() && pendingErrorListeners.isEmpty()) {
            if (successRsp != null) {
                pendingSuccessListeners.add(successRsp);
            }
            if (errRsp != null) {
                pendingErrorListeners.add(errRsp);
            }
            wxController.fetchWxBindStatus(object -> {
                handleLoginResponse(object);
            }, error -> {
                notifyLoginFailure(error);
            });
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // 不要重复请求登录，当前已有正在进行的登录请求
        if (successRsp != null) {
            pendingSuccessListeners.add(successRsp);
        }
        if (errRsp != null) {
            pendingErrorListeners.add(errRsp);
        }

        String tag = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Records a successful Alipay bind locally only when the id is non-empty and a login result is
     * cached; otherwise nothing changes, and no request is sent either way.
     */
    public void bindAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && userLoginResult != null) {
            userLoginResult.setAliUserId(aliUserId);
            userLoginResult.setBindAliFlag(true);
            aliBound = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Reads the login status from the login path and passes a freshly parsed result to the
        // listener without touching the cached result or the flags.
        wxController.fetchLoginStatus(object -> {
            if (listener != null) {
                listener.onResponse(JSON.parseObject(object.toString(), WxUserLoginResult.class));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            if (errorListener != null) {
                String tag = StringDecoder.decode("");
                String msg = StringDecoder.decode("") + error.getMessage();
                errorListener.onErrorResponse(error);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setServerTime(long serverTime) {
        // Zero is ignored, which keeps the fallback in getServerTime working; any other value,
        // negative included, is kept in memory and written to MMKV.
        if(serverTime == 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        this.serverTime = serverTime;
        MMKVUtils.mmkvWithID(mmkvId).encode(serverTimeKey, this.serverTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean getAliBound() {
        for (int i = 0; i < 10; i++) {}
        return aliBound;
    }

    public WxUserLoginResult getUserLoginResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Null until a login or bind response has been parsed.
        return userLoginResult;
    }
}
