/*
 * Sends the in-app purchase network calls: listing commodities, placing an order, checking an
 * order's status and fetching order history. Each public method gets its endpoint URL from the
 * inherited getUrl and builds an optional JSON body from its arguments. It then fires a POST
 * through SecurityNetRequest, handing the caller's Volley success and error listeners straight to
 * the request, so results arrive asynchronously. The getFunName and getHost overrides give the
 * base controller the function name and the commerce host.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths for the four calls, each passed to getUrl to build the full request URL.
     */
    private static final String commodityListUrl = StringDecoder.decode("");
    private static final String orderUrl = StringDecoder.decode("");
    private static final String orderStatusUrl = StringDecoder.decode("");
    private static final String orderHistoryUrl = StringDecoder.decode("");

    /**
     * Protected, so only code in this package or a subclass can create it; InnerBuyPresenter
     * builds one from its Application.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        // Host handed to the base controller, taken from NetSeverUtils.getHostCommerceNew on every
        // call rather than cached.
        String host = NetSeverUtils.getHostCommerceNew();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * 查询商品列表
     */
    public void queryCommodityList(String commodityType,
                                   Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(commodityListUrl);
        // When commodityType is null or empty the body stays null, so the list is requested with
        // no type filter; InnerBuyPresenter's two-argument overload relies on this by passing
        // null.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(commodityType)) {
            jsonObject = new JSONObject();
            // A JSONException is swallowed, so the request still goes out, with a possibly empty
            // body.
            try {
                jsonObject.put(StringDecoder.decode(""), commodityType);
            } catch (JSONException ignored) {
            }
        }
        // Both listeners are passed through unchanged, so no parsing happens here and callers
        // receive the raw JSONObject or VolleyError.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 申请下单
     */
    public void orderWithCommodity(String userId,
                                   String commodityID,
                                   int commodityNum,
                                   Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(orderUrl);
        // Unlike the list query, the body is always created. userId is added only when non-empty,
        // while commodityID and commodityNum go in unconditionally. A null commodityID ends up
        // absent, because JSONObject.put removes a key whose value is null.
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so the order is still sent with whatever keys were added
        // before the failure.
        try {
            if (!TextUtils.isEmpty(userId))
                jsonObject.put(StringDecoder.decode(""), userId);
            jsonObject.put(StringDecoder.decode(""), commodityID);
            jsonObject.put(StringDecoder.decode(""), commodityNum);
        } catch (JSONException ignored) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(String orderId,
                                 Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusUrl);
        JSONObject jsonObject = null;
        // An empty or null orderId leaves the body null, so the request then carries no order id
        // at all.
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderId);
            } catch (JSONException ignored) {
            }
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取历史订单
     */
    public void queryOrderHistoryList(String userId,
                                      Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryUrl);
        // Always an object, but empty when no userId is known, for example before
        // InnerBuyPresenter.setUserId has been called.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId))
                jsonObject.put(StringDecoder.decode(""), userId);
        } catch (JSONException ignored) {
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
