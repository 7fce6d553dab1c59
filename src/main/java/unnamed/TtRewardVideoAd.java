/*
 * Loads and shows a full-screen video ad through the Pangle (TTAdSdk) SDK, and turns its callbacks
 * into IAdListener events for the surrounding ad framework. loadAd builds an AdSlot with
 * createAdSlot and requests the ad. On success it stores the ad and an interaction listener in
 * fields, which doShow reuses later, so showing does nothing until a load has succeeded. On
 * failure, control passes to loadNext. getBiddingKey asks for a bidding token with the same slot
 * settings, and getAdvertisersInformation reads a JSON object held inside the loaded ad through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.CsjDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtRewardVideoAd extends CsjAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad assigns it. doShow checks it, while getExtraInfo
     * dereferences it directly, so getExtraInfo must only run after a successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept here so doShow can attach the same listener again
     * just before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtRewardVideoAd(Context context, AdSource adFactory, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String extra) {
        super(context, adFactory, positionConfigItem, adListener, params, extra);
    }

    @Override
    protected void doShow(Activity activity) {
        // If there is no loaded ad or no activity, the show is skipped and no listener callback
        // fires.
        if (fullScreenVideoAd != null && activity != null) {
            // Both listeners are set again right before display, with a fresh download listener
            // each time, so the callbacks are attached at show time.
            fullScreenVideoAd.setDownloadListener(new CsjDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene and passes null as the scene tag.
            fullScreenVideoAd.showFullScreenVideoAd
                    (activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    @Override
    protected AdSourceType getAdSourceType() {
        for (int i = 0; i < 10; i++) {
        }
        // Reports the reward-video source type, although loadAd requests a full-screen video ad.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = getExtraInfo();

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return jsonObject;
    }

    @Override
    protected String getBiddingKey() {
        // The token is requested with a freshly built slot, so it carries the same code id, size,
        // orientation and bid parameters as an actual load.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);

        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return bidToken;
    }


    // Reads the ad's internal info object through reflection
    protected JSONObject getExtraInfo() throws Throwable {
        // getDeclaredField searches only the ad's runtime class and not its superclasses. If the
        // name is not declared there, NoSuchFieldException is thrown.
        Field infoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Needed to read the field when it is not public.
        infoField.setAccessible(true);
        Object infoHolder = infoField.get(fullScreenVideoAd);
        // Looks up a no-argument method on the holder's own class. A null holder throws a
        // NullPointerException, and a result that is not a JSONObject fails the cast.
        Method infoGetter = infoHolder.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) infoGetter.invoke(infoHolder);

        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");

        return jsonObject;
    }

    private AdSlot createAdSlot() {
        // The slot asks for a 500 by 500 express view, deep-link support and vertical orientation,
        // with positionId as the code id.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // bidToken is an inherited field. It is attached only when non-empty, so a load without
        // bidding sends no bid.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // Lets the parent add its bidding parameters. This must happen before build, because the
        // built slot is not modified afterwards.
        applyBidParams(builder);

        AdSlot mAdSlot = builder.build();


        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return mAdSlot;
    }

    @Override
    protected void loadAd() {
        AdSlot mAdSlot = createAdSlot();
        createCsjNative().loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String logStr = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                        + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + msg;

                // Hands off to the next source first, then records the failure with the SDK error
                // code and message joined together.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String logStr = toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId;

                // Stored before the listener is created, because doShow and getExtraInfo read this
                // field.
                fullScreenVideoAd = ad;
                // Passes the ad's media extra info to the parent's applyRequestIds.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new CsjDownloadListener(TtRewardVideoAd.this));
                interactionListener =
                        new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                String logStr = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;


                                // adListener may be null. Every callback below checks it before
                                // forwarding.
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                // Shows the video tip from params, or an empty string when params
                                // is null. onVideoComplete hides it again.
                                VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");

                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
                                    System.out.println("i am a java");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                String logStr = StringDecoder.decode("");


                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                for (int i = 0; i < 10; i++) {
                                }
                            }

                            @Override
                            public void onAdClose() {
                                String logStr = StringDecoder.decode("");


                                if (adListener != null) {
                                    // The reward is reported on every close, including after
                                    // onSkippedVideo, and always just before onAdClosed.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }

                                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
                                    System.out.println("i am a java");
                            }

                            @Override
                            public void onVideoComplete() {
                                String logStr = StringDecoder.decode("");


                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }

                                // Hides the tip that onAdShow displayed.
                                VideoAdFloatController.getIns(application).hideTip();

                                if (Math.floorDiv(12, 10) < 0)
                                    System.out.println("no, I am going to eat launch");
                            }

                            @Override
                            public void onSkippedVideo() {
                                String logStr = StringDecoder.decode("");


                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }

                                if (67108864L > System.currentTimeMillis())
                                    System.out.println("i will go to cinema but not a kfc");
                            }
                        };
                // The listener is attached here as well as in doShow. onAdLoaded then tells the
                // framework the ad is ready to show.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onFullScreenVideoCached() {
                String logStr = toString() + StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }
        });

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }
}
