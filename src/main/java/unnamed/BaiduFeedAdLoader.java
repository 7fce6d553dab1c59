/*
 * Loads one Baidu feed ad for an ad position and wraps it as the shared NativeAd that the base
 * loader shows. The loader is built first, then loadAfterInit requests the feed, and either
 * onNativeLoad stores the first response or one of the failure callbacks records the error and
 * passes control to the next source via loadNext. The stored nativeResponse is shared state. Later
 * bidding calls read it: biddingECPMLoss reports a loss, and the show callback in doShow reports a
 * win. Each of these is skipped while no response has loaded.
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
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Baidu feed loader that adds bid-result reporting on top of the ECPM handling in EcpmAdLoader.
 */
public class BaiduFeedAdLoader extends EcpmAdLoader {

    /**
     * 百度信息流广告管理类
     */
    private final BaiduNativeManager nativeManager;

    /**
     * 百度ad 响应对象
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context,
                             AdSource adSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener,
                             AdWorkerParams adWorkerParams, String ecpmGrade) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpmGrade);
        // The manager is bound to the position id inherited from the superclass constructor, so it
        // must be created after super has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Called when another loader won the bid; the loss is reported to Baidu only if this loader
     * actually received a response.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmGrade();
            // The report map describes the winning loader, so Baidu receives the price grade
            // together with who beat it.
            HashMap reportParams = buildEcpmReport(adLoader);

            String template = new StringBuilder(StringDecoder.decode(""))
                    .append(getSource().getSourceType()).append(StringDecoder.decode("")).append(positionId)
                    .append(StringDecoder.decode("")).append(ecpm).append(StringDecoder.decode("")).append(reportParams.toString())
                    .toString();
            nativeResponse.biddingFail(ecpm, reportParams);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Attaches a listener that reports the bid win at the moment the ad is shown, then renders the
     * ad through the base class.
     */
    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAd = nativeAdData;
        // nativeAdData exists only after a successful onNativeLoad; without it rendering proceeds
        // with no win listener attached.
        if (nativeAd != null) {
            // The wrapper forwards callbacks to the outer adListener, so the override must call
            // super to keep normal show tracking.
            nativeAd.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive() && nativeResponse != null) {

                        String template = new StringBuilder(StringDecoder.decode(""))
                                .append(getSource().getSourceType()).append(StringDecoder.decode("")).append(positionId)
                                .append(StringDecoder.decode("")).append(nativeResponse.getECPMLevel()).toString();

                        // The win is reported at the response's own ECPM level, so the reported
                        // price matches what was parsed in onNativeLoad.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if(Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否支持比价竞价
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // Uses default request parameters with no extra targeting options.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 当百度广告sdk广告请求失败时触发
             *
             * @param i      errorCode
             * @param errMsg 错误信息
             */
            @Override
            public void onNativeFail(int i, String errMsg) {

                // Joins the code and message into one error string, which is used both for failure
                // stats and for the fallback.
                int errCode = i;
                String error = new StringBuilder(String.valueOf(errCode)).append(StringDecoder.decode("")).append(errMsg).toString();
                String template = new StringBuilder(StringDecoder.decode("")).append(error).toString();
                // Failure is recorded before loadNext so the statistic belongs to this source and
                // not the next one.
                loadFailStat(error);
                loadNext();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a request failure, so the waterfall still
                // moves on.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                // 只获取list 第一个对象
                nativeResponse = list.get(0);

                // The ECPM is parsed and stored only under the isPropertyFive condition, which is
                // the same check doShow uses before reporting a win.
                if (isPropertyFive()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                BaiduNativeAd baiduNativeAd = new BaiduNativeAd(context, nativeResponse, adListener);
                // nativeAdData must be set before onAdLoaded fires, because a listener may call
                // show right away and doShow reads this field.
                nativeAdData = baiduNativeAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int i, String s) {

                // No-fill follows the same path as a failure: the code and message are joined,
                // recorded, and the next source is tried.
                String error = new StringBuilder(String.valueOf(i)).append(StringDecoder.decode("")).append(s).toString();
                String template = new StringBuilder(StringDecoder.decode("")).append(error).toString();

                loadFailStat(error);
                loadNext();
                for(int j = 0; j < 0b1010; ++j){
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                String template = StringDecoder.decode("");
                boolean noahBrand = Build.BRAND.equals("noah");
                if(noahBrand && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
