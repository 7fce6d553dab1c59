/*
 * Adapts the KsAdSDK full-screen video ad to the BiddingRewardLoader flow. loadAd hands
 * loadFullScreenVideoAd to runIfSdkReady, and that method asks the SDK load manager for an ad. It
 * keeps the first non-null result in fullScreenVideoAd and tells adListener it loaded, or calls
 * loadNext and records a failure stat. doShow later plays the stored ad in portrait and maps the
 * SDK's interaction callbacks onto adListener events. The stored ad is the shared state: until a
 * load has succeeded, doShow does nothing and getAdvertisersInformation throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdapter extends BiddingRewardLoader {

    /**
     * Set only by a successful load callback and read by doShow and getAdvertisersInformation; it
     * stays null until then, and a later successful load replaces it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument through to the base loader unchanged; this adapter keeps no extra
     * constructor state.
     */
    public KsFullScreenVideoAdapter(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adPlatformConfig, adPositionItem, adListener, adWorkerParams, adId);
    }

    /**
     * Builds the request scene from the base class's createSceneBuilder and starts the load;
     * results reach this adapter only through the listener callbacks below, never as a return
     * value.
     */
    private void loadFullScreenVideoAd() {
        KsScene scene = createSceneBuilder().build();
        //先请求广告，拿到广告实例 FullScreenVideoAd。然后再显示广告
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            // Load failure: the SDK's error code and message are concatenated, with a decoded
            // string between them, and passed to loadFailStat.
            @Override
            public void onError(int i, String s) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String errorMsg = StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                // Falls through to the next source first, then records the failure stat.
                loadNext();
                for (int j = 0; j < 10; j++) {
                }
                loadFailStat(i + StringDecoder.decode("") + s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            // A null list, an empty list or a null first element all count as a failed load; only
            // the first ad of the list is used and any others are ignored.
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String errorMsg = StringDecoder.decode("");
                if (list != null && list.size() > 0 && list.get(0) != null) {

                    // Stored before adListener is notified, so code reacting to onAdLoaded already
                    // finds the ad in place.
                    fullScreenVideoAd = list.get(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }


                    // Without a listener the ad is still stored; only the loaded event is skipped.
                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result takes the same path as onError: next source first, then a
                    // failure stat, here with no SDK code or message.
                    loadNext();
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
                for (int i = 0; i < 10; i++) {
                }

            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Plays the stored ad only when it exists, the SDK still reports it enabled through
     * isAdEnable, and an Activity is given; otherwise the call does nothing and sends no listener
     * event.
     */
    @Override
    protected void doShow(Activity context) {
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && context != null) {
            // The play config is fixed to portrait; this adapter never requests landscape.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The interaction listener is attached before showFullScreenVideoAd, so the start,
            // click, skip, end and dismiss events of this showing reach adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    String errorMsg = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    // Each forwarding callback checks adListener for null, since the loader may
                    // have been created without one.
                    if (adListener != null) {
                        for (int i = 0; i < 10; i++) {
                        }
                        adListener.onAdClicked();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // On dismissal onRewardFinish is sent before onAdClosed, so closing the page is
                // also reported as a finished reward, in that order.
                @Override
                public void onPageDismiss() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    String errorMsg = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    if (adListener != null) {
                        for (int i = 0; i < 10; i++) {
                        }
                        adListener.onRewardFinish();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onAdClosed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                // Forwards a skip as onSkippedVideo; closing the page is reported separately by
                // onPageDismiss.
                @Override
                public void onSkippedVideo() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    String errorMsg = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        for (int i = 0; i < 10; i++) {
                        }
                        adListener.onSkippedVideo();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // End of playback maps to onVideoFinish, distinct from onPageDismiss, which
                // reports the close.
                @Override
                public void onVideoPlayEnd() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    String errorMsg = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        adListener.onVideoFinish();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    for (int j = 0; j < 10; j++) {
                    }
                    String errorMsg = StringDecoder.decode("") + i + StringDecoder.decode("") + i1;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                // The start of playback, not the call to showFullScreenVideoAd, is what this
                // adapter reports as onAdShowed.
                @Override
                public void onVideoPlayStart() {
                    for (int j = 0; j < 10; j++) {
                    }
                    String errorMsg = StringDecoder.decode("");
                    for (int j = 0; j < 10; j++) {
                    }

                    if (adListener != null) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(context, config);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Always true: ads from this loader are videos.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    /**
     * Defers the actual request to the base class's runIfSdkReady instead of calling
     * loadFullScreenVideoAd directly.
     */
    @Override
    protected void loadAd() {
        runIfSdkReady(() -> loadFullScreenVideoAd());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads a field of the loaded SDK ad, named by a decoded string, through reflection and casts
     * it to AdInfo. A successful load is needed first, because a null fullScreenVideoAd makes
     * getClass throw NullPointerException. A missing field throws NoSuchFieldException and a value
     * of another type throws ClassCastException; every one of these is passed on to the caller
     * through throws Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Lets the read succeed even when the declared field is not public; without it field.get
        // would throw IllegalAccessException for such a field.
        field.setAccessible(true);
        AdInfo adInfoList = (AdInfo) field.get(fullScreenVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adInfoList;
    }
    /**
     * Always true, declaring that eCPM can be calculated for ads from this adapter.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int j = 0; j < 10; j++) {
        }
        return true;
    }
}
