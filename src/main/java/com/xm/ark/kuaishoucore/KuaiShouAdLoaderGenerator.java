/*
 * Picks an ad loader for one ad source and position. When the source's type string matches a
 * decoded identifier, ignoring case, creation is handed to KsAdLoaderFactory and that loader is
 * returned; any other type returns null. A null source or item does not throw: it falls back to an
 * empty type string or an adType of -1.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.KsAdLoaderFactory;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    public KuaiShouAdLoaderGenerator() {
    }

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String adId) {
        // A null source becomes an empty string, so the equalsIgnoreCase call below never runs on
        // a null receiver.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 stands for a missing position item and is only used to build the message strings.
        int adType = item != null ? item.getAdType() : -1;
        String requestMessage = StringDecoder.decode("") + adId + StringDecoder.decode("");
        String sourceMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;
        if (sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            // The factory's result is returned unchanged, so this method can also return null on
            // the matching branch.
            AdLoader loader = KsAdLoaderFactory.createLoader(context, source, item, listener, params, adId);
            String resultMessage;
            if (loader != null) {
                resultMessage = StringDecoder.decode("") + loader.getClass().getSimpleName();
            } else {
                resultMessage = StringDecoder.decode("") + adType + StringDecoder.decode("");
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return loader;
        } else {
            String mismatchMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }
    }
}
