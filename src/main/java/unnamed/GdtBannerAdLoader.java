/*
 * Runs a Tencent SDK unified banner as a bidding ad loader. loadAd creates and loads the banner
 * view, and its listener records the eCPM and relays load, exposure, click and close events to
 * adListener. doShow later adds the view to the configured banner container. Bid results go back
 * to the SDK as win or loss notices, and getBidInfoJson reads the ad's raw JSON out of the
 * banner's internal fields by reflection. The view is destroyed with the loader, or as soon as it
 * is removed from its container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.ChildRemovalWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtBannerAdLoader extends RewardVideoLoader {

    /**
     * This stays null until loadAd builds it. Every method except getBidInfoJson checks it for
     * null first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Guards onNoAD, so the fallback to the next loader and the failure stat happen at most once
     * even if the SDK reports no ad more than once.
     */
    private boolean hasFailed;

    public GdtBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, then the SDK view is released. ChildRemovalWatcher also
        // calls this method.
        super.destroy();
        StringDecoder.decode("");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops a second doShow from adding the same view again; Android throws
        // if a view that already has a parent is added.
        if (bannerView != null && this.params != null && this.params.getBannerContainer() != null
                && bannerView.getParent() == null) {
            this.params.getBannerContainer().addView(bannerView);
            // Once the view leaves the container, destroy runs, so the loader and the SDK view are
            // released together.
            ChildRemovalWatcher.watchChildRemoval(this.params.getBannerContainer(), bannerView, this::destroy);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure propagates to the caller as a Throwable.
        JSONObject json = getBidInfoJson();
        return json;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidWin() {
        if (bannerView != null) {
            // winPrice is inherited loader state, sent so the SDK learns this banner won.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void onBidLoss(String lossWin, int winPrice) {
        if (bannerView != null) {
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossWin + StringDecoder.decode("") + winPrice;


            // Reports the winning price and the winning network id back to the SDK so that it
            // records the loss.
            bannerView.sendLossNotification(winPrice, 1, lossWin);
        }
    }

    // Walks the banner view's internal SDK objects by reflection down to the ad's raw JSON data
    protected JSONObject getBidInfoJson() throws Throwable {

        // Each step reads a named field, some from the superclass or grandparent of the runtime
        // class, so the chain depends on the SDK's exact class layout. bannerView must already
        // exist. A missing field or a null link throws, and the final cast fails if the last field
        // is not a JSONObject.
        Object o1 = com.xm.ark.utils.FieldHelp.getField(bannerView, bannerView.getClass(), StringDecoder.decode(""));
        Object o2 = com.xm.ark.utils.FieldHelp.getField(o1, o1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object o3 = com.xm.ark.utils.FieldHelp.getField(o2, o2.getClass(), StringDecoder.decode(""));
        Object o4 = com.xm.ark.utils.FieldHelp.getField(o3, o3.getClass(), StringDecoder.decode(""));
        Object o5 = com.xm.ark.utils.FieldHelp.getField(o4, o4.getClass().getSuperclass(), StringDecoder.decode(""));
        Object o6 = com.xm.ark.utils.FieldHelp.getField(o5, o5.getClass(), StringDecoder.decode(""));
        Object o7 = com.xm.ark.utils.FieldHelp.getField(o6, o6.getClass(), StringDecoder.decode(""));
        Object o8 = com.xm.ark.utils.FieldHelp.getField(o7, o7.getClass(), StringDecoder.decode(""));
        Object o9 = com.xm.ark.utils.FieldHelp.getField(o8, o8.getClass().getSuperclass(), StringDecoder.decode(""));
        Object o10 = com.xm.ark.utils.FieldHelp.getField(o9, o9.getClass().getSuperclass(), StringDecoder.decode(""));

        return (JSONObject) o10;
    }


    @Override
    protected void loadAd() {
        // The unified banner is built with an Activity. Without one, the loader moves straight to
        // the next candidate and records a load failure, and shows a toast only in debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            loadNext();
            loadFailStat(msg);
            if (AdCoreManager.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String error = StringDecoder.decode("") + adError.getErrorCode();
                if(!hasFailed) {
                    reportTracking("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    hasFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // The price is recorded before onAdLoaded, so listeners that read the eCPM see
                // this banner's value.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };

        // extraData picks the SDK constructor; null or empty uses the three-argument form.
        if (TextUtils.isEmpty(extraData)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener, null, extraData);
        }
        bannerView.setRefresh(0); // 关闭腾讯自动刷新
        // Results come back only through the listener callbacks above.
        bannerView.loadAD();
    }
}
