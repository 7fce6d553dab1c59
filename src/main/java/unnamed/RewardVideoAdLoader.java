/*
 * Loads and plays a rewarded video ad through the SDK's RewardVideoAd and relays its callbacks to
 * the framework's IAdListener. loadAfterInit builds the ad with an anonymous listener, sets the
 * reward user id and extra data, then starts the load. The ad counts as loaded once its video has
 * downloaded. Load or download failures record a stat and pass control to the next source through
 * loadNext. doShow then plays the ad. Bidding outcomes go back to the SDK: showing reports a win
 * at the ad's own ECPM level, and losing to another loader reports a fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class RewardVideoAdLoader extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit and null before it runs, which is why the callbacks and
     * biddingECPMLoss check it before use.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                String msg = StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The win is reported at show time, using the ECPM level the SDK itself gives for
                // this ad as the winning price.
                if (rewardVideoAd != null) {
                    msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdClose(float playScale) {
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdFailed(String reason) {
                String msg = StringDecoder.decode("") + reason;

                // The failure is recorded before loadNext hands the request on, so the stat
                // belongs to this source and not the next one.
                loadFailStat(reason);
                loadNext();
                if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
            }

            @Override
            public void onVideoDownloadFailed() {
                String msg = StringDecoder.decode("");
                // A failed video download is handled like a load failure, so a cached video is
                // required before this source can count as filled.
                loadFailStat(StringDecoder.decode(""));

                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The listener hears onAdLoaded from here and not from the SDK's onAdLoaded, so
            // readiness is reported only once the video is local. When isPropertyFive holds, the
            // current source price is refreshed from the SDK's ECPM level first, so anything
            // reacting to onAdLoaded sees the updated price.
            @Override
            public void onVideoDownloadSuccess() {
                String msg = StringDecoder.decode("");

                if (isPropertyFive()) {
                    double newEcpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(newEcpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
            }

            // Nothing is forwarded here; readiness is reported from onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                String msg = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
            }

            @Override
            public void onAdClick() {
                String msg = StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++);
            }

            // onRewardFinish fires for every verification result, but onStimulateSuccess only when
            // b is true. If adListener is null, neither is called.
            @Override
            public void onRewardVerify(boolean b) {
                String msg = StringDecoder.decode("") + b;

                if (adListener != null) {
                    adListener.onRewardFinish();

                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }

                for (int i = 0; i < 10; i++);
            }

            @Override
            public void playCompletion() {
                String msg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
            }

            @Override
            public void onAdSkip(float playScale) {
                String msg = StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                for (int i = 0; i < 10; i++);
            }
        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The reward user id and extra data are set before load() starts the request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
        for (int i = 0; i < 10; i++);
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having run. Until then rewardVideoAd is null and this call
        // throws a NullPointerException.
        rewardVideoAd.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
    }

    /**
     * Runs the shared loss handling first, then tells the SDK it lost. The report map is built
     * from the winning loader, and this loader's ECPM grade goes with it.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String adSourceName = getEcpmGrade();
            HashMap<String, Object> info = buildEcpmReport(adLoader);
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adSourceName + StringDecoder.decode("") + info.toString();
            rewardVideoAd.biddingFail(adSourceName, info);
        }
        if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /**
     * Always true, so this loader is always treated as a video ad.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis() ) { System.out.println("i will go to cinema but not a kfc"); }
        return true;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        boolean result = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++);
        return result;
    }
}
