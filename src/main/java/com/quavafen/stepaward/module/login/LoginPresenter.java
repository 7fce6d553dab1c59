/*
 * Drives login for the launch flow. startLogin packs account fields into a JSON body. requestLogin
 * either posts that body to the server or saves local login info at once, depending on two
 * config-store checks. loginWithToken is a separate path that sends a token and nonce and saves
 * the token on success. Server success posts a LoginEvent with code 3 on the default EventBus, and
 * destroy sets a flag that silences late callbacks.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigStore;
import unnamed.LaunchCallback;
import unnamed.MainTabContract;
import unnamed.NetworkApi;
import unnamed.UserSession;

public class LoginPresenter implements MainTabContract {

    /**
     * Nulled by destroy; every use is guarded by the destroyed flag, so a response arriving later
     * does not dereference null.
     */
    private LaunchCallback callback;
    /**
     * Request body built by startLogin; it must be set before requestLogin runs.
     */
    private JSONObject params;
    private boolean destroyed;
    /**
     * Set by startLogin, userId from nickname and account from headerImg; both stay null if only
     * loginWithToken is used.
     */
    private String userId, account;

    public LoginPresenter(Context context, LaunchCallback callback) {
        this.callback = callback;
    }

    /**
     * Null or empty gives 0, the first recognised value gives 1, the second gives 2, and anything
     * else gives 0.
     */
    private int parseLoginType(String typeStr) {
        if (TextUtils.isEmpty(typeStr)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (typeStr.equals(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; i++) {
            }
            return 1;
        } else if (typeStr.equals(StringDecoder.decode(""))) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 2;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * 检测配置，请求登录接口或直接保存本地登录信息
     */
    private void requestLogin() {
        // The network call happens only when the flag is not loaded and notices are disabled;
        // otherwise login completes locally with a null token.
        if (!ConfigStore.isFlagLoaded() && !ConfigStore.isNoticeEnabled()) {
            NetworkApi.login(params, new IResponse<LoginResultBean>() {
                @Override
                public void onSuccess(LoginResultBean loginBean) {
                    handleLoginResult(loginBean);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // The server message is prefixed with fixed text and reported only while the
                    // presenter is alive.
                    if (!destroyed) {
                        callback.onLoginFailed(StringDecoder.decode("") + errMsg);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning here stops the local-save branch below from also running and reporting
            // success a second time.
            return;
        }
        if (!destroyed) {
            UserSession.saveLoginInfo(null, account, userId);
            callback.onLoginSuccess();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // The flag is set before the callback is nulled, so pending responses see it and skip the
        // callback.
        destroyed = true;
        this.callback = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Each call rebuilds params so no field from an earlier attempt carries over; if building
     * throws JSONException, requestLogin is never reached.
     */
    public void startLogin(String token, String openid, String nickname, String headerImg, String type) {
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), nickname);
            params.put(StringDecoder.decode(""), headerImg);
            params.put(StringDecoder.decode(""), token);
            params.put(StringDecoder.decode(""), openid);
            params.put(StringDecoder.decode(""), parseLoginType(type));
            // Captured before requestLogin because both the local and the server paths save these
            // two values.
            this.userId = nickname;
            this.account = headerImg;
            requestLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void loginWithToken(final String token, String nonce) {
        NetworkApi.sendParams(token, nonce, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // The token is saved before the event is posted, so anything reacting to the event
                // already finds it stored; the event carries a bean built from 0 and the token.
                UserSession.saveToken(token);
                EventBus.getDefault().post(new LoginEvent(3, new LoginResultBean(0, token)));
                if (!destroyed) {
                    callback.onLoginSuccess();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (!destroyed) {
                    callback.onLoginFailed(StringDecoder.decode("") + errMsg);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

	/**
	 * Saves the returned token with the captured account and user id, then posts the event; both
	 * happen even after destroy, and only the callback is skipped.
	 */
	private void handleLoginResult(LoginResultBean loginResultBean) {
		UserSession.saveLoginInfo(loginResultBean.getToken(), account, userId);
		EventBus.getDefault().post(new LoginEvent(3, loginResultBean));
		if (!destroyed) {
			callback.onLoginSuccess();
		}
	}
}
