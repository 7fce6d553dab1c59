/*
 * Picks the ad loader for one ad request, but only when the ad source's type matches this
 * generator's constant type. For a matching source, it delegates construction to
 * BaiduAdLoaderFactory with all the original arguments. For any other source it returns null, so
 * callers must treat null as "not handled here".
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.BaiduAdLoaderFactory;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String loaderTag = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String loadSource) {
        // A null adSource gives an empty type, which fails the match below, so the method returns
        // null instead of throwing.
        final String adSourceType = adSource != null ? adSource.getSourceType() : "";
        // Uses -1 when no position config item is given; it only ends up in the message strings,
        // never in the loader choice.
        final int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        final String baiduTag = StringDecoder.decode("") + loadSource + StringDecoder.decode("");
        final String createAdLoaderBaiduAdTag = StringDecoder.decode("") + adSourceType + StringDecoder.decode("") + adType;
        AdLoader adLoader = null;
        // The comparison ignores case, so the source type may arrive in any letter case and still
        // select the factory path.
        if (adSourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            adLoader = BaiduAdLoaderFactory.createLoader(context, adSource, positionConfigItem, listener, adWorkerParams, loadSource);
            String loaderLog;
            // The factory may itself return null, for example for an ad type it does not support,
            // and that null is returned unchanged.
            if (adLoader != null) {
                loaderLog = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
            } else {
                loaderLog = StringDecoder.decode("") + adType + StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            String noneBaiduLog = StringDecoder.decode("") + adSourceType
                    + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // Null means either the source type did not match or the factory produced no loader.
        return adLoader;
    }
}
