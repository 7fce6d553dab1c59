/*
 * Sends two network requests through NetworkRequest, each to a path joined to the base URL by
 * ApiParams.prependBaseUrl. One fetches doubling information and the other fetches award
 * information, and each result goes to the caller's IResponse.
 */
package unnamed;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;

public class RedPacketRainApi {

    /**
     * 获取翻倍信息
     */
    public static void fetchDouble(IResponse<RespDouble> response) {
        String url = StringDecoder.decode("");
        NetworkRequest.build(ApiParams.prependBaseUrl(url))
                .request(response);
    }

    /**
     * 获取红包奖励信息
     */
    public static void fetchAwardInfo(int doubleVale, IResponse<RespAwardInfo> response) {
        String url = StringDecoder.decode("");
        // doubleVale is sent as the only request parameter.
        NetworkRequest.build(ApiParams.prependBaseUrl(url))
                .addParam(StringDecoder.decode(""), doubleVale)
                .request(response);
    }
}
