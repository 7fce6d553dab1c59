/*
 * Starts a risk-control engine, asks it for an aid asynchronously, tells a listener when the
 * result changes, and binds each new aid to the logged-in user on the backend. startRiskControl
 * initializes the engine and, if that succeeds, calls fetchAid. fetchAid can also be called on its
 * own later. Every engine callback stores the aid and then tries to bind it. The fields aid,
 * lastAid and aidCode are written from that callback. Both entry points do nothing unless
 * sceneAdParams has aid risk management enabled.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AidListener;

final class AidRiskManager {

    /**
     * aidCode and lastAid hold the last result passed to the listener. aid holds the latest engine
     * result, whether or not it was passed on.
     */
    private int aidCode;
    private String aid;
    private String lastAid;

    private static final String prefsName = StringDecoder.decode("");
    /**
     * Key that shouldBindUuid reads to find the last aid bound. The success handler writes with
     * its own decoded key, so the two must stay in step for repeated binds to be skipped.
     */
    private static final String uuidPrefKey = StringDecoder.decode("");


    /**
     * 初始化必要的风控引擎
     */
    void startRiskControl(Context context, SceneAdParams sceneAdParams) {
        // A null context returns quietly, without any engine init or request.
        if (context == null) return;

        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }

        int ret = initRiskEngine(context);

        // Only a result code of 0 goes on to request the aid. Any other code skips the request, so
        // no aid is produced in this call.
        if (ret == 0) {
            StringDecoder.decode("");
            fetchAid(sceneAdParams);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 主动获取aid
     */
    void fetchAid(SceneAdParams sceneAdParams) {
        // Checked again here so that direct calls obey the same switch as startRiskControl.
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }

        // This code only reports whether the request was accepted. The aid itself arrives later in
        // the callback. The log text maps 0, 1, -1 and -2, and any other code keeps the default
        // message.
        int ret = requestUuid(sceneAdParams);

        if (LogUtils.isLogEnable()) {
            String msg = StringDecoder.decode("");
            if (ret == 0) {
                msg = StringDecoder.decode("");
            } else if (ret == 1) {
                msg = StringDecoder.decode("");
            } else if (ret == -1) {
                msg = StringDecoder.decode("");
            } else if (ret == -2) {
                msg = StringDecoder.decode("");
            }

            msg = StringDecoder.decode("") + msg;
        }
    }

    /**
     * 初始化必要的风控引擎
     */
    private int initRiskEngine(Context context) {

        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                // The oaid is read each time the engine asks for it, not captured at init, so a
                // later update of the device info is picked up.
                return AdCoreManager.getMdidInfo().getOaid();
            }
        };

        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);

        int ret = RiskControlEngine.init(context, aidParams);
        return ret;
    }

    /**
     * 异步请求aid，结果变化时通知监听
     *
     * @return 引擎返回的请求结果码
     */
    private int requestUuid(SceneAdParams sceneAdParams) {

        int ret = RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String aid, int code) {

                // With no listener, lastAid and aidCode are never updated. A listener set later
                // therefore receives the next result whatever it is.
                AidListener aidListener = sceneAdParams == null ? null : sceneAdParams.getAidListener();
                if (aidListener != null) {
                    // The listener is notified when lastAid is empty or when the aid or code
                    // differs. For example, ("x",1) notifies, a repeat ("x",1) does not, and
                    // ("x",2) notifies again. An empty aid keeps lastAid empty, so it is reported
                    // every time.
                    if (TextUtils.isEmpty(lastAid) ||
                            !TextUtils.equals(lastAid, aid) ||
                            aidCode != code) {
                        aidCode = code;
                        lastAid = aid;
                        aidListener.onAidResult(code, aid);
                    }
                }

                // Stored before binding because bindUuidFromAid reads this field, not the callback
                // argument.
                AidRiskManager.this.aid = aid;
                bindUuidFromAid();

                if (LogUtils.isLogEnable()) {
                    String msg = StringDecoder.decode("");
                    // Codes 2 and 1 get their own log text, and every other code keeps the
                    // default.
                    if (code == 2) {
                        msg = StringDecoder.decode("");
                    } else if (code == 1) {
                        msg = StringDecoder.decode("");
                    }
                    StringDecoder.decode("");
                    msg = StringDecoder.decode("") + aid + StringDecoder.decode("") + msg;
                }
            }
        });

        return ret;
    }

    /**
     * 需要登陆状态，向后台提交uuid
     */
    void bindUuidFromAid() {
        if (!shouldBindUuid(aid)) return;

        StringDecoder.decode("");

        // Copied into a local so the success handler saves exactly the value that was sent, even
        // if a later callback changes the field first.
        String boundAid = aid;

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) return;
        userService.bindUuidFormAid(boundAid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Saving the bound aid lets shouldBindUuid skip it next time. The error handler
                // saves nothing, so a failed bind is tried again on the next result.
                MmkvUtils.getMmkv(StringDecoder.decode("")).putString(StringDecoder.decode(""), boundAid);

                StringDecoder.decode("");
                String desc = StringDecoder.decode("") + boundAid;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String failMsg =
                        StringDecoder.decode("") +
                                (error == null ?
                                        StringDecoder.decode("") :
                                        error.getMessage()
                                );
            }
        });
    }

    /**
     * 是否需要绑定uuid到后台
     */
    private boolean shouldBindUuid(String uuid) {
        // Null or empty aids are never bound.
        if (TextUtils.isEmpty(uuid)){
            StringDecoder.decode("");
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // Binding needs a logged-in user, shown by non-null user info from the service.
        if (userService == null || userService.getWxUserInfo() == null) {
            StringDecoder.decode("");
            return false;
        }

        String dbUuid = MmkvUtils.getMmkv(StringDecoder.decode("")).getString(uuidPrefKey, null);

        // TextUtils.equals treats null safely. When nothing has been stored yet, dbUuid is null,
        // and a non-empty aid therefore gets bound.
        if (TextUtils.equals(dbUuid, uuid)) {
            StringDecoder.decode("");
            return false;
        }
        return true;
    }

}
