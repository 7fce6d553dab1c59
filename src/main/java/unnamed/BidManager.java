/*
 * A singleton network client that asks the server for a bid. It posts a token plus one position ID
 * as JSON and parses the reply into KsBidResponse. Every outcome reaches the caller through one of
 * two callback methods: onSuccess with the parsed response, or onFail with a message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.android.volley.Request;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 快手服务端竞价请求：上送SDK生成的竞价凭证，应答中是出价与胜出通知地址
 */
public final class BidManager extends BaseNetController {

    private BidManager() {
        super(AdCoreManager.getApplication());
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call through class
     * initialization, which the JVM performs once and thread-safely.
     */
    public static BidManager getInstance() {
        return Holder.INSTANCE;
    }

    public void requestBid(String token, String positionId, ICommonRequestListener<KsBidResponse> callback) {
        // The body carries the token and a one-element adsLots list holding the position ID.
        AdsConfig body = new AdsConfig();
        body.token = token;
        body.adsLots = new ArrayList<>();
        body.adsLots.add(positionId);
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // Serialized with fastjson and then parsed into an org.json JSONObject, since that is
            // the type the request builder's Json step is given.
            JSONObject json = new JSONObject(JSON.toJSONString(body));
            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Method(Request.Method.POST).Success(data -> {
                KsBidResponse response = JSON.parseObject(data.toString(), KsBidResponse.class);
                // A reply that parses to null is reported as onFail with a null message rather
                // than as success.
                if (response == null) {
                    callback.onFail(null);
                    return;
                }
                callback.onSuccess(response);
            }).Fail(error -> callback.onFail(error.getMessage())).build().request();
        } catch (Exception e) {
            // Exceptions thrown while serializing or building the request are reported through
            // onFail instead of being thrown to the caller.
            callback.onFail(e.getMessage());
        }
    }

    @Override
    protected String getFunName() {
        return null;
    }

    private static class Holder {
        private static final BidManager INSTANCE = new BidManager();
    }
}
