/*
 * Wraps the SDK's RewardVideoAd in an EcpmAdLoader. loadAfterInit creates the ad with a listener,
 * sets the user id and extra data, and starts the load. The listener forwards show, click, close,
 * skip, completion and download success to adListener; a load or download failure records the
 * reason and moves on to the next loader. Bidding results go back to the SDK: a shown ad reports a
 * win at its own ECPM level, and biddingECPMLoss reports a loss. doShow needs loadAfterInit to
 * have run first.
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
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 百度——激励视频
 */
public class BaiduFullScreenVideoAdLoader extends EcpmAdLoader {

    /**
     * Null until loadAfterInit assigns it; each later call replaces it, and the callbacks, doShow
     * and biddingECPMLoss read whichever instance is current.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to EcpmAdLoader; this class keeps no state besides rewardVideoAd.
     */
    public BaiduFullScreenVideoAdLoader(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adResource, positionConfigItem, listener, adWorkerParams, logTag);
    }

    @Override
    protected void doShow(Activity activity) {
        // rewardVideoAd is set only in loadAfterInit, so calling doShow first throws
        // NullPointerException.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void loadAfterInit() {
        // context and positionId come from the superclass; the anonymous listener reaches the
        // outer loader's adListener and helpers directly.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                String sdkString = "";
                sdkString += AD_LOG_TAG;
                for (int i = 0; i < 10; i++) {
                }
                sdkString += StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                // adListener hears of the show first; the bidding win is reported to the SDK after
                // it.
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                        System.out.println("code to eat roast chicken");
                    adListener.onAdShowed();
                }

                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                if (rewardVideoAd != null) {
                    sdkString += AD_LOG_TAG;
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    sdkString += StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    sdkString += getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                    // Passes the ad's own ECPM level, read from the SDK object, back as the
                    // winning bid.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClick() {
                String sdkString = AD_LOG_TAG;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                sdkString += StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                // Clicks, closes, skips and finished plays are passed on only when an adListener
                // is set; with none, they are dropped.
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");

            }

            @Override
            public void onAdClose(float playScale) {

                String sdkString = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                sdkString += StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdFailed(String msg) {
                String sdkString = AD_LOG_TAG;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
                sdkString += StringDecoder.decode("");
                sdkString += msg;
                // The failure is recorded before loadNext hands the request to the next loader, so
                // the stat is in place before another load starts.
                loadFailStat(msg);
                for (int i = 0; i < 10; i++) {
                }
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
                loadNext();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdLoaded() {
                // adListener is not told here; its onAdLoaded fires only from
                // onVideoDownloadSuccess, once the video has downloaded.
                String sdkString = AD_LOG_TAG;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                sdkString += StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadSuccess() {
                String sdkString = AD_LOG_TAG;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                sdkString += StringDecoder.decode("");

                // Only when isPropertyFive holds is the SDK's ECPM level parsed and stored as the
                // current source price, and this happens before adListener hears of the load.
                if (isPropertyFive()) {
                    // The qualified this picks the outer loader's parseEcpm from inside the
                    // anonymous listener.
                    double cur = BaiduFullScreenVideoAdLoader.this.parseEcpm(rewardVideoAd.getECPMLevel());
                    if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                    setCurADSourceEcpmPrice(cur);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
            }

            @Override
            public void playCompletion() {

                String sdkString = AD_LOG_TAG;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
                sdkString += StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    // A finished play reaches the listener as onVideoFinish.
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onVideoDownloadFailed() {
                String sdkString = AD_LOG_TAG;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
                sdkString += StringDecoder.decode("");
                // A failed download takes the same path as onAdFailed: record a failure stat, then
                // move to the next loader.
                loadFailStat(StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                loadNext();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
            }

            @Override
            public void onAdSkip(float playScale) {
                String sdkString = AD_LOG_TAG;
                if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT))
                    System.out.println("code to eat roast chicken");
                sdkString += StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    // A skip reaches the listener as onSkippedVideo.
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        }, false);

        // Every setting is made before load() so that it applies to the request load() starts.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from the superclass helpers makeRewardCallbackUserid and
        // makeRewardCallbackExtraData.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // Results arrive later through the listener above, not as a return value.
        rewardVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader to the ad core as a FULL_VIDEO source.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {
        }
        return supportCalculateECPM;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handles its part of the loss first; the SDK is told only if an ad object
        // exists.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            // The grade and the report map built from the loader passed in are handed to
            // biddingFail together.
            String ecpmGrade = getEcpmGrade();
            HashMap map = buildEcpmReport(adLoader);

            String sdkString = StringDecoder.decode("");
            sdkString += getSource().getSourceType();
            sdkString += StringDecoder.decode("");
            sdkString += positionId;
            sdkString += StringDecoder.decode("");
            sdkString += ecpmGrade;
            sdkString += StringDecoder.decode("");
            sdkString += map.toString();

            rewardVideoAd.biddingFail(ecpmGrade, map);
        }
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
