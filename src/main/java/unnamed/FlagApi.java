/*
 * Sends GET requests for three server switches and one A/B popup configuration. Each request path
 * comes from StringDecoder and is prefixed with the base URL, and each result goes to the callback
 * passed in. The three flag methods deliver Boolean results; the popup request delivers an
 * ABTestMyViewPopUpsInfo.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/**
 * 服务端开关与实验配置请求
 */
public class FlagApi {

    public static void requestFlagA(IResponse<Boolean> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void requestFlagB(IResponse<Boolean> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void requestFlagC(IResponse<Boolean> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkRequest.get(ApiParams.prependBaseUrl(StringDecoder.decode(""))).execute(response);
    }
}
