/*
 * Receives the intent WeChat returns and lets the SDK parse it. Any response is forwarded,
 * together with the static source value, to the WeChat service, and then the page closes. Intents
 * the SDK cannot handle close the page at once.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

/**
 * 微信回调页: 把微信返回的结果交给 IWeChatService
 * 微信按 "应用包名.wxapi.WXEntryActivity" 回调, 清单中用 activity-alias 指向本类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 发起登录时的来源, 由 WeChatService 设置 */
    static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AdCoreManager.getWxAppId(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent when the page is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // tempFrom is read when the response arrives, so it holds whatever source was last set
        // before this reply.
        ModuleService.getService(IWeChatService.class).notifyOnResp(tempFrom, resp);
        finish();
    }
}
