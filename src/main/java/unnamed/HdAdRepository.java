/*
 * Loads an "Hd" ad for an ad code and sends tracking pings. requestHdAd asks the config cache for
 * the ad's JSON and parses one field into an HdAdBean. It then reports either a loaded HdAdData or
 * a failure to the listener. Every listener callback is posted to the UI thread. There is one
 * process-wide instance, bound to the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class HdAdRepository {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile HdAdRepository instance;

    private static final String TAG = StringDecoder.decode("");

    private final HdAdConfigCache adConfigCache;

    private Context appContext;

    private HdAdRepository(Context context) {
        // Keeps only the application context, so an Activity passed in is not retained. Once the
        // instance exists, later context arguments are ignored.
        appContext = context.getApplicationContext();
        adConfigCache = new HdAdConfigCache(appContext);
    }

    public static HdAdRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdRepository.class) {
                if (instance == null) {
                    instance = new HdAdRepository(context);
                }
            }
        }
        return instance;
    }

    public void requestHdAd(final String adCode, final HdAdListener listener) {
        adConfigCache.requestAdConfig(adCode, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                // The bean is parsed with fastjson from a string field of the response; a missing
                // field gives an empty string.
                final HdAdBean bean = JSON.parseObject(jsonObject.optString(StringDecoder.decode("")), HdAdBean.class);
                if (bean == null) {
                    dispatchFailure(listener, StringDecoder.decode(""));
                } else if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    dispatchFailure(listener, StringDecoder.decode(""));
                } else {
                    // With a null listener, a successful load is dropped silently.
                    if (listener != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The HdAdData is built on the UI thread, right before onAdLoaded.
                                final HdAdData data = new HdAdData(bean, listener);
                                listener.onAdLoaded(data);
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Passes Volley's error message, which may be null.
                dispatchFailure(listener, volleyError.getMessage());
            }
        });
    }

    /**
     * Does nothing when the listener is null; otherwise onFail runs on the UI thread.
     */
    private void dispatchFailure(final HdAdListener listener, final String message) {
        if (listener == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
            }
        });
    }

    /**
     * Fire-and-forget GET on the shared Volley queue. Empty or null URLs are skipped, and the
     * outcome is never reported to the caller.
     */
    public void sendPing(String url) {
        if (TextUtils.isEmpty(url)) return;
        NetWorker.getRequestQueue(appContext).add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error.getMessage();
            }
        }));
    }

}
