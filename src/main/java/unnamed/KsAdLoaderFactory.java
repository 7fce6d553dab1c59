/*
 * Maps one ad source and one position item to a concrete AdLoader subclass by the item's ad type.
 * Only a single source type is accepted. For any other source, a null source, or an ad type with
 * no case, the method returns null and the caller gets no loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class KsAdLoaderFactory {
    /**
     * A null adSource gives an empty source type and a null ad gives adType -1, so both end in a
     * null result without throwing.
     */
    public static AdLoader createLoader(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem ad, IAdListener listener, AdWorkerParams param, String positionId) {
        AdLoader adLoader;
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = ad != null ? ad.getAdType() : -1;

        // c starts at 65535, the largest char value, and becomes 0 only when the source type
        // matches; every other value leads to the else branch.
        char c = 65535;
        // The hash comparison is only a quick first filter: equals decides, so a different string
        // that happens to share the hash is still rejected.
        if (sourceType.hashCode() == 1202078029 && sourceType.equals(StringDecoder.XMRouterStart(""))) {
            c = 0;
        }

        if (c == 0) {
            // For example, a matching source with adType 3 yields a FeedAdLoader and adType 7
            // yields a KsSplashAdapter.
            switch (adType) {
                case 1:
                    adLoader = new RewardVideoAdapter(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 2:
                    adLoader = new KsFullScreenVideoAdapter(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 3:
                    adLoader = new FeedAdLoader(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 4:
                    adLoader = new BannerAdLoader3(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 5:
                    adLoader = new NativeAdLoader(mContext, adSource, ad, listener, param, positionId);
                    break;
                // Types 6 and 8 and any value outside 1 to 10, such as -1, produce null.
                case 6:
                case 8:
                default:
                    adLoader = null;
                    break;
                case 7:
                    adLoader = new KsSplashAdapter(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 9:
                    adLoader = new KsInterstitialSource(mContext, adSource, ad, listener, param, positionId);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoWorker(mContext, adSource, ad, listener, param, positionId);
                    break;
            }
        } else {
            adLoader = null;
        }
        for (int i=0;i<10;i++) {}
        return adLoader;


    }
}
