/*
 * Carries one server-side bid reply as public fields that fastjson reads and writes under the
 * exact names in each annotation, so renaming a Java field leaves the wire format unchanged. The
 * price and statusCode fields stay text rather than numbers.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 穿山甲服务端竞价的应答（{@link ConfigController}）
 */
public class CsjBidResponse {
    /**
     * 竞价凭证，拉取广告时带上
     */
    @JSONField(name = "adMarkup")
    public String adMarkup;
    /**
     * 出价（分）
     */
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "winNoticeUrls")
    public List<String> winNoticeUrls;
    @JSONField(name = "lossNoticeUrls")
    public List<String> lossNoticeUrls;
    @JSONField(name = "statusCode")
    public String statusCode;
    @JSONField(name = "description")
    public String description;
}
