/*
 * Maps an ad source and a position config to a concrete AdLoader. Only one source type, compared
 * against a decoded string, is handled. For that type, ad types 2 through 14 each map to their own
 * loader class, built with the same six arguments, and every other case returns null. A null
 * config reads as type -1, which no case matches.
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
 * 广告加载工厂类，按广告源类型和广告类型映射出加载类
 */
public class BaiduAdLoaderFactory {

    /**
     * All six arguments are forwarded unchanged to whichever loader constructor the switch picks,
     * with loadId last.
     */
    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem adTypeConfig,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String loadId) {
        AdLoader adLoader = null;
        // A null adSource is read as an empty type string rather than dereferenced.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = adTypeConfig != null ? adTypeConfig.getAdType() : -1;

        // 只处理一种广告源类型，其它返回 null
        if (sourceType.equals(StringDecoder.decode("VFJZVEU="))) {
            // Example: adType 7 builds a Type7AdLoader, while adType 1, 15 or -1 falls to default
            // and leaves null.
            switch (adType) {
                case 2:
                    adLoader = new Type2AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 3:
                    adLoader = new Type3AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 4:
                    adLoader = new Type4AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 5:
                    adLoader = new Type5AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 6:
                    adLoader = new Type6AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 7:
                    adLoader = new Type7AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 8:
                    adLoader = new Type8AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 9:
                    adLoader = new Type9AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 10:
                    adLoader = new Type10AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 11:
                    adLoader = new Type11AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 12:
                    adLoader = new Type12AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 13:
                    adLoader = new Type13AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                case 14:
                    adLoader = new Type14AdLoader(context, adSource, adTypeConfig, adListener,
                            adWorkerParams, loadId);
                    break;
                default:
                    adLoader = null;
                    break;
            }
        }

        // Callers must handle null, which is returned for any unsupported source type or ad type.
        return adLoader;
    }
}
