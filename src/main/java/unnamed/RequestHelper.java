/*
 * Three static helpers, each building a NetworkRequest for a URL made by prepending the API base
 * URL to a decoded path. Each passes the caller's IResponse to request. The helpers differ in
 * endpoint path, in whether a parameter is attached, and in the result type: String, fastjson
 * JSONObject or Integer.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;

public class RequestHelper {

    /**
     * Sends no parameters; the caller's IResponse is typed to receive the result as a String.
     */
    public static void requestString(IResponse<String> response) {
        NetworkRequest
            .create(
                    ApiParams.prependBaseUrl
                        (
                            StringDecoder.decode("")))
            .request(response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The JSONObject here is fastjson's, not org.json's; content is sent as a single named
     * parameter.
     */
    public static void requestJson(String content, IResponse<JSONObject> response) {
        NetworkRequest
            .create(
                    ApiParams.prependBaseUrl(
                            StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), content)
            .request(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends no parameters; the caller's IResponse is typed to receive the result as an Integer.
     */
    public static void requestInteger(IResponse<Integer> response) {
        NetworkRequest
            .create(
                    ApiParams.prependBaseUrl(
                            StringDecoder.decode("")))
            .request(response);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
