/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps it for display and takes part in eCPM
 * bidding. loadAfterInit sends the feed request. The first returned response is kept in
 * nativeResponse and, when isPropertyFive holds, priced with parseEcpm. It is then wrapped in
 * BaiduNativeAd as nativeAdData and announced through onAdLoaded. An empty list, a failure or a
 * no-ad callback records loadFailStat and then calls loadNext. doShow depends on a prior
 * successful load for nativeAdData, and it hooks the show event to report a bidding win.
 * biddingECPMLoss reports a loss on the same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader2 extends EcpmAdLoader {
    /**
     * Built once in the constructor from the context and the inherited positionId, so the position
     * stays fixed for this loader's life.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first ad of the latest successful feed load; while it is null, neither the win nor
     * the loss report is sent.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionItem, adListener, adWorkerParams, str);
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String ecpmGrade = getEcpmGrade();
            HashMap buildEcpmReport = buildEcpmReport(adLoader);
            String str = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + ecpmGrade + StringDecoder.decode("") + buildEcpmReport.toString();
            this.nativeResponse.biddingFail(ecpmGrade, buildEcpmReport);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports FEED as this loader's source type.
        AdSourceType adSourceType = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Passes the base class answer through unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set by a successful load, so before that the listener hook is
        // skipped while the steps after this block still run.
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            // The wrapper's onAdShowed first runs its inherited handling, then adds the
            // bid-success report.
            nativeAd.setAdListener(new AdListenerWrapper(this.adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only when isPropertyFive holds and a Baidu response
                    // exists, using that response's own eCPM level as the winning price.
                    if (BaiduNativeAdLoader2.this.isPropertyFive() && BaiduNativeAdLoader2.this.nativeResponse != null) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        String str = StringDecoder.decode("") + BaiduNativeAdLoader2.this.getSource().getSourceType() + StringDecoder.decode("") + BaiduNativeAdLoader2.this.positionId + StringDecoder.decode("") + BaiduNativeAdLoader2.this.nativeResponse.getECPMLevel();
                        BaiduNativeAdLoader2.this.nativeResponse.biddingSuccess(BaiduNativeAdLoader2.this.nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        this.adStyle = 2;
        renderNativeView();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters; nothing is set on the builder.
        RequestParameters build = new RequestParameters.Builder().build();
        // Results arrive later on this listener; each outcome other than a usable ad ends in
        // loadFailStat followed by loadNext.
        this.baiduNativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                // A null or empty list is handled like onNativeFail and onNoAd, but with a decoded
                // message in place of a code.
                if (list == null || list.size() == 0) {
                    BaiduNativeAdLoader2.this.loadFailStat(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                    BaiduNativeAdLoader2.this.loadNext();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first response is used; any further ads in the list are ignored.
                BaiduNativeAdLoader2.this.nativeResponse = list.get(0);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The Baidu eCPM level string is converted by parseEcpm and stored as the current
                // price only in this mode.
                if (BaiduNativeAdLoader2.this.isPropertyFive()) {
                    double parseEcpm = BaiduNativeAdLoader2.this.parseEcpm(BaiduNativeAdLoader2.this.nativeResponse.getECPMLevel());
                    BaiduNativeAdLoader2.this.setCurADSourceEcpmPrice(parseEcpm);
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                BaiduNativeAdLoader2 baiduNativeAdLoader2 = BaiduNativeAdLoader2.this;
                // The wrapper is built before onAdLoaded fires, so a listener that reacts by
                // showing finds nativeAdData already set.
                baiduNativeAdLoader2.nativeAdData = new BaiduNativeAd(baiduNativeAdLoader2.context, BaiduNativeAdLoader2.this.nativeResponse, BaiduNativeAdLoader2.this.adListener);
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (BaiduNativeAdLoader2.this.adListener != null) {
                    BaiduNativeAdLoader2.this.adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                // The failure message joins the numeric code and Baidu's text with a decoded
                // separator between them.
                String str2 = i + StringDecoder.decode("") + str;
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String str3 = StringDecoder.decode("") + str2;
                // The stat is recorded before loadNext, so it belongs to this attempt.
                BaiduNativeAdLoader2.this.loadFailStat(str2);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                BaiduNativeAdLoader2.this.loadNext();
                for (int i2 = 0; i2 < 10; i2++) {
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                // Follows the same path as onNativeFail: the joined code and text go to
                // loadFailStat, then loadNext runs.
                String str2 = i + StringDecoder.decode("") + str;
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String str3 = StringDecoder.decode("") + str2;
                BaiduNativeAdLoader2.this.loadFailStat(str2);
                for (int i2 = 0; i2 < 10; i2++) {
                }
                BaiduNativeAdLoader2.this.loadNext();
                for (int i3 = 0; i3 < 10; i3++) {
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                // Closing the landing page reaches the outer listener as an ad close, when a
                // listener is set.
                if (BaiduNativeAdLoader2.this.adListener != null) {
                    BaiduNativeAdLoader2.this.adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
