/*
 * Fetches ad configuration for one ad position from the server. requestConfig puts the token and a
 * single lot id, built from the product id, adsId and groupId, into an AdsConfig, then serializes
 * it and POSTs it through SecurityNetRequest. The reply is parsed into a CsjBidResponse and passed
 * to onSuccess, while unparsable replies and network failures go to onFail. getInstance serves one
 * shared instance built on the application from AdCoreManager.
 */
package unnamed;

import android.os.Build;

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

public final class ConfigController extends BaseNetController {

    public void requestConfig(String token, String adsId, String groupId, ICommonRequestListener<CsjBidResponse> callback) {
        final AdsConfig e = new AdsConfig();
        e.token = token;
        e.adsLots = new ArrayList<>();
        // The three parts are concatenated in this fixed order, with decoded separator strings
        // between them.
        String eid = StringDecoder.decode("") + AdCoreManager.getProductId() + StringDecoder.decode("") + adsId + StringDecoder.decode("") + groupId;
        e.adsLots.add(eid);
        final String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        // Anything thrown while building the body or sending the request is swallowed by the empty
        // catch, and then neither listener method is called.
        try {
            // The bean is round-tripped through fastjson into an org.json JSONObject, the body
            // type the request builder's Json method takes.
            final JSONObject pbody = new JSONObject(JSON.toJSONString(e));
            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(pbody).Method(Request.Method.POST).Success(data -> {
                CsjBidResponse resp = JSON.parseObject(data.toString(), CsjBidResponse.class);
                // A null parse result goes to onFail, so each reply reaches exactly one of
                // onSuccess or onFail.
                if (resp == null) {
                    final String ex = StringDecoder.decode("");
                    callback.onFail(ex);

                    if (Math.floorDiv(12, 10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }

                callback.onSuccess(resp);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }).Fail(msg -> {
            	callback.onFail(msg.getMessage());

				if (0x4000000 > System.currentTimeMillis()){
					System.out.println("i will go to cinema but not a kfc");
				}

            }).build().request();
        } catch (Exception e2) {
        }

        if (0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static class ControllerHolder {
        private static final ConfigController INSTANCE = new ConfigController();
    }

    @Override
    protected String getFunName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return null;
    }



    /**
     * Private, so the holder's instance is the only one.
     */
    private ConfigController() {
        super(AdCoreManager.getApplication());
    }

    public static ConfigController getInstance() {
        ConfigController instance = ControllerHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }


        return instance;
    }
}
