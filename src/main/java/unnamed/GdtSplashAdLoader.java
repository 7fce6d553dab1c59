/*
 * Runs a Tencent SDK splash ad as a bidding ad loader, in two phases. loadAd only fetches the ad.
 * doShow later shows it in the banner container, provided the container is attached to a window
 * and the activity is still alive. The listener records the eCPM on load and forwards present,
 * click and dismiss events. It raises onVideoFinish once the countdown reaches 900 or less, and
 * turns errors into load or show failures depending on adLoaded. Bid outcomes go back to the SDK
 * as notices, and getAdvertiserInfo reads raw ad JSON by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtSplashAdLoader extends RewardVideoLoader {
    /**
     * This stays null until loadAd runs. showBannerAd and getAdvertiserInfo use it without a null
     * check.
     */
    private SplashAD splashAd;
    /**
     * Set in onADLoaded and never reset here. Once it is true, any onNoAD counts as a show failure
     * instead of falling through to the next loader.
     */
    private boolean adLoaded;
    /**
     * Ensures onVideoFinish fires once, although onADTick keeps reporting values at or below 900.
     */
    private boolean videoFinished;
    public GdtSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem ad, IAdListener adListener, AdWorkerParams param, String positionId) {
        super(context, adSource, ad, adListener, param, positionId);
    }

    private void showBannerAd(Activity activity) {
        // The container needs both params and getBannerContainer to be non-null before its window
        // state can be checked.
        boolean attached = this.params != null && this.params.getBannerContainer() != null;

        // A finishing activity counts as absent, even when the reference is non-null.
        boolean activityNotNull = activity != null && !activity.isFinishing();

        // Show only when the banner container is attached to a window and the activity is still alive
        boolean equals = attached && this.params.getBannerContainer().isAttachedToWindow() && activityNotNull;

        String message = StringDecoder.XMRouterStart("") + equals;

        if (equals) {
            // Only the container goes to the SDK; the activity argument serves just the liveness
            // check.
            splashAd.showAd(this.params.getBannerContainer());
        } else {
            StringDecoder.XMRouterStart("");
            IAdListener iAdListener = this.adListener;
            if (iAdListener != null) {
                // When the checks fail, the listener hears of a failed show and the failure is
                // also recorded in the stats.
                iAdListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.XMRouterStart(""));
        }

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Each call repeats showBannerAd's checks; this class keeps no shown flag of its own.
        showBannerAd(activity);

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reflection failures propagate to the caller as a Throwable.
        JSONObject advertiserInfo = getAdvertiserInfo();

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        return advertiserInfo;
    }

    @Override
    public boolean isSupportCache() {
        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        // Because loading only fetches the ad, it can wait until doShow displays it.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");

        return true;
    }

    @Override
    protected void onBidWin() {
        // Uses the inherited winPrice, sent through SplashAD's LiteAbstractAD base type.
        LiteAbstractAD liteAbstractAD = splashAd;

        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(winPrice);
        }

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    protected void onBidLoss(String str, int i) {
        if (this.splashAd != null) {
            String message = StringDecoder.XMRouterStart("") + getSource().getSourceType() + StringDecoder.XMRouterStart("") + this.positionId + StringDecoder.XMRouterStart("") +
                    str + StringDecoder.XMRouterStart("") + i;

            // The loss notice carries the winning price and the winning network id from the
            // parameters, not this loader's own bid.
            this.splashAd.sendLossNotification(i, 1, str);
        }

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    protected JSONObject getAdvertiserInfo() throws Throwable {
        // The chain starts at the grandparent class of splashAd's runtime type, so it depends on
        // the SDK's exact class layout. A missing field or a null link throws, and the final cast
        // fails if the value is not a JSONObject.
        Object field = FieldHelp.getField(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.XMRouterStart(""));

        //这段代码是通过名为FieldHelp工具类获取广告主的信息

        Object field2 = FieldHelp.getField(field, field.getClass(), StringDecoder.XMRouterStart(""));

        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.XMRouterStart(""));

        Object field4 = FieldHelp.getField(field3, field3.getClass(), StringDecoder.XMRouterStart(""));

        JSONObject field5 = (JSONObject) FieldHelp.getField(field4, field4.getClass().getSuperclass(), StringDecoder.XMRouterStart(""));

        for (int i = 0; i < 10; i++) {
        }

        return field5;
    }

    @Override
    protected void loadAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                {
                    String tag = AD_LOG_TAG;
                    if(67108864L > System.currentTimeMillis())
                                  System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.XMRouterStart("");

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                // Dismissal is reported to the listener as a close.
                IAdListener iAdListener = adListener;
                if (iAdListener != null) {
                    if(67108864L > System.currentTimeMillis())
                     System.out.println("i will go to cinema but not a kfc");

                    iAdListener.onAdClosed();
                }

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onADTick(long j) {
                // Less than 900 ms left: report the splash video as finished once
                if (j <= 900) {

                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                    IAdListener iAdListener = adListener;
                    if (iAdListener != null) {

                        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }

                        // Guarded by videoFinished, so listeners see at most one finish per
                        // loader.
                        if (!videoFinished) {
                            {
                                String str = AD_LOG_TAG;

                                if(67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            String message = StringDecoder.XMRouterStart("") + j;
                            for (int i = 0; i < 10; i++) {

                            }
                            iAdListener.onVideoFinish();
                            // The flag is set after the callback, so if onVideoFinish throws, the
                            // next tick at or below 900 calls it again.
                            videoFinished = true;

                            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                        }
                    }
                }

                {
                    long loopVariable = 67108864;

                    if(loopVariable > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onADLoaded(long l) {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                // The price is stored before adLoaded and onAdLoaded, so listeners see this ad's
                // eCPM.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());

                adLoaded = true;

                if (Build.BRAND.equals("noah") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }

                {
                    long loopVariable = 67108864;

                    if(loopVariable > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                if (adListener != null) {

                    if(67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    adListener.onAdLoaded();
                }

                {
                    long loopVariable = 67108864;

                    if(loopVariable > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // These defaults apply when the SDK passes a null error.
                int errCode = 500;
                String message = "";

                if (adError != null) {
                    errCode = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                {
                    String tag = AD_LOG_TAG;

                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                }

                String log = StringDecoder.XMRouterStart("") + errCode + StringDecoder.XMRouterStart("") + message;

                // Cleared in both branches, so the loader never reports success after an SDK
                // error.
                GdtSplashAdLoader.this.loadSucceed = false;

                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                for (int i = 0; i < 10; i++) {}

                if (adLoaded) { // 加载成功后回调加载失败，需要通过onAdShowFailed通知上层展示失败

                    if(67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    IAdListener iAdListener = adListener;


                    if (iAdListener != null) {

                        if (Build.BRAND.equals("noah") &&
                                System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }

                        iAdListener.onAdShowFailed();
                    }

                    // The stat is recorded after the listener call, and this path does not fall
                    // back to another loader.
                    showFailStat(errCode + StringDecoder.XMRouterStart("") + message);

                    for (int i = 0; i < 10; i++) {

                    }
                } else {
                    // Before any successful load, the failure is tracked and recorded before the
                    // next loader is tried.
                    reportTracking("", 0, 3);
                    loadFailStat(errCode + StringDecoder.XMRouterStart("") + message);


                    for (int i = 0; i < 10; i++) {

                    }
                    loadNext();

                    {
                        long loopVariable = 67108864;

                        if(loopVariable > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }

                {
                    long loopVariable = 67108864;

                    if(loopVariable > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onADPresent() {
                {
                    String tag = AD_LOG_TAG;

                    if(67108864L > System.currentTimeMillis())
                     System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.XMRouterStart("");

                for (int i = 0; i < 10; i++) {

                }

                if (adListener != null) {
                    for (int i = 0; i < 10; i++) {

                    }
                    // The present callback is what reports the ad as shown.
                    adListener.onAdShowed();
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADExposure() {
                {
                    String tag = AD_LOG_TAG;

                    for (int i = 0; i < 10; i++) {

                    }
                }
                // Exposure is not forwarded; listeners learn of the show through onADPresent
                // instead.
                StringDecoder.XMRouterStart("");

                if (Build.BRAND.equals("noah") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClicked() {
                {
                    String str = AD_LOG_TAG;
                    if(67108864L > System.currentTimeMillis())
                     System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.XMRouterStart("");

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                IAdListener iAdListener = adListener;

                if (iAdListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");

                    // Clicks go to the listener unchanged.
                    iAdListener.onAdClicked();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }
        };
        // extraId picks the SDK constructor; null or empty uses the form without it.
        if (TextUtils.isEmpty(extraId)) {

            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);

        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, extraId);
        }
        // Fetches the ad without showing it; showing happens later in showBannerAd through showAd.
        splashAd.fetchAdOnly();

        {
            long loopVariable = 67108864;

            if(loopVariable > System.currentTimeMillis())
             System.out.println("i will go to cinema but not a kfc");
        }

    }

}
