/*
 * Fetches an ad configuration JSON per ad code with a Volley GET and keeps each answer in memory
 * for thirty minutes. A fresh cached entry answers the success listener synchronously before
 * returning; otherwise the request queue answers later through the success or error listener.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 互动广告配置：按广告位请求，应答在内存中缓存一段时间
 */
public class HdAdConfigCache {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, so a config stored at elapsed time 0 is served from memory at
     * 29 minutes but fetched again at 31.
     */
    private static final long CACHE_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    /**
     * Both maps are touched only inside synchronized (configs), which keeps each config and its
     * timestamp in step.
     */
    private final Map<String, JSONObject> configs = new HashMap<>();
    private final Map<String, Long> times = new HashMap<>();

    public HdAdConfigCache(Context context) {
        this.context = context;
    }

    public void requestAdConfig(String adCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        synchronized (configs) {
            Long time = times.get(adCode);
            // elapsedRealtime is monotonic and keeps counting through deep sleep, so changing the
            // wall clock neither extends nor shortens the window.
            if (time != null && SystemClock.elapsedRealtime() - time < CACHE_MILLIS && configs.get(adCode) != null) {
                listener.onResponse(configs.get(adCode));
                return;
            }
        }
        // Two callers that miss at the same time both send a request, and whichever answer arrives
        // last overwrites the cached one.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")) + adCode;
        NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // Only successful responses are cached; failures go straight to errorListener, so the
            // next call goes to the network again.
            synchronized (configs) {
                configs.put(adCode, response);
                times.put(adCode, SystemClock.elapsedRealtime());
            }
            listener.onResponse(response);
        }, errorListener));
    }
}
