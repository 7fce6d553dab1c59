/*
 * Wraps a GDT unified interstitial ad in the shared loader lifecycle. loadAd builds an
 * UnifiedInterstitialAD with a listener and starts a full-screen load. The listener passes load,
 * exposure, click, video-complete and close events on to adListener. doShow, destroy and the bid
 * callbacks all act on the same interstitialAd field, so they do nothing until loadAd has created
 * it. A failed load moves on through loadNext and records the reason with loadFailStat, and
 * getExtraJson reads the ad's metadata out of the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAdapter extends RewardVideoLoader {

    /**
     * Set only in loadAd, and only when activity is non-null; every other method reads it and
     * treats null as no ad.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adContentId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adContentId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows the ad whenever the object exists; loadSucceed is not consulted here.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to getExtraJson, so any throwable from the reflective chain reaches the caller
        // unchanged.
        return getExtraJson();
    }

    // Reads the ad's extra JSON through a chain of private SDK fields
    protected JSONObject getExtraJson() throws Throwable {
        // Each step reads one field from the object found in the previous step. The first lookup
        // starts at the grandparent of the ad's runtime class, and the last at the superclass of
        // the fourth object. A null interstitialAd, or any null link in the chain, throws
        // NullPointerException at the next getClass call.
        Object adViewField = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object adCoreField = FieldHelp.getField(adViewField, adViewField.getClass(), StringDecoder.decode(""));
        Object adDataField = FieldHelp.getField(adCoreField, adCoreField.getClass(), StringDecoder.decode(""));
        Object adViewContext = FieldHelp.getField(adDataField, adDataField.getClass(), StringDecoder.decode(""));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject.
        JSONObject fieldByPath = (JSONObject) FieldHelp.getField(adViewContext, adViewContext.getClass().getSuperclass(), StringDecoder.decode(""));
        return fieldByPath;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAd() {
        // The SDK constructor below needs an activity, so without one the loader moves to the next
        // source at once. It then records the failure and, in debug mode only, shows a toast that
        // includes sceneAdId.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price and its level are stored before loadSucceed is set and onAdLoaded
                // fires, so listeners reacting to the load already see the updated ECPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                //设置视频播放的监听器
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String ready = StringDecoder.decode("") + l;
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String error = StringDecoder.decode("");
                        if (adError != null) {
                            error += StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // adError is read without a null check, so the SDK must pass a non-null error. The
                // failure reason recorded combines the error code and the error message.
                reportTracking("", 0, 3);
                String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Exposure, not onADOpened, is the event reported to adListener as the ad
                    // being shown.
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // onRewardFinish fires before onAdClosed, so a consumer that handles this
                    // interstitial like a reward video gets its reward callback before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }
        };

        // A null or empty extraData selects the three-argument constructor. Otherwise extraData is
        // passed as the fifth argument with null in the fourth. Either way the full-screen load
        // starts right after.
        if (TextUtils.isEmpty(extraData)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, extraData);
        }
        //加载广告
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void onBidWin() {
        if (interstitialAd != null) {
            // Sends the price field held by the base class as the winning price.
            interstitialAd.sendWinNotification(price);
        }
    }

    @Override
    protected void onBidLoss(String s, int secondPrice) {
        if (interstitialAd != null) {
            // The SDK receives secondPrice, the literal reason code 1 and the string s.
            String bid_loss_reason = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + s
                    + StringDecoder.decode("") + secondPrice;
            interstitialAd.sendLossNotification(secondPrice, 1, s);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true, which pairs with the updateEcpmPrice call made in onADReceive.
        return true;
    }

}
