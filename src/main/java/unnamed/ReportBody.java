/*
 * Fastjson-mapped report body: a list of ad impressions, each carrying its position id, plus an
 * SDK token.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ReportBody {

    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfo;

    @JSONField(name = "sdkToken")
    public String sdkToken;


    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;

    }

}
