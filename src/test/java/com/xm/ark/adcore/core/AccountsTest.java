package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.support.commonsdk.wxapi.WXEntryActivity;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void weChatAndAlipayLoginStopAtTheMissingModuleServices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ModuleService's class names are hidden: no IWeChatService / IAliLoginService is registered
        assertThrows(NullPointerException.class, () -> AdCoreManager.loginWithWeChat(activity, null));
        assertThrows(NullPointerException.class, () -> AdCoreManager.loginWithAlipay(activity, null));
        // WeChat's answer page: an intent without a WeChat answer is not handled and the page finishes
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void innerBuyAnswersUnpaid() {
        List<Object> answers = new ArrayList<>();
        FunctionInnerBuy buy = AdCoreManager.getInnerBuyService();
        buy.orderWithCommodity(new FunctionInnerBuy.OrderConfig(), answers::add, answers::add);
        buy.queryOrderStatus("1", answers::add, answers::add);
        assertTrue(answers.isEmpty());
        // the WeChat pay that an order goes on to: WeChat is not installed, payFail(2)
        int[] code = {0};
        new WeChatService().pay(AdCoreManager.getApplication(), "{}", new IWXPayCallBack() {
            public void paySuccess() {
                code[0] = -1;
            }

            public void payFail(int errCode, String errMsg) {
                code[0] = errCode;
            }
        });
        assertEquals(2, code[0]);
    }
}
