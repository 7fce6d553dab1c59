/*
 * Loads one Baidu feed ad for a placement and feeds the outcome into the loading pipeline
 * inherited from EcpmAdLoader. loadAfterInit starts the request. On success the listener keeps the
 * first NativeResponse, optionally records its price, wraps it in BaiduNativeAd and reports the ad
 * as loaded. On failure it records the error and hands over through loadNext. doShow later renders
 * the wrapped ad and, when isPropertyFive holds, reports a bidding win once the ad is shown, while
 * biddingECPMLoss reports a loss. Both bidding reports need a stored nativeResponse, so they do
 * nothing unless a load succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader3 extends EcpmAdLoader {

    /**
     * Created once per loader and bound to the context and the inherited positionId; every feed
     * request in loadAfterInit goes through it.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Set only by onNativeLoad when the result list is non-empty, so it stays null after any
     * failure, which the null checks in biddingECPMLoss and onAdShowed rely on.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader3(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPostId) {
        super(context, adSource, positionConfigItem, adListener, params, adPostId);
        // The inherited positionId is read only after super(...) has returned.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerLoader) {
        // The parent's loss handling runs first, and the SDK is told only when this loader
        // actually holds a response.
        super.biddingECPMLoss(winnerLoader);
        if (nativeResponse != null) {
            String ecpmGrade = getEcpmGrade();
            HashMap extDataMap = buildEcpmReport(winnerLoader);
            // Log text is built but not written anywhere
            String logMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + ecpmGrade
                    + StringDecoder.decode("") + extDataMap.toString();
            // Baidu receives this loader's own grade together with a map built from the winning
            // loader.
            nativeResponse.biddingFail(ecpmGrade, extDataMap);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The listener is attached before renderNativeView so the show callback is caught, but
        // rendering happens even when no ad data exists.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    // The wrapped adListener is notified first, and the bidding report follows.
                    super.onAdShowed();
                    if (BaiduNativeAdLoader3.this.isPropertyFive() && nativeResponse != null) {
                        String logMessage = StringDecoder.decode("")
                                + BaiduNativeAdLoader3.this.getSource().getSourceType()
                                + StringDecoder.decode("")
                                + BaiduNativeAdLoader3.this.positionId
                                + StringDecoder.decode("")
                                + nativeResponse.getECPMLevel();
                        // The win is reported with the same ECPM level that onNativeLoad parsed
                        // into the stored price, so both sides see one value.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        renderNativeView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Delegates unchanged to the parent's decision.
        boolean myResult = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return myResult;
    }

    @Override
    protected void loadAfterInit() {
        // The request uses default parameters, with no options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The same code-and-message text is used for the failure statistic.
                String errorMsg = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + errorMsg;
                // The failure is recorded before loadNext moves on, so the statistic is attributed
                // to this source.
                loadFailStat(errorMsg);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure and falls through to the reporting
                // below.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept, and any others are dropped.
                    nativeResponse = list.get(0);
                    if (isPropertyFive()) {
                        // The price is recorded only when isPropertyFive holds, and the SDK's ECPM
                        // level string is converted by parseEcpm.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Passing adListener lets the wrapper forward ad events to the same listener.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // The return keeps the success path from reaching the failure handling below.
                    return;
                }
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String errorMsg = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + errorMsg;
                // A no-fill is handled exactly like onNativeFail: the failure is recorded, then
                // the next source is tried.
                loadFailStat(errorMsg);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
