/*
 * Turns each sign-in dialog action into a three-step event sequence on the default EventBus. A
 * started event is posted at once, and then the network controller runs the request. Its callbacks
 * post either a success event carrying a fastjson-parsed bean or a failure event without data.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗的业务控制：翻倍、关闭广告、三天签到奖励，结果以事件发出
 */
public class SignInDialogController {

    private final SignInDialogNetController netController;

    private static volatile SignInDialogController instance = null;

    private SignInDialogController(Context context) {
        netController = new SignInDialogNetController(context.getApplicationContext());
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int day) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        // Example: day 3 posts SignInShowAdEvent 0 and requests api/sign/closeAd/3, then posts 1
        // with the parsed bean, or 2 on a Volley error.
        netController.requestDayReward(day,
                jsonObject -> EventBus.getDefault().post(new SignInShowAdEvent(1, JSON.parseObject(jsonObject.toString(), ZjtxSignInShowAdBean.class))),
                volleyError -> EventBus.getDefault().post(new SignInShowAdEvent(2)));
    }

    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        // The org.json reply is serialized back to text so that fastjson can map it onto the bean
        // class.
        netController.postDoubleReward(
                jsonObject -> EventBus.getDefault().post(new SignInDataEvent(1, JSON.parseObject(jsonObject.toString(), ZjtxSignInDoubleBean.class))),
                volleyError -> EventBus.getDefault().post(new SignInDataEvent(2)));
    }

    public void postJddSignInThreeTimesAward() {
        // This sequence uses the codes 1, 2 and 3, not the 0, 1 and 2 of the other two actions.
        EventBus.getDefault().post(new SignInJddDataEvent(1));
        netController.postJddAward(
                jsonObject -> EventBus.getDefault().post(new SignInJddDataEvent(2, JSON.parseObject(jsonObject.toString(), SignInJddAwardBean.class))),
                volleyError -> EventBus.getDefault().post(new SignInJddDataEvent(3)));
    }
}
