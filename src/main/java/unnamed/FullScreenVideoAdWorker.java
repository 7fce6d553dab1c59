/*
 * Loads and shows a full-screen video ad through the TTAdNative client from CsjAdLoader, and
 * passes the SDK's callbacks on to the shared adListener. loadAd sends the request. On success it
 * keeps the ad, passes its media extra info to applyRequestIds, attaches a download listener and
 * builds the interaction listener, then reports onAdLoaded. On failure it calls loadNext and
 * records the failure. doShow works only after a successful load, because it does nothing while
 * the ad is null. getBiddingKey gets a bidding token for a slot, and getAdvertisersInformation
 * reads a JSON object out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * desc : 穿山甲全屏视频广告
 */
public class FullScreenVideoAdWorker extends CsjAdLoader {

    /**
     * Only the load-success callback sets this, so it stays null until then; while null, doShow
     * does nothing and readMediaExtraInfo throws NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built on each successful load and kept so doShow can attach it again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoInteractionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener,
                                   AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // The slot comes from buildAdSlot, and results arrive through the callbacks below rather
        // than as a return value.
        createCsjNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String tag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;

                // Moves on to the next source, then records the failure text: the code and message
                // joined with the string from StringDecoder.decode.
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadFailStat(code + StringDecoder.decode("") + message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd videoAd) {
                String tag = toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                // Stored first so the interaction callbacks and doShow all use this same ad
                // object.
                fullScreenVideoAd = videoAd;
                // Request ids are taken from the ad's media extra info as soon as it loads.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events go to a CsjDownloadListener bound to this worker.
                fullScreenVideoAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.CsjDownloadListener(FullScreenVideoAdWorker.this));
                mFullScreenVideoInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Reports the show, then displays the floating tip using params' video
                        // tips, or an empty string when params is null; onVideoComplete hides this
                        // tip.
                        String tag = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        //广告展示
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //开始播放
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String tag = StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String tag = StringDecoder.decode("");

                        if (adListener != null) {
                            // On close the listener gets onRewardFinish first and then onAdClosed,
                            // in that order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String tag = StringDecoder.decode("");

                        if (adListener != null) {
                            // Completion reports the finish and then hides the floating tip shown
                            // in onAdShow.
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String tag = StringDecoder.decode("");

                        if (adListener != null) {
                            // Skipping only reports to the listener; unlike onVideoComplete, it
                            // leaves the floating tip as it is.
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                };
                // The listener is attached here at load time, and doShow attaches it again.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoInteractionListener);

                if (adListener != null) {
                    // onAdLoaded comes last, so a show started from inside it finds the ad, the
                    // download listener and the interaction listener already set.
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String tag = toString() + StringDecoder.decode("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returns true, so the base loader treats this source as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // A missing ad or a null activity skips the show without reporting anything.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoInteractionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in readMediaExtraInfo is passed to the caller unchanged as a
        // Throwable.
        JSONObject information = readMediaExtraInfo();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return information;
    }

    // Reads the ad's internal data through reflection on a private field and method.
    protected JSONObject readMediaExtraInfo() throws Throwable {
        // Throws NullPointerException when no ad has loaded, or NoSuchFieldException when the ad's
        // own class declares no field with the decoded name. setAccessible lets get read the field
        // even when it is not public.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object fValue = f.get(fullScreenVideoAd);
        // getDeclaredMethod searches only methods declared on fValue's own class, not inherited
        // ones. The method is called with no arguments, and its result is cast to JSONObject, so
        // any other result type throws ClassCastException.
        Method readMethod = fValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject result = (JSONObject) readMethod.invoke(fValue);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    protected String getBiddingKey() {
        // Builds a new slot through buildAdSlot instead of reusing the one from loadAd, and
        // returns the SDK's token as it comes.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }
}
