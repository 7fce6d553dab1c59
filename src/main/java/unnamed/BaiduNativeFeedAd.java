/*
 * Loads one Baidu feed ad through BaiduNativeManager and wraps the first returned NativeResponse
 * in a video or image native ad, depending on its style type, before telling the listener it
 * loaded. Empty results and error callbacks go through the same failure path: loadFailStat, then
 * loadNext, so the next loader in the chain gets a turn. In bidding mode (isPropertyFive), the
 * response's eCPM level becomes this source's price; showing the ad reports a bidding win, and
 * losing an auction reports a bidding failure. nativeResponse and nativeAdData are filled in
 * onNativeLoad and read later by doShow and biddingECPMLoss, so those two do their Baidu-specific
 * work only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * 类描述：百度信息流
 */
public class BaiduNativeFeedAd extends EcpmAdLoader {

    /**
     * Built once in the constructor and reused by each loadAfterInit request.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First response of the latest successful load; null until then, which is why doShow's wrapper
     * and biddingECPMLoss both check it before calling into Baidu.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Uses the positionId field rather than the parameter; it is created after super returns,
        // so the base class has already run its constructor.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as a feed-type source.
        AdSourceType type = AdSourceType.FEED;
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        // With nothing loaded, no listener is attached, but the style code is still set and
        // rendering still runs below.
        if (nativeAdData != null) {
            // The wrapper forwards every callback to adListener and overrides only onAdShowed,
            // adding the bidding-win report to the normal show notification.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only in bidding mode and only when a response exists;
                    // non-bidding shows just forward onAdShowed.
                    if (isPropertyFive() && nativeResponse != null) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        String bdNativeExpectCpmStr = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        // Passes the response's own eCPM level back as the winning price, the same
                        // value parsed into the source price in onNativeLoad.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        // Assigned before renderNativeView runs, so any read of adStyle during rendering sees 2.
        adStyle = 2;
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Adds no Baidu-specific rule; the answer is whatever the base loader decides.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling always runs first; the Baidu loss report below is added only when a
        // response was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmGrage = getEcpmGrade();
            // The grade comes from getEcpmGrade and the extra details from buildEcpmReport for the
            // given loader; both go to biddingFail unchanged.
            HashMap<String, Object> extendInfo = buildEcpmReport(adLoader);
            String bdNativeExpectCpmStr = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmGrage + StringDecoder.decode("") + extendInfo.toString();
            nativeResponse.biddingFail(ecpmGrage, extendInfo);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void loadAfterInit() {
        // Built with no custom settings, so every request uses the builder's defaults.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // Issues a single feed request; the outcome arrives only through the callbacks below,
        // which set state and advance the chain.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                for (int i = 0; i < 10; i++) {}
                String decoderStr = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int erroCode, String msg) {
                // Code and message are joined into one string so the failure stat carries both.
                String errorMsg = erroCode + StringDecoder.decode("") + msg;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decoderStr = StringDecoder.decode("") + errorMsg;
                // The stat is recorded before loadNext so this failure is logged before the next
                // source starts.
                loadFailStat(errorMsg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decoderStr = StringDecoder.decode("");
                // A null or empty list counts as a failure and takes the same stat-then-loadNext
                // path as the error callbacks, then returns without touching nativeResponse.
                if (list == null || list.size() == 0) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (isPropertyFive()) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The eCPM level string is turned into a number by parseEcpm and set as this
                    // source's current price, which later bidding compares against.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // A style type of 37 selects the video wrapper; every other value, including
                // unknown ones, falls to the image wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    String decoderStr1 = StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The video wrapper is the only one given the context; the image wrapper is
                    // built from the response and listener alone.
                    nativeAdData = new BaiduNativeVideoAd(context, nativeResponse, adListener);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The cast needs the response object to be an XAdNativeResponse at runtime;
                    // any other NativeResponse type would throw ClassCastException here, after
                    // nativeAdData is already set.
                    XAdNativeResponse xAdNativeResponse2 = (XAdNativeResponse) nativeResponse;
                    // Video material is requested ahead of the show; its result arrives through
                    // onVideoDownloadSuccess or onVideoDownloadFailed.
                    xAdNativeResponse2.preloadVideoMaterial();
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    String decoderStr2 = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    nativeAdData = new BaiduNativeImageAd(nativeResponse, adListener);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // right away finds the data ready; with a null listener the load succeeds
                // silently.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                // Handled exactly like onNativeFail: code and message joined, stat recorded, then
                // loadNext.
                String errorMsg = errorCode + StringDecoder.decode("") + msg;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String decoderStr = StringDecoder.decode("") + errorMsg;
                loadFailStat(errorMsg);
                for (int i = 0; i < 10; i++) {}
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String decoderStr = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String decoderStr = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
