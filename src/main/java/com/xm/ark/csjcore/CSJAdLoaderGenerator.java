/*
 * Builds the ad loader for one specific ad source. createLoader reads the source type and the
 * position's ad type, then declines with null unless the source type matches a fixed decoded name,
 * ignoring case. A matching source has every argument passed unchanged to
 * CsjAdLoaderFactory.create, and whatever that returns is returned.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.CsjAdLoaderFactory;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener iAdListener,
                                 AdWorkerParams adWorkerParams,
                                 String extra) {
        // A null adSource leaves the name as "", and a null positionConfigItem leaves the ad type
        // at -1, so neither null throws here.
        String adSourceName = "";
        if (adSource != null) {
            adSourceName = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        String requestMessage = StringDecoder.decode("") + extra + StringDecoder.decode("");
        String sourceMessage = StringDecoder.decode("") + adSourceName + StringDecoder.decode("") + adType;
        // Any source whose type differs from the decoded name, ignoring case, makes this generator
        // return null before the factory is ever called.
        if (!adSourceName.equalsIgnoreCase(StringDecoder.decode(""))) {
            String mismatchMessage = StringDecoder.decode("") + adSourceName + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        // The factory gets the raw arguments, including a possibly null positionConfigItem, and a
        // null result from it is passed back to the caller as is.
        AdLoader adLoader = CsjAdLoaderFactory.create(context, adSource, positionConfigItem,
                iAdListener, adWorkerParams, extra);

        if (adLoader != null) {
            String resultMessage = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
        } else {
            String resultMessage = StringDecoder.decode("") + adType + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }
}
