/*
 * A singleton network controller that POSTs a JSON report. The endpoint is built from the commerce
 * host, this class's function name and a path. getInstance returns one instance created lazily
 * through a holder class, and sendReport builds the body and sends it through the base class's
 * request builder.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CommerceApi extends BaseNetController {

    protected CommerceApi() {
        super(AdCoreManager.getApplication());
    }

    public static CommerceApi getInstance() {
        return CommerceApi.InstanceHolder.INSTANCE;
    }

    /**
     * The holder loads on the first getInstance call, so the instance is created once, lazily,
     * with JVM class initialization keeping that thread-safe.
     */
    private static class InstanceHolder {
        private static final CommerceApi INSTANCE = new CommerceApi();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String parameter) {
        // Joins the commerce host, getFunName() and the given path into the request URL.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), parameter);
    }

    /**
     * host is added to the JSON only when it is non-empty, while mark and url are always put. Any
     * exception while building or sending is printed and not rethrown.
     */
    public void sendReport(String mark, String host, String url) {
        String link = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), mark);
            if (!TextUtils.isEmpty(host)) {
                jsonObject.put(StringDecoder.decode(""), host);
            }
            jsonObject.put(StringDecoder.decode(""), url);

            requestBuilder()
                    .Url(link)
                    .Json(jsonObject)
                    .Success((it) -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    })
                    .Fail((it) -> {
                        StringDecoder.decode("");
                        String str = StringDecoder.decode("") + it.getMessage();
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
