/*
 * Adapts the SDK's unified interstitial ad to the mediation loader's reward-video flow. loadAd
 * builds the ad from the activity and position id, applies the mute setting and requests a
 * full-screen ad. SDK callbacks then pass price, load, exposure, click, video-finish and close
 * events to the shared adListener. A failed load, from a missing activity or no fill, hands over
 * to the next source through loadNext and records the failure. The interstitialAd field links the
 * later steps: doShow, the bid notifications and the SDK part of destroy do nothing while it is
 * still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class InterstitialVideoAdSource extends RewardVideoLoader {

    /**
     * Created anew on every loadAd call that has an activity, replacing any earlier instance. It
     * is null before the first load, which is why doShow, applyVideoOption, destroy and both bid
     * callbacks check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String currentAdStack) {
        super(context, adSource, positionConfig, adListener, params, currentAdStack);
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser information is the SDK's raw ad JSON. Any reflection failure in
        // extractRawJson propagates as a Throwable to the caller.
        return extractRawJson();
    }

    // Reads the raw ad JSON out of the SDK's internal objects via reflection
    protected JSONObject extractRawJson() throws Throwable {
        // Walks five private fields in a chain: first a field declared on the ad object's
        // grandparent class, then one field in each of the next three objects, and finally a field
        // declared on adData's superclass. loadAd must have run first, because a null
        // interstitialAd makes getClass throw. The final cast throws ClassCastException if that
        // field holds anything other than a JSONObject.
        Object internalAd = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object baseAdInfo = FieldHelp.getField(internalAd, internalAd.getClass(), StringDecoder.decode(""));
        Object adInfo = FieldHelp.getField(baseAdInfo, baseAdInfo.getClass(), StringDecoder.decode(""));
        Object adData = FieldHelp.getField(adInfo, adInfo.getClass(), StringDecoder.decode(""));
        JSONObject raw = (JSONObject) FieldHelp.getField(adData, adData.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return raw;
    }


    @Override
    protected void doShow(Activity activity) {
        // Before a load has created the ad, showing does nothing and reports no error.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void loadAd() {
        // The SDK ad cannot be built without an activity, so the load fails at once. The waterfall
        // moves on to the next source before the failure is recorded. In debug scenes a toast
        // shows the sceneAdId and the message.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId
                        + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // One listener per load. It turns SDK events into adListener calls and into the base
        // loader's success and failure bookkeeping.
        UnifiedInterstitialADListener iad_listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The ECPM and its level are recorded before loadSucceed is set and onAdLoaded
                // fires, so any bidding logic triggered by the load already sees this ad's price.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after the ad has arrived. Of its callbacks,
                // only onVideoComplete reaches adListener, as onVideoFinish; the others just react
                // locally.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String readyMsg = StringDecoder.decode("") + l;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(adError != null ? StringDecoder.decode("") + adError.getErrorMsg()
                                + StringDecoder.decode("") + adError.getErrorCode() : "");
                        sb.toString();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Reports tracking with an empty string and the values 0 and 3. Then, as in the
                // missing-activity path, it advances the waterfall before recording the failure,
                // here as error code followed by message. error is dereferenced without a null
                // check.
                reportTracking("", 0, 3);
                String errorMsg = StringDecoder.decode("") + error.getErrorMsg();
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // The SDK's exposure event is what counts as the ad being shown, not onADOpened.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // Closing always reports onRewardFinish before onAdClosed, so a closed
                // interstitial counts as a finished reward whether or not the video completed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onRenderSuccess() {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onRenderFail() {

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

        };
        // Pass the extra info through to the SDK only when it is present
        if (TextUtils.isEmpty(extraInfo)) {
            // The shorter constructor is used when extraInfo is null or empty. Otherwise extraInfo
            // is passed along with a null fourth argument.
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, iad_listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, iad_listener, null, extraInfo);
        }
        // The video option has to be set after construction but before loadFullScreenAD, so that
        // it applies to this load.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        for (int i = 0; i < 10; i++) {}
    }

    private void applyVideoOption() {
        if (interstitialAd != null) {
            // mutedConfig 0 keeps the SDK's default muting. 1 mutes both autoplay and the detail
            // page. Any other non-zero value unmutes both: for example, mutedConfig 2 gives mute =
            // false.
            if (mutedConfig != 0) {
                boolean mute = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK object is released if a load ever created
        // it. The field keeps its reference afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBidWin() {
        if (interstitialAd != null) {
            // Sends the inherited winPrice field as the winning price. Nothing is sent if the ad
            // was never created.
            interstitialAd.sendWinNotification(winPrice);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通知优量汇失败原因及竞争对手出价
     *
     * @param adn      广告联盟id
     * @param winPrice 最高出价
     */
    @Override
    protected void onBidLoss(String adn, int winPrice) {
        if (interstitialAd != null) {
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adn + StringDecoder.decode("") + winPrice;
            // Tells the SDK it lost, passing the winning competitor's price, the reason code 1 and
            // the competing network id adn.
            interstitialAd.sendLossNotification(winPrice, 1, adn);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the reward-video type even though an interstitial is shown, which matches the
        // reward-video loader this class extends.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        // True because a real ECPM is available, taken from interstitialAd.getECPM() in
        // onADReceive.
        return true;
    }
}
