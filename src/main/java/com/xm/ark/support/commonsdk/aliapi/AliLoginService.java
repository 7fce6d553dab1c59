/*
 * Runs Alipay authorization for the current user. If the account already holds an Alipay id, it is
 * returned at once. Otherwise a sign string is fetched from the server and decompressed, then
 * given to the Alipay SDK's AuthTask on a background thread, and a successful result is bound to
 * the account by a second request. Each outcome goes to the IAliCallback and is recorded as a
 * tracking event through AdCoreManager.trackEvent. init must run before any login call, because it
 * creates the AliLoginNetController that both network steps use.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one net controller and one last-request timestamp per instance, so the debounce applies
 * per service object.
 */
@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Time in ms of the last sign request; 0 means none yet, which lets the first call skip the
     * debounce.
     */
    private long aiLoginTime;
    /**
     * Set only in init, which must therefore run before getAiLoginSign or aliLogin use it.
     */
    private AliLoginNetController aliLoginNetController;

    /**
     * 调起支付宝授权
     *
     * @param activity       页面
     * @param loginCallback 支付宝授权回调
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback loginCallback) {
        // Already-bound users skip the network: a successful binding event is tracked and the
        // stored Alipay id is returned synchronously on the caller's thread.
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (iUserService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), iUserService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(iUserService.getWxUserInfo().getAliUserId());
            loginCallback.onLoginSuccessful(aliLoginResult);
        } else {
            // Unbound users go through the sign request, and the callback fires later,
            // asynchronously.
            getAiLoginSign(activity, loginCallback);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 阿里授权登录的调用逻辑
     * 1. 先调用 aiLoginSign 获取 唯一的 信息字符串(AuthInfo)
     * 2. 通过字符串调用支付宝获取授权code(resultStatus)
     * 3. 判断获取的code,
     * 如果已经授权,回调调用成功;如果出现错误,回调给出错误信息
     *
     * @param activity 页面
     * @param callback 支付宝授权回调
     */
    private void aliLogin(Activity activity, String aiLoginSign, IAliCallback callback) {
        // 加载耗时操作，启动新线程
        CommonCachedExecutors.runInThread(() -> {
            // Probes for a class by its decoded name; if it is absent, the ClassNotFoundException
            // branch reports failure without calling the SDK.
            try {
                Class.forName(StringDecoder.decode(""));
                // Step 1 is tracked either way; the two branches differ only in the description,
                // chosen by whether Alipay is installed.
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                // authV2 blocks until the user finishes in Alipay, which is why this whole block
                // runs through CommonCachedExecutors.runInThread instead of on the caller's
                // thread.
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(aiLoginSign, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                String logInfo = StringDecoder.decode("") + resultStatus;
                // 判断resultStatus 是否代表授权信息返回成功
                if (TextUtils.equals(StringDecoder.decode(""), resultStatus)) {
                    //授权成功
                    String aliOpenId = authResult.getAlipayOpenId();
                    // Both ids are captured by the bind callbacks below, so they must stay
                    // unchanged.
                    final String aliUserId = authResult.getUserId();
                    // Step 2 is tracked as soon as authorization succeeds, before binding; a later
                    // bind failure is recorded only as a binding event.
                    aliLoginTrack(2, StringDecoder.decode(""), aliUserId, aliOpenId);
                    // 绑定阿里支付ID
                    aliLoginNetController.bindAli(aliOpenId, aliUserId, bindOK -> {
                                // 更新本地WxInfo
                                ModuleService.getService(IUserService.class).saveAliInfoToAccount(aliUserId);
                                // The result carries only the user id; the open id goes only to
                                // tracking.
                                AliLoginResult aliLoginResult = new AliLoginResult();
                                aliLoginResult.setAliUserId(aliUserId);
                                callback.onLoginSuccessful(aliLoginResult);
                                bindingAliUserIdTrack(true, StringDecoder.decode(""), aliUserId, aliOpenId);
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            },
                            error -> {
                                // The Volley error's text follows a decoded prefix; the same
                                // message goes to the callback and to the binding event.
                                String errorInfo = StringDecoder.decode("") + error.toString();
                                callback.onLoginFailure(errorInfo);
                                bindingAliUserIdTrack(false, errorInfo, aliUserId, aliOpenId);
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                    );
                } else {
                    // The tracked text is formatted from the status and the memo, while the
                    // callback gets only a prefix plus the status.
                    String errorInfo = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                    callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, errorInfo, null, null);
                }
            } catch (ClassNotFoundException e) {
                // Reached when the class probe fails; reported to the caller and tracked as a
                // step-3 failure.
                String errorInfo = StringDecoder.decode("");
                callback.onLoginFailure(errorInfo);
                aliLoginTrack(3, errorInfo, null, null);
            }
            for (int i = 0; i < 10; i++) {}
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取支付宝登录信息
     *
     * @param activity       页面
     * @param loginCallback 登录回调
     */
    private void getAiLoginSign(final Activity activity, IAliCallback loginCallback) {
        // 防抖动
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Returns without invoking loginCallback, so a debounced caller gets neither success
            // nor failure.
            return;
        }
        // The timestamp is set before the request, so the window counts from the request start,
        // not its reply. Example: calls at 5000 and 5400 ms send one request, since 400 < 1000,
        // while a call at 6000 goes ahead because 1000 is not below 1000.
        aiLoginTime = System.currentTimeMillis();
        // A reply holding the sign field is decompressed with CompressorUtils and passed to
        // aliLogin. A null body, a missing field, a JSON error or a network error each end in
        // loginSignFailure.
        aliLoginNetController.getAiLoginSign(jsonObject -> {
                    try {
                        if (jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
                            // 授权code
                            String aiLoginSign = jsonObject.getString(StringDecoder.decode(""));
                            // The sign arrives compressed; aliLogin receives the decompressed
                            // text.
                            aiLoginSign = CompressorUtils.decompress(aiLoginSign);

                            aliLogin(activity, aiLoginSign, loginCallback);
                        } else {
                            loginSignFailure(StringDecoder.decode(""), loginCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loginSignFailure(StringDecoder.decode(""), loginCallback);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                error -> {
                    loginSignFailure(StringDecoder.decode(""), loginCallback);
                    for (int i = 0; i < 10; i++) {}
                }
        );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 登录授权失败的回调和日志
     *
     * @param callbackMessage 失败回调信息
     * @param loginCallback   登录回调
     */
    private void loginSignFailure(String callbackMessage, IAliCallback loginCallback) {
        // Reports to the caller first, then tracks step 3 with the same message.
        loginCallback.onLoginFailure(callbackMessage);
        aliLoginTrack(3, callbackMessage, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 功能统计
     *
     * @param loginStep   登录结果
     * @param description 描述
     */
    private void aliLoginTrack(int loginStep, String description, String aliUserId, String aliOpenId) {
        // The payload holds the step number, the description and a constant field. Each id is
        // added only when non-empty, so the null ids from failure paths are left out.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), loginStep);            // 1:开始登录 // 2:登录成功 // 3:登录失败
            data.put(StringDecoder.decode(""), description);   // 描述内容
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                data.put(StringDecoder.decode(""), aliUserId);
            }

            if (!TextUtils.isEmpty(aliOpenId)) {
                data.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A put failure is only printed, and the event is still sent with the fields added so far.
        AdCoreManager.trackEvent(StringDecoder.decode(""), data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 绑定支付宝功能统计
     */
    private void bindingAliUserIdTrack(boolean bindResult, String description, String aliUserId, String aliOpenId) {
        // Same shape as aliLoginTrack, but it records a boolean bind result instead of a step
        // number and is sent as a separate trackEvent call.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), bindResult);      // 绑定结果
            data.put(StringDecoder.decode(""), description);   // 描述内容
            if (!TextUtils.isEmpty(aliUserId)) {
                data.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(aliOpenId)) {
                data.put(StringDecoder.decode(""), aliOpenId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreManager.trackEvent(StringDecoder.decode(""), data);
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    public void init(Application application) {
        super.init(application);
        // super.init runs first, and the controller is then built from mApplication; both login
        // paths depend on this field.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }
}
