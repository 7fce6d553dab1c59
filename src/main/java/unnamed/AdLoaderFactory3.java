/*
 * Chooses an AdLoader for an ad source and a position. A missing source counts as an empty source
 * type, and a missing position counts as ad type -1. Only one pairing of source type and ad type 1
 * builds a RewardAdLoader, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告LOADER创建工厂
 */
public class AdLoaderFactory3 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adSourceListener, AdWorkerParams adWorkerParams, String key) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;

        // Stays null unless the single branch below matches, and null is then returned as is.
        AdLoader loader = null;
        if (sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            loader = new RewardAdLoader(context, adSource, positionItem, adSourceListener, adWorkerParams, key);
        }
        return loader;
    }
}
