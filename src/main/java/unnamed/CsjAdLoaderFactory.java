/*
 * Chooses the loader class for an ad position. When the source type equals one decoded constant,
 * the position's ad type selects one of eighteen loader implementations. Any other source type, or
 * an ad type with no case, gives null. Every loader gets the same six constructor arguments in the
 * same order.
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
 * Ad SDK ：CsjAdLoaderFactory.java
 * 注： 创建加载器的工厂
 */

public class CsjAdLoaderFactory {
    static public AdLoader create(Context c, AdSource ps, PositionConfigBean.PositionConfigItem pi,
                                  IAdListener listener, AdWorkerParams params, String reqId) {

        // A null source becomes an empty type instead of throwing. A null config item becomes -1,
        // which matches no case and so ends in null.
        String ass = ps == null ? "" : ps.getSourceType();
        int adType = pi == null ? -1 : pi.getAdType();

        AdLoader worker = null;
        // Only this one source type is handled; for any other, the switch is skipped and worker
        // stays null.
        if (ass.equals(StringDecoder.decode("dWB6"))) {
            // Example: adType 5 gives a RewardVideoController, while adType 3 or 9 falls to
            // default and gives null.
            switch (adType) {
                case 1:
                    worker = new SplashAdLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 2:
                    worker = new NativeInteractionLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 4:
                    worker = new TtFeedAdLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 5:
                    worker = new RewardVideoController(c, ps, pi, listener, params, reqId);
                    break;
                case 6:
                    worker = new TouTiaoFeedAd(c, ps, pi, listener, params, reqId);
                    break;
                case 7:
                    worker = new TtRewardVideoAd(c, ps, pi, listener, params, reqId);
                    break;
                case 8:
                    worker = new FullScreenVideoAdWorker(c, ps, pi, listener, params, reqId);
                    break;
                case 12:
                    worker = new TtFullScreenVideoAdWorker(c, ps, pi, listener, params, reqId);
                    break;
                case 15:
                    worker = new ExpressFeedAdWorker(c, ps, pi, listener, params, reqId);
                    break;
                case 16:
                    worker = new TTExpressAdLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 17:
                    worker = new TtExpressBannerAd(c, ps, pi, listener, params, reqId);
                    break;
                case 20:
                    worker = new DrawFeedAdAdapter(c, ps, pi, listener, params, reqId);
                    break;
                case 21:
                    worker = new ToutiaoNativeAdWorker(c, ps, pi, listener, params, reqId);
                    break;
                case 22:
                    worker = new NativeFeedAdLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 23:
                    worker = new FullScreenVideoAd(c, ps, pi, listener, params, reqId);
                    break;
                case 25:
                    worker = new TimeoutAdLoader(c, ps, pi, listener, params, reqId);
                    break;
                case 26:
                    worker = new ExpressNativeAdWorker(c, ps, pi, listener, params, reqId);
                    break;
                case 27:
                    worker = new AdType27Loader(c, ps, pi, listener, params, reqId);
                    break;
                default:
                    worker = null;
                    break;
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // May be null, so callers must check the result before using it.
        return worker;
    }

}
