/*
 * Loads and shows a full-screen video ad through the TTAdSdk as one source in the CsjAdLoader
 * flow. loadAd builds a vertical AdSlot and requests the ad. On success it keeps the ad and an
 * interaction listener in fields, which doShow later attaches before showing, so showing does
 * nothing until a load has succeeded. SDK callbacks are forwarded to the IAdListener. A load error
 * calls loadNext and reports through loadFailStat. getBiddingKey builds the same slot to fetch a
 * bidding token, and getAdvertisersInformation reads a JSON object out of the loaded ad by
 * reflection.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAd extends CsjAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then; doShow checks for null, but
     * getMediaExtraInfo3 does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created on each successful load; doShow sets it on the ad again, together with a fresh
     * AdDownloadListener, right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAd(Context context, AdSource adsInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adsInfo, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * 构建广告请求参数
     * @return AdSlot
     */
    private AdSlot buildAdSlot4() {
        // loadAd and getBiddingKey both build their slot here, so the load request and the bidding
        // token use the same code id (positionId), a 500x500 express size, deep-link support and
        // vertical orientation.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)

                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A null or empty bidToken gives a plain request without withBid; in either case the
        // builder still passes through applyBidParams before build.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSlot;
    }




    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or a null activity, nothing is shown and no listener callback fires,
        // so callers get no signal in that case.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and no custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }


    @Override
    protected boolean isVideo() {
        // Always reports this source as a video ad.
        boolean video = true;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return video;
    }


    @Override
    protected String getBiddingKey() {
        // Each call builds a new slot, so any change to bidToken or to the bid params is reflected
        // in the next token.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }


    @Override
    protected void loadAd() {
        //请求广告
        AdSlot AdSlot = buildAdSlot4();
        // The request is asynchronous; every outcome arrives through the listener below, after
        // loadAd has returned.
        createCsjNative().loadFullScreenVideoAd(AdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String adLogTag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // On failure it first hands off to loadNext, then records the code and message
                // through loadFailStat.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + message);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String adLogTag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                // Keeping the ad here is what makes doShow and getMediaExtraInfo3 usable
                // afterwards.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info as soon as it arrives.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAd.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String adLogTag = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        if (adListener != null) {
                            // Showing also displays the float tip, using the text from params or
                            // an empty string when params is null.
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String adLogTag = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void onAdClose() {
                        String adLogTag = StringDecoder.decode("");

                        if (adListener != null) {
                            // Closing always reports onRewardFinish before onAdClosed, whether the
                            // video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String adLogTag = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The float tip is hidden only on completion; skipping or closing leaves
                        // hideTip uncalled in this class.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String adLogTag = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                // The listener is attached as soon as the ad loads, so events that occur before
                // doShow still reach adListener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // onAdLoaded fires only after the ad, its download listener and its
                    // interaction listener are all in place.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String adLogTag = toString() + StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Caching callbacks have no effect on load state; readiness is signalled by onAdLoaded
            // alone.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 通过反射读取广告对象内部的数据
    protected JSONObject getMediaExtraInfo3() throws Throwable {
        // getDeclaredField searches only the ad's own runtime class, not its superclasses. The
        // field value is then asked for its result through one of its own no-argument declared
        // methods, and that result is cast to JSONObject. This throws if no ad has loaded, if the
        // field or method is absent, or if the result is not a JSONObject.
        Field m = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        m.setAccessible(true);
        Object o = m.get(fullScreenVideoAd);
        Method m1 = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        Object oo = m1.invoke(o);
        JSONObject d = (JSONObject) oo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return d;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure propagates to the caller unchanged.
        JSONObject d = getMediaExtraInfo3();
        for (int i = 0; i < 10; i++) {}
        return d;
    }
}
