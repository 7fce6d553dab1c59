/*
 * Loads and shows one rewarded video through KsAdSDK and relays its load and playback events to
 * adListener. Loading goes through runIfSdkReady and keeps the first returned ad in
 * mRewardVideoAd. A failed load calls loadNext plus loadFailStat. doShow plays the stored ad, so
 * it does nothing until a load has succeeded. getAdvertisersInformation reads an AdInfo out of
 * that same ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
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

public class RewardVideoAdapter extends BiddingRewardLoader {

    /**
     * Set only by a successful load and null before that; doShow and getAdvertisersInformation
     * both depend on it.
     */
    private KsRewardVideoAd mRewardVideoAd;

    public RewardVideoAdapter(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String instanceId) {
        super(context, adInfo, positionConfigItem, adListener, adWorkerParams, instanceId);
    }

    @Override
    protected void loadAd() {
        // The request is handed to runIfSdkReady rather than issued directly.
        runIfSdkReady(this::requestRewardAd);
    }

    private void requestRewardAd() {
        KsScene scene = createSceneBuilder()
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // loadNext runs before the failure stat, which records the SDK error code joined
                // to its message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null list, an empty list or a null first entry counts as a failed load and is
                // handled like onError.
                if (list == null || list.size() <=0 || list.get(0) ==null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept; further entries are ignored.
                mRewardVideoAd = list.get(0);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped silently when no ad is loaded, the SDK reports it disabled, or
        // activity is null.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd so playback callbacks reach
            // adListener.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onVideoPlayStart() {
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // The stat joins both player error codes and is recorded before listeners hear
                    // of the failure.
                    showFailStat(what + StringDecoder.decode("") + extra);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (adListener != null) {
                        // Closing the page reports reward finish first, then close.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                }
            });
            // Playback is always portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0: keep the default sound setting, 1: muted
            if (mutedConfig != 0) {
                // Any value other than 0 or 1 enables sound: mutedConfig 2 gives
                // setVideoSoundEnable(true), while 1 gives false.
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            mRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws NullPointerException if no ad was loaded and a reflection error if the field is
        // absent; callers receive either as Throwable.
        Field objectNew = mRewardVideoAd.getClass().getDeclaredField(StringDecoder.decode("")); //这里是要反射的字段
        objectNew.setAccessible(true);
        AdInfo adInfo = (AdInfo) objectNew.get(mRewardVideoAd);
        return adInfo;
    }
}
