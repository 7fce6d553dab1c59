/*
 * Sends a request described by a ReportPayload through a shared Volley queue and returns at once.
 * The outcome reaches the given IResponse later. execute maps the payload code to an integer,
 * resolves the message into the target, turns the extras into a JSON body and applies the headers.
 * Fastjson parses the JSON reply into a ResponseBean, and its data goes to onSuccess. Volley
 * errors and parse failures both reach onFailure as a pair of strings.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.AbstractNetworkClient;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyErrorParser;
import com.obraren.tool.network.volley.VolleyJsonRequest;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequestSender extends AbstractNetworkClient {
    /**
     * One queue for the whole process, created when the class loads, from the context held by
     * CommonApp.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());
    private final RequestQueue.RequestFilter requestFilter = request -> true;

    /**
     * A null callback drops the result; otherwise errorToPair splits the error into the two
     * strings that onFailure takes.
     */
    private <T> void deliverFailure(IResponse<T> iResponse, VolleyError volleyError) {
        if (iResponse != null) {
            Pair errorToPair = VolleyErrorParser.errorToPair(volleyError);
            iResponse.onFailure((String) errorToPair.first, (String) errorToPair.second);
        }
    }

    private <T> void deliverSuccess(IResponse<T> iResponse, ResponseBean<T> responseBean) {
        if (iResponse != null) {
            iResponse.onSuccess(responseBean.data);
        }
    }

    /**
     * A null map yields an empty object. A key whose value put rejects is printed and skipped, and
     * the remaining keys are still copied.
     */
    private JSONObject mapToJson(HashMap<String, Object> hashMap) {
        JSONObject jSONObject = new JSONObject();
        if (hashMap != null) {
            for (String str : hashMap.keySet()) {
                try {
                    jSONObject.put(str, hashMap.get(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jSONObject;
    }

    private void handleError(IResponse iResponse, VolleyError volleyError) {
        deliverFailure(iResponse, volleyError);
    }

    private void parseResponse(IResponse iResponse, JSONObject jSONObject) {
        try {
            // The list response type is chosen only when a decoded key is present and its value is
            // a JSONArray; a missing key or any other value type selects the single-object type.
            ParameterizedType parameterizedType = (jSONObject.has(StringDecoder.decode(""))
                    ? jSONObject.get(StringDecoder.decode("")) instanceof JSONArray : false)
                    ? buildListResponseType(iResponse) : buildResponseType(iResponse);
            ResponseBean responseBean = (ResponseBean) JSON.parseObject(jSONObject.toString(), parameterizedType);
            deliverSuccess(iResponse, responseBean);
        } catch (Exception e) {
            e.printStackTrace();
            deliverFailure(iResponse, new ParseError());
        }
    }

    @Override
    public <T> MarkerInterface execute(ReportPayload reportPayload, IResponse<T> iResponse) {
        requestQueue.add(new VolleyJsonRequest(mapAdType(reportPayload.getCode()), resolveKey(reportPayload.getMessage()),
                mapToJson(reportPayload.getExtras()), applyParams(reportPayload.getHeaders()),
                jSONObject -> parseResponse(iResponse, jSONObject),
                volleyError -> handleError(iResponse, volleyError)));
        return this;
    }

    /**
     * Codes 1 to 4 map onto 0 to 3, so 3 returns 2; every other code, such as 0 or 7, returns 6.
     */
    private int mapAdType(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        return i != 4 ? 6 : 3;
    }
}
