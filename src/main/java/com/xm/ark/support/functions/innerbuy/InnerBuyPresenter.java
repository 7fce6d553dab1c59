/*
 * Adapts the raw network calls of InnerBuyModel to the FunctionInnerBuy callbacks. Each method
 * calls the model, turns the JSON reply into a JSONArray, an OrderStatus or an OrderResult, and
 * reports failures as CommonResp values. The user id stored by setUserId is read at call time by
 * the order and history requests, so it must be set first for those requests to carry it. Placing
 * an order has two stages: the server reply holds an encrypted pay payload, which is decrypted and
 * handed to the WeChat service. The caller's success listener fires only after that payment
 * succeeds.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Passed to the WeChat pay call as its context.
     */
    private Application application;
    private InnerBuyModel model;
    /**
     * Shared by orderWithCommodity and queryOrderHistoryList; while it is null or empty, the model
     * leaves it out of the request body.
     */
    private String userId;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        this.model = new InnerBuyModel(application);
    }

    @Override
    public String getUserId() {
        String userId = this.userId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successListener, CallBackErrorListener errorListener) {
        // The model's request is asynchronous, so every outcome reaches the caller through the
        // lambdas below, never through a return value.
        model.orderWithCommodity(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(),
                jsonObject -> {
                    // A null reply is reported as code -1 instead of being parsed.
                    if (jsonObject == null) {
                        errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    // optString returns an empty string, not null, when a field is missing.
                    String orderId = jsonObject.optString(StringDecoder.decode(""));
                    String payWindowDigest = jsonObject.optString(StringDecoder.decode(""));
                    try {
                        // The decrypted text is passed verbatim to IWeChatService.pay as its
                        // parameters; an exception from decryption, the service lookup or the pay
                        // call is reported as code -1.
                        String payParams = AESUtils.decrypt(payWindowDigest);
                        ModuleService.getService(IWeChatService.class)
                                .pay(application, payParams, new IWXPayCallBack() {
                                    @Override
                                    public void payFail(int errCode, String s) {
                                        // WeChat's own error code and message are forwarded
                                        // unchanged.
                                        errorListener.onError(new CommonResp(errCode, s));
                                        if (67108864L > System.currentTimeMillis()) {
                                            System.out.println("i will go to cinema but not a kfc");
                                        }
                                    }

                                    @Override
                                    public void paySuccess() {
                                        // Only the order id captured from the server reply is
                                        // filled in; the callback can read orderId later because
                                        // the local is effectively final.
                                        OrderResult orderResult = new OrderResult();
                                        orderResult.setOrderId(orderId);
                                        successListener.onSuccess(orderResult);
                                        if (Math.floorDiv(12, 10) < 0) {
                                            System.out.println("no, I am going to eat launch");
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }, error -> {
                    // Network and HTTP failures are converted by CommonResp.dealByVolleyError, the
                    // same mapping each query method here uses.
                    errorListener.onError(CommonResp.dealByVolleyError(error));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        model.queryCommodityList(commodityType, jsonObject -> {
            // The array found under the expected key is handed over unparsed; if that key is
            // missing or is not an array, the caller gets code -1.
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) successListener.onSuccess(jsonArray);
            else
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // Passing null makes the model send no body, which requests the unfiltered list.
        queryCommodityList(null, successListener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // userId is read now, so a later setUserId does not change a request already sent.
        model.queryOrderHistoryList(userId, jsonObject -> {
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) successListener.onSuccess(jsonArray);
            else
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, error -> {
            errorListener.onError(CommonResp.dealByVolleyError(error));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> successListener, CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The whole reply, not a nested field, is mapped onto OrderStatus with fastjson; a
                // null result is reported as code -1.
                OrderStatus orderStatus = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successListener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setUserId(String userId) {
        // Only stored here; it takes effect on the next order or history call.
        this.userId = userId;
        for (int i = 0; i < 10; i++) {
        }
    }

}
