/*
 * Builds the two POST requests of the Alipay login flow against the commerce host from
 * NetSeverUtils: one asks for the login sign with no body, the other sends the open id and user id
 * to bind them. Both hand the caller's listeners to requestBuilder unchanged, so results arrive
 * only through those callbacks and nothing is returned. The path constants are decoded once when
 * the class initializes and shared by every instance.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    // 获取支付宝的签名
    private static final String aiLoginSignPath = StringDecoder.decode("");
    private static final String aliLoginPath = StringDecoder.decode("");
    // 绑定支付宝用户信息
    private static final String bindAliPath = StringDecoder.decode("");

    /**
     * The context goes to BaseNetController; AliLoginService passes its Application here.
     */
    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * 获取支付宝登录信息
     */
    public void getAiLoginSign(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The URL is built from the commerce host, a decoded service segment and the sign path.
        String loginSignUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), aiLoginSignPath);
        // Json(null) makes this a POST with no request body.
        requestBuilder()
                .Url(loginSignUrl)
                .Json(null)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 绑定支付宝用户信息
     */
    public void bindAli(String openId, String asyUserId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // If a put fails the exception is only printed and the request still goes out with
        // whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), openId);
            jsonObject.put(StringDecoder.decode(""), asyUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same host and service segment as the sign request, with the bind path appended.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), bindAliPath);
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getFunName() {
        // Returns a fixed decoded value on every call.
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }
}
