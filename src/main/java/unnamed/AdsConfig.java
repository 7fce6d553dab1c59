/*
 * Fastjson-mapped holder for a token string and a list of ad lots.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdsConfig {

	@JSONField(name = "token")
	public String token;

	@JSONField(name = "adsLots")
	public List<String> adsLots;

}
