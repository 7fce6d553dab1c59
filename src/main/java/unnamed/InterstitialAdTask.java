/*
 * Reports the eCPM of interstitial (INTERACTION) ad loaders through AdRevenueTracker;
 * incrementCount has an empty body.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.global.AdPositionType;

/**
 * 上报插屏广告展示的 ECPM
 */
public class InterstitialAdTask implements AdCounterContract {

    @Override
    public int getSourceId() {
        return 9;
    }

    @Override
    public void recordLoad(AdLoader adLoader, CounterCallback callback) {
        // Null loaders and other position types return without invoking the callback, so the
        // caller gets no result for them.
        if (adLoader == null || adLoader.getPositionType() != AdPositionType.INTERACTION) {
            return;
        }
        // The callback receives the converted value as its toString() text.
        AdRevenueTracker.getInstance().convertAndNotify(adLoader.getEcpm(),
                ecpm -> callback.onResult(ecpm.toString()));
    }

    @Override
    public void incrementCount(CounterCallback callback) {
    }
}
