/*
 * Requests a Baidu feed ad sized to the app screen width and wraps the first response as a native
 * video ad, which doShow later renders into the banner container. loadAfterInit starts the
 * request, and its listener either stores the response in baiduNativeResponse and nativeAdData and
 * then signals onAdLoaded, or records the failure and moves to the next source through
 * loadFailStat followed by loadNext. Bidding results go back to the same stored response. A win is
 * reported when the ad is shown and isPropertyFive holds, and a loss is reported from
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends EcpmAdLoader {
    /**
     * Created once per loader and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and each later successful load
     * replaces it; both bidding reports skip their SDK call while it is null.
     */
    private NativeResponse baiduNativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // This relies on the superclass constructor having already assigned positionId, so it must
        // stay after the super call.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss can be reported before any ad has loaded, so the SDK call needs a stored
        // response.
        if (baiduNativeResponse != null) {
            String ecpmGrade = getEcpmGrade();
            HashMap buildEcpmReport = buildEcpmReport(adLoader);
            String logMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + ecpmGrade
                    + StringDecoder.decode("") + buildEcpmReport.toString();
            // Hands the SDK this loader's grade together with the report built from the winning
            // loader.
            baiduNativeResponse.biddingFail(ecpmGrade, buildEcpmReport);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // Rendering needs both the worker params and a container. Without either, the method falls
        // through to the failure path below.
        if (this.params != null && this.params.getBannerContainer() != null) {
            if (this.nativeAdData != null) {
                // The wrapper still forwards each event to adListener through super, and only adds
                // the win report on top.
                this.nativeAdData.setAdListener(new AdListenerWrapper(this.adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // The win is reported only in the isPropertyFive mode, the same condition
                        // under which onNativeLoad set the ECPM price from this response.
                        if (BaiduNativeAdLoader.this.isPropertyFive() && BaiduNativeAdLoader.this.baiduNativeResponse != null) {
                            String logMessage = StringDecoder.decode("")
                                    + BaiduNativeAdLoader.this.getSource().getSourceType()
                                    + StringDecoder.decode("")
                                    + BaiduNativeAdLoader.this.positionId
                                    + StringDecoder.decode("")
                                    + BaiduNativeAdLoader.this.baiduNativeResponse.getECPMLevel();
                            // The winning price reported is the response's own ECPM level, so the
                            // value sent matches the level read at load time.
                            BaiduNativeAdLoader.this.baiduNativeResponse.biddingSuccess(BaiduNativeAdLoader.this.baiduNativeResponse.getECPMLevel());
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
            }
            // Rendering runs even when nativeAdData is null and no show listener was attached. The
            // return keeps the success path from reaching the failure reporting.
            renderNativeView();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // No banner container to render into: report the failure and try the next source
        loadFailStat(StringDecoder.decode(""));
        // loadFailStat runs before loadNext, so the failure is recorded before the next source
        // starts.
        loadNext();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {
        }
        return supportCalculateECPM;
    }

    /**
     * Always true, which matches the BaiduNativeVideoAd that onNativeLoad builds.
     */
    @Override
    protected boolean isVideo() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The height divides the width by 16/9 and truncates. For a 1080-pixel width, 1080 /
        // 1.7777778 is about 607.5, and the int cast turns that into 607.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        // Request a 16:9 feed ad as wide as the app screen
        baiduNativeManager.loadFeedAd(new RequestParameters.Builder().setWidth(appScreenWidth).setHeight((int) (appScreenWidth / 1.7777778f)).build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                // The reason joins the SDK error code and message, so the failure stat keeps both.
                String reason = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + reason;
                // A request error ends this source's attempt: the failure is recorded, then the
                // next source is tried.
                BaiduNativeAdLoader.this.loadFailStat(reason);
                BaiduNativeAdLoader.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like onNoAd, with a failure stat followed by
                // loadNext, so the chain still moves on.
                if (list == null || list.size() == 0) {
                    String reason = StringDecoder.decode("");
                    BaiduNativeAdLoader.this.loadFailStat(reason);
                    BaiduNativeAdLoader.this.loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                } else {
                    // Only the first response is kept; any others in the list are ignored.
                    BaiduNativeAdLoader.this.baiduNativeResponse = list.get(0);
                    if (BaiduNativeAdLoader.this.isPropertyFive()) {
                        // In the isPropertyFive mode, the current source price comes from the
                        // parsed ECPM level of this response.
                        BaiduNativeAdLoader.this.setCurADSourceEcpmPrice(BaiduNativeAdLoader.this.parseEcpm(BaiduNativeAdLoader.this.baiduNativeResponse.getECPMLevel()));
                    }
                    // doShow checks this field before attaching its listener, so it has to be set
                    // before onAdLoaded fires.
                    BaiduNativeAdLoader.this.nativeAdData = new BaiduNativeVideoAd(BaiduNativeAdLoader.this.context, BaiduNativeAdLoader.this.baiduNativeResponse, BaiduNativeAdLoader.this.adListener);
                    ((XAdNativeResponse) BaiduNativeAdLoader.this.baiduNativeResponse).preloadVideoMaterial();
                    // onAdLoaded is signalled last, after the response and nativeAdData are both
                    // in place, so a show started from the callback finds them ready.
                    if (BaiduNativeAdLoader.this.adListener != null) {
                        BaiduNativeAdLoader.this.adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                String reason = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + reason;
                // A no-fill result takes the same path as onNativeFail: record the code and
                // message, then try the next source.
                BaiduNativeAdLoader.this.loadFailStat(reason);
                BaiduNativeAdLoader.this.loadNext();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }
}
