/*
 * Runs a Tencent SDK rewarded video as a bidding ad loader. loadRewardAd builds the ad through the
 * inherited factory and starts loading. The listener records the eCPM on the first load and
 * forwards show, video finish, reward, click and close events to adListener. doShow plays the ad
 * at most once. The loaded flag splits errors into load failures, which fall through to the next
 * loader, and show failures after a successful load. Bid outcomes go back to the SDK as notices,
 * and readAdJson pulls raw ad JSON from internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAdapter extends RewardVideoLoader {

    private RewardVideoAD rewardVideoAd;

    /**
     * Set only by the first onADLoad, so repeated load callbacks neither notify listeners again
     * nor rewrite the eCPM. onError also reads it to decide between a load failure and a show
     * failure.
     */
    private boolean loaded = false;

    /**
     * Set just before showAD, so later doShow calls return early and isShow reports true even
     * before the SDK marks the ad shown.
     */
    private boolean showRequested = false;

    public GdtRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener requestListener, AdWorkerParams adWorkerParams,
                               String adForm) {
        super(context, adSource, positionConfigItem, requestListener, adWorkerParams, adForm);
    }

    @Override
    protected void loadRewardAd() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId;
                if (!loaded) {
                    loaded = true;

                    // 填充ecpm
                    updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());

                    // Marked as succeeded only after the price is filled, so anything reacting to
                    // onAdLoaded sees both.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onVideoCached() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("");
                // 广告视频缓存完成时调用
            }

            @Override
            public void onADShow() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("")
                        +sceneAdId +StringDecoder.decode("")+positionId;
                // 广告曝光时调用
            }

            @Override
            public void onVideoComplete() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                // 视频素材播放完毕，广告流程结束后调用

            }

            @Override
            public void onReward(Map<String, Object> map) {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("");
                Object hasReward = map.get(StringDecoder.decode(""));

                String rewardLog = GdtRewardVideoAdapter.this.toString() +hasReward;
                if (adListener != null) {
                    // Reward success is forwarded whatever the map contains.
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("");
                if (adListener != null) {
                    // On close the listener receives onRewardFinish first, then onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                String log = GdtRewardVideoAdapter.this.toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : "");
                // A null error is ignored completely: there is no listener call, no stat and no
                // fallback.
                if (adError != null) {
                    if (loaded) {
                        // load 成功后展示时，返回错误则会在这里
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Before a successful load, the failure is tracked and recorded before the
                        // next loader is tried.
                        reportTracking("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };

        // The ad is built from the application context and the inherited adUnitId, not from an
        // activity.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener,adUnitId);

        // 开展广告加载流程
        rewardVideoAd.loadAD();
    }

    @Override
    public boolean isSupportCache() {
        // A loaded ad can be kept and shown later through doShow.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // A repeated doShow returns at once, even if the first show attempt failed.
        if (showRequested){
            StringDecoder.decode("");
            return;
        }

        if (rewardVideoAd != null) {
            // If the SDK already marks the ad as shown, it is not shown again; showRequested stays
            // false, but isShow still returns true through hasShown.
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    public boolean isShow() {
        // True once a show was requested here or the SDK reports the ad as shown.
        boolean hasShown = showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
        return hasShown;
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
    protected Object getAdvertisersInformation() throws Throwable{
        // Reflection failures propagate to the caller as a Throwable.
        return readAdJson();
    }

    @Override
    protected void onBidWin() {
        if (rewardVideoAd != null) {
            // bidPrice here is the inherited field, sent as this ad's winning price.
            rewardVideoAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void onBidLoss(String adnId, int bidPrice) {
        if (rewardVideoAd != null) {
            String log = StringDecoder.decode("")
                    +getSource().getSourceType() + StringDecoder.decode("")
                    +positionId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + bidPrice;
            // The parameter bidPrice shadows the inherited field, so the loss notice carries the
            // winning price passed in, not this loader's own bid.
            rewardVideoAd.sendLossNotification(bidPrice,1, adnId);
        }
    }

    /**
     * 根据广告对象获取出价等广告相关信息
     */
    protected JSONObject readAdJson() throws Throwable{
        // The chain starts at the grandparent class of the runtime type and depends on the SDK's
        // exact field layout. rewardVideoAd must already exist. A missing field or a null link
        // throws, and the final cast fails if the value is not a JSONObject.
        Object internalADHolder = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object mADExtender = FieldHelp.getField(internalADHolder, internalADHolder.getClass(), StringDecoder.decode(""));
        Object ext = FieldHelp.getField(mADExtender, mADExtender.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(ext, ext.getClass().getSuperclass(), StringDecoder.decode(""));
        return jsonObject;
    }
}
