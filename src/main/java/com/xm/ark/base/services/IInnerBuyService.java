/*
 * Declares the in-app purchase service, which combines IModuleService with the FunctionInnerBuy
 * operations, and an EmptyService fallback. EmptyService implements only FunctionInnerBuy, not
 * IInnerBuyService itself, so it cannot be assigned where an IInnerBuyService is expected. Each of
 * its order and query methods returns without calling either listener, and its user id accessors
 * keep no state.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

/**
 * 内购相关的服务
 */
@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * Interface constant, so it is implicitly public static final and shared by every
     * implementation.
     */
    String TAG = StringDecoder.decode("");

    /**
     * 空服务
     */
    final class EmptyService implements FunctionInnerBuy {

        /**
         * Held privately; none of the methods here pass it to an error listener.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        public EmptyService() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        /**
         * Neither callBackListener nor errorListener is called, so code waiting for an OrderResult
         * gets no reply.
         */
        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Both queryCommodityList overloads, with or without a commodity id, leave their listeners
         * uncalled.
         */
        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void queryCommodityList(String commodityId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * The history query likewise reports nothing back.
         */
        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns null whatever setUserId received, because setUserId stores nothing.
         */
        @Override
        public String getUserId() {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        @Override
        public void setUserId(String userId) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
