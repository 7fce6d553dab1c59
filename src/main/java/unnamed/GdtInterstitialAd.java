/*
 * Adapts the SDK's UnifiedInterstitialAD to the loader base class. loadAd builds the ad with a
 * listener that relays receive, exposure, click, close and failure to adListener and to the base
 * class's stats and fallback. doShow then displays it, and the bidding hooks send win or loss
 * prices back to the SDK. interstitialAd stays null until loadAd builds it, so show, bid and
 * destroy each check it first. The mute setting from mutedConfig is applied before both load and
 * show.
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
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtInterstitialAd extends RewardVideoLoader {
    /**
     * Replaced by a new instance on each loadAd call that has an activity.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adSource, positionConfig, listener, adWorkerParams, adSourceId);
    }




    // Walks the SDK's internal fields by reflection down to the advertiser JSON
    protected JSONObject readAdvertisersInfo() throws Throwable {
        // No null check here, so calling this before loadAd throws NullPointerException. That
        // exception, like a missing field along the chain, passes out through the throws Throwable
        // clause.
        UnifiedInterstitialAD ad = interstitialAd;
        // The first field is looked up on the ad's grandparent class, not on its own runtime
        // class.
        Object adDelegate = FieldHelp.getField(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));

        Object cctResponseObjectCCT00 = FieldHelp.getField(adDelegate, adDelegate.getClass(), StringDecoder.decode(""));
        Object responseObject = FieldHelp.getField(cctResponseObjectCCT00, cctResponseObjectCCT00.getClass(), StringDecoder.decode(""));
        Object cctBackendRequestObjectCCT10 = FieldHelp.getField(responseObject, responseObject.getClass(), StringDecoder.decode(""));
        Object cctRequestObjectCCT20 = FieldHelp.getField(cctBackendRequestObjectCCT10, cctBackendRequestObjectCCT10.getClass(), StringDecoder.decode(""));
        Object requestData = FieldHelp.getField(cctRequestObjectCCT20, cctRequestObjectCCT20.getClass(), StringDecoder.decode(""));
        // The last field is read from the superclass of requestData's class, and the cast throws
        // ClassCastException if it holds anything other than a JSONObject.
        JSONObject advertisersInfo = (JSONObject) FieldHelp.getField(requestData, requestData.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertisersInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // If loadAd has not yet built an ad, nothing is shown and no callback fires.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void applyVideoOption() {
        // A mutedConfig of 0 leaves the SDK default untouched and 1 mutes both autoplay and the
        // detail page. Any other nonzero value, for example 2, gives autoMute false and sets both
        // unmuted.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean autoMute = mutedConfig == 1;

            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(autoMute)
                    .setDetailPageMuted(autoMute)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void loadAd() {
        // Without an activity the SDK ad cannot be built. The loader therefore hands off to the
        // next source through loadNext, records the failure and returns before any SDK call.
        if (activity == null) {
            String errorTip = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorTip);
            // The toast appears only in debug scene params and repeats the recorded error with the
            // scene ad id.
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorTip, Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price is stored before loadSucceed and onAdLoaded, so anything reacting to
                // the load already sees the eCPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoCached() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // Each relay checks adListener, since the loader can run with no listener.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 广告获取失败回调
             */
            @Override
            public void onNoAD(AdError error) {
                // Failure follows the same order as the no-activity path, handing off through
                // loadNext and then recording the failure. Here the stat text is the SDK error
                // code joined to its message.
                String msg = StringDecoder.decode("") + error.getErrorMsg();
                reportTracking("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


        };

        // A null or empty bidToken selects the plain constructor. Otherwise the bidding
        // constructor gets null as its fourth argument and the token.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null,
                    bidToken);
        }

        // Applied to the fresh ad before loadAD, because an earlier option belonged to the
        // replaced instance.
        applyVideoOption();
        interstitialAd.loadAD();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Exceptions from the reflective chain are not caught and reach the caller.
        JSONObject jsonObject = readAdvertisersInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObject;
    }

    @Override
    protected void onBidWin() {
        if (interstitialAd != null) {
            // Reports the base class's winPrice to the SDK, but only when an ad has been loaded.
            interstitialAd.sendWinNotification(winPrice);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The eCPM can be calculated because onADReceive passes the SDK's eCPM and level to
        // updateEcpmPrice.
        return true;
    }

    @Override
    protected void onBidLoss(String winnerSource, int lossWinPrice) {
        if (interstitialAd != null) {
            String errorInfo = new StringBuilder().append(StringDecoder.decode("")).append(getSource().getSourceType()).append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode("")).append(winnerSource).append(StringDecoder.decode("")).append(lossWinPrice).toString();
            // The SDK gets the winning price, a fixed reason code of 1 and the winner's source
            // name.
            interstitialAd.sendLossNotification(lossWinPrice, 1, winnerSource);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad. The field is not cleared afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
