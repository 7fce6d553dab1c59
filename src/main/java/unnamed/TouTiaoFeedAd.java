/*
 * Loads a single feed ad through the TTAdNative SDK, keeps it for rendering and releases it on
 * destroy, fitting into the load and show lifecycle of CsjAdLoader. loadAd and getBiddingKey each
 * build a fresh AdSlot from createAdSlot. A successful load stores the first returned TTFeedAd in
 * feedAd and wraps it as nativeAdData. An error or an empty result calls loadNext instead.
 * getAdvertisersInformation reads the stored ad, so it needs a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjFeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TouTiaoFeedAd extends CsjAdLoader {

    /**
     * Set only by a successful onFeedAdLoad and cleared in destroy; getFeedAdInfo dereferences it
     * without a null check.
     */
    private TTFeedAd feedAd;

    public TouTiaoFeedAd(Context context,
                         AdSource adPositionBean,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener nativeAdListener,
                         AdWorkerParams adWorkerParams, String reqId) {
        super(context, adPositionBean, positionConfigItem, nativeAdListener, adWorkerParams, reqId);
        // With this flag on, every slot built by createAdSlot requests render control.
        renderControlEnabled = true;
    }

    /**
     * Asks for one ad with a 640x320 image in vertical orientation, allows deep links, and
     * attaches the reward callback user id and extra data. applyBidParams runs before build so the
     * inherited bidding settings land on the same builder.
     */
    private AdSlot createAdSlot() {
        AdSlot.Builder adBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);

        applyBidParams(adBuilder);

        if (renderControlEnabled) {
            adBuilder.supportRenderControl();
        }

        // A bid token is attached only when one is present; without it the slot is built as a
        // plain load request.
        if (!TextUtils.isEmpty(bidToken)) {
            adBuilder.withBid(bidToken);
        }
        AdSlot  adSlot=   adBuilder.build();
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return  adSlot;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed and its reference dropped, so a
        // second destroy call skips the release.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createCsjNative();
        ttAdNative.loadFeedAd(createAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errId, String errMsg) {
                String logString = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
                logString += errId + StringDecoder.decode("") + errMsg;
                // On error the next source is tried, and the failure is reported as the error id
                // and message joined by a separator.
                loadNext();
                loadFailStat(errId + StringDecoder.decode("") + errMsg);
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                String logString = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // A null or empty list counts as no fill and moves on to the next source without
                // notifying adListener.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    if (Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first ad is used. Its media extra info supplies the request ids before
                // listeners are told the load succeeded.
                feedAd = list.get(0);
                nativeAdData = new CsjFeedNativeAd(feedAd, adListener, TouTiaoFeedAd.this);
                applyRequestIds(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected String getBiddingKey() {
        // The token is requested for a newly built slot with the same code id, size and bid
        // parameters that a load request uses.
        String bidKey = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 5);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return bidKey;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = getFeedAdInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return object;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is delegated to the inherited renderNativeView.
        renderNativeView();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    // Reads the ad's internal JSON data via reflection on the SDK's implementation class.
    protected JSONObject getFeedAdInfo() throws Throwable {
        // The field is looked up on the superclass of the ad's runtime class, made accessible and
        // read. A no-argument method declared on that value's class is then invoked, and its
        // result is cast to JSONObject. A null feedAd, a missing field or method, or a result of
        // another type throws, and the throws clause passes that to the caller.
        Field  field = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object feedAdB   =field.get(feedAd);
        Method method  =   feedAdB.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject object = (JSONObject) method.invoke(feedAdB);
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
        return object;
    }
}
