/*
 * Static wrappers that build a NetworkRequest for an API path from ApiParams.create, send it, and
 * pass the response to the caller's IResponse. The user-info and cash requests send no parameters.
 * login copies every key of the JSON body in as a string parameter. sendParams adds its two values
 * under two keys taken from StringDecoder. Each method returns as soon as the request is sent.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.zensaza.traffic.bean.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;

/**
 * 网络请求类，其中包含通过{@link NetworkRequest}发送请求的代码
 */
public class NetworkApi {
    public static final String KEY_FIRST = StringDecoder.decode("");
    public static final String KEY_SECOND = StringDecoder.decode("");

    public static void fetchUserInfo(final IResponse<UserInfo> iResponse) {
        NetworkRequest.newRequest(ApiParams.create(StringDecoder.decode(""))).send(iResponse);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void fetchCash(final IResponse<Cash> iResponse) {
        NetworkRequest.newRequest(ApiParams.create(StringDecoder.decode(""))).send(iResponse);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void login(JSONObject body, IResponse<LoginResultBean> iResponse) {
        StringDecoder.decode("");
        final NetworkRequest request = NetworkRequest.newRequest(ApiParams.create(StringDecoder.decode("")));
        // Each body value is added through getString, so non-string values are sent in their
        // string form, in the key order of the JSONObject.
        for (String k : body.keySet()) {
            request.addParam(k, body.getString(k));
        }
        request.send(iResponse);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * first and second go under two separate keys, and the response type is left raw.
     */
    public static void sendParams(String first, String second, IResponse iResponse) {
        NetworkRequest.newRequest(ApiParams.create(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), first)
                .addParam(StringDecoder.decode(""), second).send(iResponse);
        for (int i = 0; i < 10; i++) {

        }
    }

}
