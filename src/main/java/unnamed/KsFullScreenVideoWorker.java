/*
 * Loads and shows a Kuaishou full-screen video ad inside the ad core's bidding loader. loadAd
 * hands requestAd to runIfSdkReady; a successful load keeps the first returned ad, records its
 * eCPM and tells adListener the ad is loaded, while an error or empty result moves on with
 * loadNext and reports the failure. doShow later uses that same stored ad: it wires SDK playback
 * events to adListener callbacks, applies the mute setting and plays in portrait. getAdSourceType
 * reports the ad as REWARD_VIDEO.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends BiddingRewardLoader {

    /**
     * Set by the load callback and read by doShow and getAdvertisersInformation; it stays null
     * until a load succeeds.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoWorker(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener IAdListener,
                                   AdWorkerParams requestParameter, String className) {
        super(context, adSource, positionConfigItem, IAdListener, requestParameter, className);
    }

    /**
     * Builds the request from createSceneBuilder and registers one listener that covers error,
     * result and load outcomes.
     */
    private void requestAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String message = StringDecoder.decode("") + code
                        + StringDecoder.decode("") + msg;

                // loadNext runs before the failure is recorded, so the loader moves on even if the
                // stat call throws.
                loadNext();
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");}}
                loadFailStat(code + StringDecoder.decode("") + msg);
                for (int i = 0; i < 10; i++) {}
                if (Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}

                // A null list, an empty list or a null first element all count as failure and take
                // the same path as onError.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));

                } else {
                    fullScreenVideoAd = list.get(0);
                    // eCPM is divided by 100 before being stored, so 1500 becomes 15.0; a zero or
                    // negative value leaves the price unset.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);

                    }
                    for (int i = 0; i < 10; i++) {}

                    // With no listener the ad is still stored but the load is not reported.
                    if (adListener != null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");}
                        adListener.onAdLoaded();
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // The mute setting is read once here, so the value in force at show time is the one
        // applied.
        final int mutedType = mutedConfig;
        // A missing ad, one the SDK reports as no longer enabled, or a null activity makes the
        // call return without showing or notifying anything.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                if (null == adListener) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;}
                adListener.onAdClicked();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");}
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");}}
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");}}
            }

            @Override
            public void onSkippedVideo() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");}
                if (null != adListener) {
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");}}
                    adListener.onSkippedVideo();}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");}
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");}}
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                String message = StringDecoder.decode("") + code
                        + StringDecoder.decode("") + extra;
                for (int i = 0; i < 10; i++) {}
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah")){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");}}
                if (adListener != null) {
                    if (Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");}
            }
        });
        KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder()
                .showLandscape(false); // 竖屏展示
        KsVideoPlayConfig config = builder.build();
        // 0：不修改声音设置；1：静音
        if (mutedType != 0) {
            boolean videoSoundEnable = true;
            if (mutedType == 1) {
                videoSoundEnable = false;
            }
            config.setVideoSoundEnable(videoSoundEnable);
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private declared field of the SDK's ad object by reflection; a null ad or a
        // missing field throws, and the exception propagates through the throws clause.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(fullScreenVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");}}
        return result;
    }

    @Override
    protected void loadAd() {
        // requestAd runs only through the base class's runIfSdkReady, never directly from here.
        runIfSdkReady(this::requestAd);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
