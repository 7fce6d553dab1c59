/*
 * Loads an interstitial ad through the KsAdSDK load manager and adapts its callbacks to the shared
 * IAdListener. loadAd defers the request until the SDK is ready. The load callback then either
 * moves on to the next source via loadNext and records a failure, or keeps the first returned ad
 * and attaches an interaction listener to it. doShow later displays that stored ad on an Activity,
 * and getAdvertisersInformation reads its AdTemplate by reflection, so both depend on a prior
 * successful load. The interstitialAd and adInteractionListener fields are the state shared
 * between the load callback and these later calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialSource extends BiddingRewardLoader{

    /**
     * First ad from the last successful load. It is null until then, and doShow checks it.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Listener built in the load callback; doShow reattaches it to the ad before every show.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    /**
     * All parameters go straight to BiddingRewardLoader; no request starts here, only through
     * loadAd.
     */
    public KsInterstitialSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    
    /**
     * Issues one interstitial request built from createSceneBuilder(). Results arrive
     * asynchronously in the anonymous InterstitialAdListener below, which is the only place
     * interstitialAd is assigned.
     */
    private void requestInterstitialAd() {
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(),(new KsLoadManager.InterstitialAdListener() {
            // On an SDK error, loadNext runs before loadFailStat, so the next source is started
            // even if recording the failure throws.
            @Override
            public void onError(int code, String msg) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;

                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // The recorded failure reason combines the numeric error code and the SDK's
                // message.
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            // Receives only the count of returned ads; nothing is forwarded to adListener from
            // here.
            @Override
            public void onRequestResult(int adNumber) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String resultMessage = StringDecoder.decode("") + adNumber;
            }

            // The list may be null. A null or empty list is handled like a load error: move to the
            // next source and record a failure, without calling adListener.onAdLoaded.
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                String loadMessage = StringDecoder.decode("") + list;
                if (list == null || list.size() == 0) {
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is kept; any further ads in the list are not stored.
                KsInterstitialSource.this.interstitialAd = list.get(0);

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Forwards click, skip, show and close to adListener when it is non-null. Page
                // dismiss and the video start, end and error events reach no adListener method.
                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onSkippedAd() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // A skip reaches the shared listener as onSkippedVideo.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        // onAdShowed is reported only when a listener is set; otherwise the show
                        // event is dropped.
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        for (int i = 0; i < 10; i++) {}
                        StringDecoder.decode("");
                        // Close is forwarded to adListener.onAdClosed only when a listener is set.
                        if (adListener != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdClosed();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                };
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The listener is attached here and again in doShow, so it is in place whichever
                // happens first.
                KsInterstitialSource.this.interstitialAd.setAdInteractionListener(KsInterstitialSource.this.adInteractionListener);

                // onAdLoaded fires only after interstitialAd and its listener are set, so a caller
                // that shows in response finds both ready.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 展示广告
     */
    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no Activity is given; no failure is reported in
        // that case.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(adInteractionListener);
            // mutedConfig 0 leaves the SDK's default sound setting and 1 turns sound off. Any
            // other value turns sound on: for example, 2 gives !(2 == 1) = true.
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            for (int i = 0; i < 10; i++) {}
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 广告类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this source as the INTERACTION type.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSourceType;
    }

    /**
     * 获取广告主信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public field of the ad's runtime class by name. It throws
        // NullPointerException if no ad has loaded and NoSuchFieldException if the class lacks the
        // field; both propagate through throws Throwable.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        // The field's value is cast to AdTemplate; a ClassCastException results if it holds
        // another type.
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo, or null when the template is null or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }

    /**
     * 是否支持竞价
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 开始加载
     */
    @Override
    protected void loadAd() {
        // The request goes through runIfSdkReady rather than being called directly, so it waits on
        // that readiness check.
        runIfSdkReady(() -> requestInterstitialAd());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
