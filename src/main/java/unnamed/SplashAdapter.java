/*
 * Loads and shows a Baidu splash ad for one ad position as an eCPM-capable loader. loadAfterInit
 * builds a request sized to the screen, creates the SDK SplashAd with a listener, and starts
 * loading. The listener maps SDK events onto adListener's loaded, showed, clicked and closed
 * callbacks. A load failure is recorded and passed to loadNext instead. The splashAd field is
 * shared state: it is set in loadAfterInit and then used by doShow, bidding-loss reporting and
 * destroy. doShow must therefore follow a load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 开屏广告加载
 */

public class SplashAdapter extends EcpmAdLoader {
    /**
     * Stays null until loadAfterInit runs, which is why loss reporting and destroy check it, while
     * doShow assumes it exists.
     */
    private SplashAd splashAd;

    public SplashAdapter(Context ctx,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem item,
            IAdListener adListener,
            AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, item, adListener, params, sceneAdId);

    }

    @Override
    protected void doShow(Activity activity) {
        // The splash is drawn into the container supplied by the worker params. Without one, the
        // show is abandoned after a debug toast and no SDK show call is made.
        ViewGroup viewGroup = params.getBannerContainer();
        if (viewGroup == null) {
            debugToast(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Dereferenced without a null check, so doShow is only valid after loadAfterInit has
        // created the ad.
        splashAd.show(viewGroup);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base loss handling always runs. The SDK is told of the loss only if an ad object was
        // actually created.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String xma = getEcpmGrade();
            HashMap<String, Object> d = buildEcpmReport(adLoader);
            String logbdPPUrl = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + xma + StringDecoder.decode("") + d.toString();
            // Reports the failed bid to the SDK with this loader's eCPM grade and the report map
            // built from the given loader.
            splashAd.biddingFail(xma, d);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The SDK ad is then released only if one was created, so destroy
        // before any load is harmless.
        super.destroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The result comes entirely from the base class; this override adds no condition of its
        // own.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for(int i = 0; i<10; i++){}
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // 初始化广告位对象
        RequestParameters.Builder builder = new RequestParameters.Builder().setHeight(
                        context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        RequestParameters.Builder requestParametersBuilder = builder;
        // Passes the application context rather than the loader's context to the SDK.
        splashAd = new SplashAd(context.getApplicationContext(), positionId,
                requestParametersBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                StringDecoder.decode("");
                for(int i = 0; i<10; i++){}
                        // A dismissal is forwarded as onAdClosed; every forwarding callback
                        // tolerates a null adListener.
                        if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
            @Override
            public void onAdPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // Presentation is treated as a won bid. The SDK is told of the success using its
                // own reported eCPM level as the price.
                if (splashAd != null) {
                    String xma = splashAd.getECPMLevel();
                    String logbdPPUrl = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + xma;
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdFailed(String errorMsg) {
                String failMessage = StringDecoder.decode("") + errorMsg;
                // A failed load is recorded with the SDK's message and control passes to loadNext;
                // adListener is not notified of the failure here.
                loadFailStat(errorMsg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // A click is forwarded to adListener as onAdClicked.
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            @Override
            public void onADLoaded() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                for(int i = 0; i<10; i++){}
                        StringDecoder.decode("");
                        // When isPropertyFive holds, the SDK's eCPM level string is parsed into a
                        // price and stored as the current source price. This happens before
                        // onAdLoaded fires, so listeners already see the price.
                        if (isPropertyFive()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Load success is signalled from the cache-success callback rather than
                // onADLoaded, so the listener hears of it only after the SDK reports caching done.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }
        });

        // Loading starts only after the listener is attached in the constructor, so no SDK
        // callback can arrive without a handler.
        splashAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
