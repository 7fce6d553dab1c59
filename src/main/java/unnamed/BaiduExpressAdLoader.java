/*
 * Loads one Baidu feed ad for a position, forwards its lifecycle to the shared IAdListener and
 * takes part in eCPM bidding through the EcpmAdLoader base. loadAfterInit asks the
 * BaiduNativeManager for ads. On success, the first ExpressResponse is stored in expressResponse,
 * priced when isPropertyFive holds, given an interaction listener and rendered. Only a successful
 * render reports onAdLoaded, and every load failure records loadFailStat and then calls loadNext.
 * doShow later attaches the rendered view, while exposure and lost bids report back to Baidu
 * through the same stored response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends EcpmAdLoader {
    /**
     * Built once per loader from the position id and reused by every loadAfterInit call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the response from the latest non-empty load and stays null until then. doShow, the
     * exposure callback and biddingECPMLoss all read it, so each of them checks it for null first.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // positionId is read from the base class after super(...) returns, so this line relies on
        // the base constructor having set it.
        this.baiduNativeManager = new BaiduNativeManager(ctx, this.positionId);
    }

    @Override // unnamed.EcpmAdLoader
    protected AdSourceType getAdSourceType() {
        // The type is fixed, so every ad from this loader is reported as a feed ad whatever style
        // Baidu returns.
        AdSourceType type = AdSourceType.FEED;
        for (int i = 0; i < 10; i++) {
        }
        return type;
    }

    @Override // unnamed.EcpmAdLoader
    protected void loadAfterInit() {
        // Default parameters with no extra options, so the ad chosen depends only on the position
        // id given to the manager.
        RequestParameters build = new RequestParameters.Builder().build();
        // Results arrive later through this listener, not as a return value, so loadAfterInit
        // returns before any outcome is known.
        this.baiduNativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            // Landing-page closing and video download results are received but not passed on to
            // the ad listener.
            @Override
            public void onLpClosed() {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                for (int i = 0; i < 10; i++) {
                }
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                // A null or empty list counts as a load failure: it is logged, the next source is
                // tried, and expressResponse keeps whatever value it had before.
                if (list == null || list.size() == 0) {
                    BaiduExpressAdLoader.this.loadFailStat(StringDecoder.decode(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    BaiduExpressAdLoader.this.loadNext();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                        return;
                    }
                    return;
                }
                // Only the first response is used, and any further responses in the list are
                // ignored.
                BaiduExpressAdLoader.this.expressResponse = list.get(0);
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                // When isPropertyFive holds, parseEcpm converts the response's ECPM level string
                // into a double, which becomes this source's current price.
                if (BaiduExpressAdLoader.this.isPropertyFive()) {
                    BaiduExpressAdLoader baiduExpressAdLoader = BaiduExpressAdLoader.this;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    double parseEcpm = baiduExpressAdLoader.parseEcpm(baiduExpressAdLoader.expressResponse.getECPMLevel());
                    baiduExpressAdLoader.setCurADSourceEcpmPrice(parseEcpm);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // The listener is attached before render() is called, so both render success and
                // render failure reach this loader.
                BaiduExpressAdLoader.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    // Clicks are forwarded only when an adListener is present.
                    @Override
                    public void onAdClick() {
                        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            BaiduExpressAdLoader.this.adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        for (int i = 0; i < 10; i++) {
                        }
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        // On exposure, onAdShowed is reported first and then Baidu is told that
                        // the bid won.
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                                System.out.println("i am a java");
                            }
                            BaiduExpressAdLoader.this.adListener.onAdShowed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (BaiduExpressAdLoader.this.expressResponse != null) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            String str = StringDecoder.decode("") + BaiduExpressAdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + BaiduExpressAdLoader.this.positionId + StringDecoder.decode("") + BaiduExpressAdLoader.this.expressResponse.getECPMLevel();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            // The win is reported at the response's own ECPM level, so the price
                            // sent back is the one Baidu quoted.
                            BaiduExpressAdLoader.this.expressResponse.biddingSuccess(BaiduExpressAdLoader.this.expressResponse.getECPMLevel());
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float f, float f2) {
                        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        String str = StringDecoder.decode("") + f + StringDecoder.decode("") + f2;
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // Load success is reported here rather than in onNativeLoad, so callers
                        // get onAdLoaded only after the SDK confirms a successful render.
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            BaiduExpressAdLoader.this.adListener.onAdLoaded();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String str, int i) {
                        // The failure text is the error code, a separator and the SDK message,
                        // joined in that order.
                        String str2 = i + StringDecoder.decode("") + str;
                        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("i am a java");
                        }
                        String str3 = StringDecoder.decode("") + str2;
                        // The failure is recorded before loadNext runs, so the stat already exists
                        // when the chain moves on.
                        BaiduExpressAdLoader.this.loadFailStat(str2);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                            System.out.println("code to eat roast chicken");
                        }
                        BaiduExpressAdLoader.this.loadNext();
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Starts rendering, and its outcome comes back through onAdRenderSuccess or
                // onAdRenderFail above.
                BaiduExpressAdLoader.this.expressResponse.render();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                String str2 = i + StringDecoder.decode("") + str;
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String str3 = StringDecoder.decode("") + str2;
                // A no-ad reply is handled the same way as a render failure: log the code and
                // message, then try the next source.
                BaiduExpressAdLoader.this.loadFailStat(str2);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                BaiduExpressAdLoader.this.loadNext();
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                String str2 = i + StringDecoder.decode("") + str;
                for (int i2 = 0; i2 < 10; i2++) {
                }
                String str3 = StringDecoder.decode("") + str2;
                // A native failure takes the same path as onNoAd.
                BaiduExpressAdLoader.this.loadFailStat(str2);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                BaiduExpressAdLoader.this.loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // unnamed.EcpmAdLoader
    protected void doShow(Activity activity) {
        ExpressResponse expressResponse2 = this.expressResponse;
        // Fails with code -100 when nothing has been loaded or when the loaded ad reports it is no
        // longer available.
        if (expressResponse2 == null || !expressResponse2.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
        } else {
            View expressAdView = this.expressResponse.getExpressAdView();
            // Both a banner container from params and an ad view are required, and a missing one
            // gives the same -100 failure.
            if (this.params.getBannerContainer() == null || expressAdView == null) {
                notifyShowFailed(-100, StringDecoder.decode(""));
            } else {
                // Style type 41 is given three quarters of the screen width (on a 1080 px screen,
                // 1080*3/4 = 810) with wrap-content height. Every other style fills the width (-1
                // is MATCH_PARENT, -2 is WRAP_CONTENT).
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == 41 ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
                // The response is bound to the activity before its view is added to the container.
                this.expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // unnamed.EcpmAdLoader
    public boolean isSupportCalculateECPM() {
        // Adds nothing of its own and returns the base class's answer.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSupportCalculateECPM;
    }

    @Override // unnamed.EcpmAdLoader
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first, and Baidu is told afterwards, only if a response
        // was loaded.
        super.biddingECPMLoss(adLoader);
        ExpressResponse expressResponse2 = this.expressResponse;
        if (expressResponse2 != null) {
            String priceLevel = getPriceLevel();
            HashMap buildEcpmReport = buildEcpmReport(adLoader);
            String str = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + priceLevel + StringDecoder.decode("") + buildEcpmReport.toString();
            // The loss is reported with this loader's price level and the report map built from
            // the loader passed in.
            this.expressResponse.biddingFail(priceLevel, buildEcpmReport);
        }
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }
}
