/*
 * Exposes the in-app purchase functions as a module service. Each IInnerBuyService method forwards
 * directly to an InnerBuyPresenter that is created in init. init must therefore run before any
 * other call, because until then the presenter field is null. The Keep annotation stops code
 * shrinking from removing or renaming the class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Created in init from the Application; it also holds the stored user id, so that id lives as
     * long as this service.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userId;
    }

    @Override
    public void init(Application application) {
        // The base init runs first, then the presenter is built with the same Application.
        super.init(application);
        this.innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> successListener, CallBackErrorListener errorListener) {
        // Success here means the WeChat payment completed, not merely that the order was created.
        innerBuyPresenter.orderWithCommodity(orderConfig, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // commodityType is restricted by the CommodityType annotation; a null or empty value
        // requests the unfiltered list.
        innerBuyPresenter.queryCommodityList(commodityType, successListener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // Uses the user id last passed to setUserId, if any.
        innerBuyPresenter.queryOrderHistoryList(successListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> successListener, CallBackErrorListener errorListener) {
        // The reply is delivered as a parsed OrderStatus, or as code -1 when parsing yields
        // nothing.
        innerBuyPresenter.queryOrderStatus(orderId, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String userId) {
        // Must be called before ordering or fetching history for the user id to be sent with those
        // requests.
        innerBuyPresenter.setUserId(userId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // Same as the three-argument overload with no type filter.
        innerBuyPresenter.queryCommodityList(successListener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }
}
