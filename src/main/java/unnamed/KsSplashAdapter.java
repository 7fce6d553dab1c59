/*
 * Adapts the KsAdSDK splash-screen ad to the loader base class. loadAd asks the SDK's load manager
 * for a splash ad and stores the result in splashAd, then reports onAdLoaded. An error or a null
 * result calls loadNext instead and records a load failure. doShow builds the ad view only when an
 * ad is held and the params supply a banner container. It attaches an interaction listener that
 * forwards show, click, end, skip and show-error events to adListener. doShow and
 * getAdvertisersInformation both depend on splashAd, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 快手开屏广告渠道适配类
 */
public class KsSplashAdapter extends BiddingRewardLoader {

    /**
     * 开屏广告实例
     */
    private KsSplashScreenAd splashAd;

    /**
     * Passes every argument to the parent unchanged; no ad is requested until loadAd runs.
     */
    public KsSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String unitId) {
        super(context, adSource, positionConfigItem, iAdListener, params, unitId);
    }

    /**
     * 获取开屏广告视图并添加到容器
     */
    private void attachSplashView(Activity activity, ViewGroup bannerContainer) {
        // The SDK calls this listener's methods while the splash is displayed, so events reach
        // adListener only after the returned view is attached.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                // onAdShowEnd and onSkippedAd both report onAdClosed, so a natural end and a skip
                // look the same to the listener.
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String message) {
                // The code and message are joined into one string for showFailStat before the
                // listener hears of the failed show.
                String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                showFailStat(msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // The three download-dialog callbacks are left empty, so those events are not
            // forwarded.
            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onSkippedAd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // If getView returns null, nothing is added to the container and no event is reported
        // here.
        if (view != null) {
            bannerContainer.addView(view);
        }
    }

    /**
     * 加载广告
     */
    private void loadSplashAd() {
        // The request comes from the parent's createSceneBuilder, and the SDK answers through this
        // callback.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                // On error the next source is tried through loadNext before the failure is
                // recorded.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + message);
            }

            // Ignored; only onSplashScreenAdLoad delivers the ad.
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                String msgTemplate = StringDecoder.decode("") + ad;
                // A null ad is treated like an error: loadNext, then loadFailStat, and splashAd
                // keeps its previous value.
                if (null == ad) {
                    loadNext();

                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Stored before onAdLoaded, so a listener that shows right away finds the ad.
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // runIfSdkReady is given loadSplashAd as the action to run.
        runIfSdkReady(KsSplashAdapter.this::loadSplashAd);
    }

    @Override
    protected void doShow(Activity activity) {
        // If any condition fails, doShow does nothing and reports neither an event nor a failure.
        if (null != splashAd && params != null && params.getBannerContainer() != null) {
            attachSplashView(activity, params.getBannerContainer());
        }
    }

    /**
     *  是否支持cpm 竞价
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for this source.
        return true;
    }

    /**
     * 通过反射读取广告模板，返回其中第一条广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at splashAd's own runtime class and throws
        // NoSuchFieldException if the field is absent. That exception, and one from a null
        // splashAd, propagates to the caller.
        Field adTemplateField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) adTemplateField.get(splashAd);
        AdInfo info = null;
        // Returns null when the template is null or its list is empty; otherwise it returns only
        // the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            info = adTemplate.adInfoList.get(0);
        }
        return info;
    }
}
