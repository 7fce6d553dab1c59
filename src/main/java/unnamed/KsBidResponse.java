/*
 * Fastjson data holders for a bid response: a request id plus the nested original response, which
 * carries the list of ad bids and session fields such as cookie, egid and llsid. Every value,
 * prices included, is kept as a String, so callers parse numbers themselves. Each @JSONField maps
 * a JSON key to a field; for example "errorMsg" fills errorMessage.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsBidResponse {
    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "errorMsg")
        public String errorMessage;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "result")
        public String result;

        /**
         * One bid; its fields stay null when the matching key is absent from the JSON.
         */
        public static class AdBid {
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
        }
    }

}
