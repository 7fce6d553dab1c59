/*
 * A CSJ-based feed loader that never loads an ad. loadAd records a failure and passes straight to
 * the next source, doShow does nothing, and getBiddingKey returns a bidding token from the TTAdSdk
 * ad manager for the loader's ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class TtFeedAdLoader extends CsjAdLoader {
    public TtFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override // unnamed.CsjAdLoader
    protected void loadAd() {
        // The failure stat is written before loadNext, so the chain moves on with the failure
        // already recorded.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override // unnamed.CsjAdLoader
    protected void doShow(Activity activity) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // unnamed.CsjAdLoader
    protected String getBiddingKey() {
        // A new ad slot is built on each call, and the token returned by the SDK is passed back
        // unchanged.
        String bidAdBidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bidAdBidToken;
    }
}
