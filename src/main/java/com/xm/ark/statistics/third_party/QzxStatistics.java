/*
 * Posts one statistics event with Volley to a test or official URL. Unlike the sibling uploaders,
 * its inner object carries the bare Android id with no product id prefix. The inner object also
 * holds the request header, the event name and the caller's params, and is wrapped in an envelope
 * with two zero-valued fields. Exceptions are caught and ignored.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QzxStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");


    @Override
    public void execUpload(Context context, String event, JSONObject params) {
        final IModuleSceneAdService service = getService();
        try {
            JSONObject jsonBodys = new JSONObject();

            JSONObject jsonRequestBody = new JSONObject();

            JSONObject header = service.getRequestHeader();
            // If the header is null, org.json drops the key instead of storing a null value.
            jsonRequestBody.put(StringDecoder.decode(""), header);

            // Only the device's Android id is stored under this key, with no product id joined to
            // it.
            jsonRequestBody.put(StringDecoder.decode(""), Machine.getAndroidId(context));

            // Adds keys directly to the caller's params, so they remain after the call.
            params.put(StringDecoder.decode(""), true);
            if (header != null) {
                // 透传请求头中的字段
                params.put(StringDecoder.decode(""), header.optString(StringDecoder.decode("")));
            }

            jsonRequestBody.put(StringDecoder.decode(""), params);

            jsonRequestBody.put(StringDecoder.decode(""), event);

            jsonBodys.put(StringDecoder.decode(""), jsonRequestBody);

            jsonBodys.put(StringDecoder.decode(""), 0);

            jsonBodys.put(StringDecoder.decode(""), 0);

            // The request goes out with null listeners, so its result is never handled.
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonBodys, null, null);
            NetWorker.getRequestQueue(context).add(req);
        } catch (Exception e) {

        }
    }

    public String getUrl() {
        IModuleSceneAdService service = getService();
        if (service.isTest()) {
            return TEST_URL;
        }
        return OFFICIAL_URL;
    }
}
