/*
 * Loads and shows a rewarded video ad through the TTAdNative SDK for one ad position, passing SDK
 * events to the adListener that the class inherits. loadAd requests an ad for the slot from
 * buildAdSlot. On success it stores the ad, builds an interaction listener and reports onAdLoaded.
 * On error it moves on with loadNext and records the failure. doShow works only after a successful
 * load and otherwise does nothing. A floating tip from VideoAdFloatController is shown when the ad
 * appears and is hidden when the video completes or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.CsjDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoController extends CsjAdLoader {

    /**
     * Set only in onRewardVideoAdLoad, so it stays null until a load succeeds.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in the same callback as rewardVideoAd, and doShow attaches it again before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoController(Context context, AdSource ad, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, position, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded yet or no activity was given.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraInfo2();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * 通过反射得到 csj sdk 提供的素材信息
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        // Reads a declared field of the ad object by reflection and calls a no-argument declared
        // method on that field's value. The result is cast to JSONObject. It throws if no ad has
        // loaded, if a member name from StringDecoder is not present, or if the result is not a
        // JSONObject.
        Field fieldMediaExtraInfo = rewardVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(""));
        fieldMediaExtraInfo.setAccessible(true);
        Object mediaExtraInfos = fieldMediaExtraInfo.get(rewardVideoAd);
        Method methodMedia = mediaExtraInfos.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) methodMedia.invoke(mediaExtraInfos);
    }

    @Override
    protected String getBiddingKey() {
        // Builds the token for a slot from buildAdSlot, the same method loadAd uses for its
        // request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    @Override
    protected void loadAd() {
        createCsjNative()
                .loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        String stringBuilder = RewardVideoController.this.toString() + StringDecoder.decode("") +
                                RewardVideoController.this.sceneAdId +
                                StringDecoder.decode("") + RewardVideoController.this.positionId + StringDecoder.decode("") + i +
                                StringDecoder.decode("") + s
                                ;

                        // Passes control to the next source before the failure is recorded; the
                        // recorded text joins the error code and the message.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode("") + s);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        String stringBuilder = RewardVideoController.this.toString() + StringDecoder.decode("") +
                                RewardVideoController.this.sceneAdId +
                                StringDecoder.decode("") + RewardVideoController.this.positionId;

                        rewardVideoAd = ttRewardVideoAd;
                        // Request ids are taken from the SDK's media extra info as soon as the ad
                        // arrives, before any show.
                        applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                        // Download events for the ad go back to this controller.
                        rewardVideoAd.setDownloadListener(new CsjDownloadListener(RewardVideoController.this));
                        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                String stringBuilder = StringDecoder.decode("") +
                                        RewardVideoController.this.sceneAdId +
                                        StringDecoder.decode("") + RewardVideoController.this.positionId;

                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                // Uses the tip text from params, or an empty string when params is
                                // null.
                                VideoAdFloatController.getIns(application)
                                        .showTip(params != null ? params.getVideoTips() : "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                StringDecoder.decode("");

                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                String stringBuilder = RewardVideoController.this.toString() + StringDecoder.decode("");

                                if (adListener != null) {
                                    // On every close, onRewardFinish is reported before
                                    // onAdClosed, whether or not a reward was verified.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                String stringBuilder = RewardVideoController.this.toString() + StringDecoder.decode("");

                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }

                                // The tip is hidden here and in onVideoError, but not in
                                // onAdClose.
                                VideoAdFloatController.getIns(application).hideTip();
                            }

                            @Override
                            public void onVideoError() {
                                String stringBuilder = RewardVideoController.this.toString() + StringDecoder.decode("") +
                                        RewardVideoController.this.sceneAdId +
                                        StringDecoder.decode("") + RewardVideoController.this.positionId;

                                VideoAdFloatController.getIns(application).hideTip();

                                // The failure is recorded before listeners hear onAdShowFailed.
                                showFailStat(StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdShowFailed();
                                }
                            }

                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                                StringDecoder.decode("");

                                // Only this callback sends onStimulateSuccess, and only when the
                                // SDK's first argument says the reward is valid.
                                if (b && adListener != null) {
                                    adListener.onStimulateSuccess();
                                }
                            }

                            @Override
                            public void onRewardArrived(boolean b, int i, Bundle bundle) {

                            }

                            @Override
                            public void onSkippedVideo() {
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }
                        };
                        // The listener is attached now and attached again in doShow.
                        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                        if (adListener != null) {
                            // Sent last, so a show started from onAdLoaded finds the ad and its
                            // listener already in place.
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                    }
                });
    }

}
