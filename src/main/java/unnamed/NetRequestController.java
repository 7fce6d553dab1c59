/*
 * Builds a bid request describing one video placement, the host app and the device, posts it as
 * JSON, and hands the parsed reply to a caller's listener. getInstance returns the single shared
 * controller. Its base class is constructed with the application context from AdCoreManager.
 * sendAdRequest fills nested BidRequest objects field by field, serializes them with fastjson,
 * converts the result to org.json and sends it through SecurityNetRequest. The reply arrives later
 * on the success or failure callback, where it becomes a BidResponse or an error message for the
 * listener.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetRequestController extends BaseNetController {

    /**
     * 单例对象
     */
    public static NetRequestController getInstance() {
        NetRequestController instance = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the one instance, only when
     * getInstance first reads INSTANCE, so no explicit locking is needed.
     */
    private static class SingletonHolder {
        private static final NetRequestController INSTANCE = new NetRequestController();
    }

    /**
     * Private so the holder's instance is the only one; the base controller receives the
     * application context rather than any Activity.
     */
    private NetRequestController() {
        super(AdCoreManager.getApplication());
    }

    /**
     * Returns at once, and the listener is called later with either a parsed BidResponse or a
     * failure message. placementId becomes the impression's tag id, and buyer is copied into the
     * request extension.
     */
    public final void sendAdRequest(final String appId, String placementId, String buyer, final ICommonRequestListener<BidResponse> listener) {

        BidRequest request = new BidRequest();

        //广告位
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.bidFloorCur = StringDecoder.decode("");
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();//视频
        // The video slot is sized to the app's visible screen area as ScreenUtils reports it.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = placementId;
        // The request always carries exactly one impression.
        List<BidRequest.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);
        request.imp = impressionList;

        //应用程序
        BidRequest.App app = new BidRequest.App();
        app.id = appId;//真实appid
        app.bundle = AppUtils.getAppPackageName();//应用包名
        app.name = AppUtils.getAppName();
        request.app = app;

        //设备
        BidRequest.Device device = new BidRequest.Device();
        device.ua = Machine.getUserAgentWeb();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Maps the network type to a numeric code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Code 3
        // is never produced, and any other type gets 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // ifa takes the IMEI, while OAID and Android ID go into the device extension below.
        device.ifa = Machine.getIMEI(AdCoreManager.getApplication());
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;
        device.make = Build.MANUFACTURER;//设备的制造商
        device.model = Build.MODEL;
        device.os = StringDecoder.decode("");
        device.osv = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode("");//设备type
        device.language = StringDecoder.decode("");
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AdCoreManager.getMdidInfo().getOaid();
        deviceExt.androidId = NetSeverUtils.getAndroidId(AdCoreManager.getApplication());
        device.ext = deviceExt;
        request.device = device;

        //扩展包
        BidRequest.BidExt ext = new BidRequest.BidExt();
        ext.buyerId = buyer;
        request.ext = ext;

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // fastjson serializes the object graph to a string, which is reparsed into an org.json
            // JSONObject because the request builder takes that type. If this throws
            // JSONException, the catch below swallows it, nothing is sent and the listener is
            // never called.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext).Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST).Success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The whole response body is mapped onto BidResponse by fastjson.
                            BidResponse bidInfo = JSON.parseObject(response.toString(), BidResponse.class);
                            listener.onSuccess(bidInfo);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    }).Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A VolleyError's message can be null, so the listener may receive
                            // null here.
                            listener.onFail(error.getMessage());
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }).build();
            // Sending starts here, and results come back only through the two callbacks above.
            build.request();
        } catch (JSONException ignore) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
