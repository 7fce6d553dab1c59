/*
 * Callbacks for an ad's load result, click, close and failure.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HdAdListener {

    void onAdLoaded(HdAdData hdAdData);

    void onAdClick();

    void onClose();

    void onFail(String msg);

}
