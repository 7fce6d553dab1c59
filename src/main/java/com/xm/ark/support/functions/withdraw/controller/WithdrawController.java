/*
 * Process-wide entry point for a plain withdrawal that reports progress as WithdrawEvent posts on
 * the default EventBus rather than through callbacks. One shared instance holds the application
 * context and a WithdrawNetController. withdraw() reads the current user identifier, announces
 * submission, and sends the request. On success it parses the reply into a WithdrawBean and may
 * show its message as a toast; on failure it runs the shared network error handler.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现业务控制
 *
 */
public class WithdrawController {

    /**
     * volatile makes the double-checked locking in getIns publish a fully constructed instance to
     * other threads.
     */
    private static volatile WithdrawController instance;
    private WithdrawNetController netController;
    private Context appContext;

    private WithdrawController(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // activity.
        this.appContext = context.getApplicationContext();
        this.netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * The first caller's context builds the instance, and later callers' contexts are ignored. The
     * lock taken is WithdrawNetController.class, not this class.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    public void withdraw() {
        String userIdentify = AdCoreManager.getUserIdentify();
        //正在提交
        EventBus.getDefault().post(new WithdrawEvent(1));

        // Events arrive in a fixed order: 1 is posted before the request, then exactly one of 2
        // (carrying the parsed bean) or 3 follows, depending on the outcome.
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                WithdrawBean data = JSON.parseObject(jsonObject.toString(), WithdrawBean.class);
                //提交成功
                EventBus.getDefault().post(new WithdrawEvent(2, data));
                // A toast appears only when the server sends a non-empty message.
                if (!TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils.makeText(appContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The shared error handler runs before event 3 is posted.
                NetErrorHandler.handleNetError(appContext, volleyError);
                //错误返回
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
