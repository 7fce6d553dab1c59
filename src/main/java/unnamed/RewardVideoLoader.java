/*
 * Base loader for rewarded-video ads inside a bidding framework, leaving bid win and loss handling
 * to subclasses. loadAfterInit chooses the path: with property 5 and bidding mode 1
 * (server-to-server), it first requests a bid over the network, takes the first bid of the first
 * seat bid, divides its price by 100 and passes it with win and loss notice URLs to
 * onS2sBidResult; in every other case it clears any earlier server bid and calls startLoad. Bid
 * callbacks are moved to the UI thread and ignored once isTimeOut is set. Tracking and loss-notice
 * URLs get their placeholders filled before being fired as GET requests, and updateEcpmPrice later
 * reads the stored server bid price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class RewardVideoLoader extends BiddingAdLoader {

    private static final String PLACEHOLDER_COUNT = StringDecoder.decode("");
    private static final String PLACEHOLDER_VALUE = StringDecoder.decode("");
    private static final String PLACEHOLDER_EXTRA = StringDecoder.decode("");


    /**
     * Read once when the loader is built; 1 means server-to-server bidding, as isBiddingModeS2s
     * tests.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBidType();

    protected Activity activity;

    /**
     * Activity comes from the context, falling back to the top activity; it can still be null,
     * which turns off caching in isSupportCache.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams stackTraceElement, String str) {
        super(context, adSource, item, adListener, stackTraceElement, str);
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    private void logVolleyError(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    private void logResponse(String str) {
        String str2 = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logFailure(VolleyError volleyError) {
        String str = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logSuccess(String str) {
        StringDecoder.decode("");
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Only client-side bidding notifies the subclass here; server-to-server results go through
        // notice URLs.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // Picks one of two labels by comparing the winner's source type with a fixed value,
            // then passes it with winnerPrice.
            String str = adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ?
                    StringDecoder.decode("") : StringDecoder.decode("");
            onBidLoss(str, winnerPrice);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBidWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return com.xm.ark.adcore.ad.loader.AdSourceTypeResolver.resolve(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return biddingMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // Clearing the stored bid keeps a price from an earlier server bid out of updateEcpmPrice.
        if (property != 5) {
            s2sBidId = null;
            s2sBidPrice = null;
            startLoad();
        } else if (biddingMode == 1) {
            // The buyer id comes from the ad SDK with an empty parameter map and is sent with the
            // app id and position id.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
            NetRequestController.getInstance().sendAdRequest(getAppId2(), positionId, buyerId, new ICommonRequestListener() {
                // Posting to the UI thread keeps failure handling on the same thread as response
                // handling.
                private void reportFailure(final String errorCode, final String errorMessage) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handleFailure(errorCode, errorMessage);
                        }
                    });
                }

                private void handleFailure(String errorCode, String errorMessage) {
                    // After a timeout the framework has already moved on, so skipping here avoids
                    // a second loadNext.
                    if (isTimeOut) {
                        return;
                    }
                    // Moves to the next source, records the failure, then sends a loss notice with
                    // an empty value, a blanked count and extra 4.
                    loadNext();
                    loadFailStat(errorCode + StringDecoder.decode("") + errorMessage);
                    reportTracking("", 0, 4);
                }

                private void handleResponse(BidResponse bidResponse) {
                    if (isTimeOut) {
                        return;
                    }
                    String str = bidResponse.id;
                    List<BidResponse.SeatBid> list = bidResponse.seatBids;
                    // Only the first seat bid's first bid counts; a price of "1250" becomes 12.5
                    // below.
                    if (list != null && !list.isEmpty()) {
                        List<BidResponse.SeatBid.Bid> list2 = list.get(0).bids;
                        if (list2 != null && !list2.isEmpty()) {
                            BidResponse.SeatBid.Bid bid = list2.get(0);
                            String str2 = bid.price;
                            if (str2 != null) {
                                try {
                                    // A price that does not parse throws, leaves the catch, and
                                    // ends in the failure report below.
                                    double parseDouble = Double.parseDouble(str2) / 100.0d;
                                    RewardVideoLoader.this.onS2sBidResult(str, parseDouble, bid.winNoticeUrl, bid.lossNoticeUrl);
                                    return;
                                } catch (Exception e) {
                                    // 出价无法使用时按失败处理
                                }
                            }
                        }
                    }
                    // Reached when the seat bid list, bid list or price is missing or unusable,
                    // and reports the response's own code.
                    reportFailure(bidResponse.code, StringDecoder.decode(""));
                }

                @Override
                public void onFail(String errorMessage) {
                    // Transport failures are reported with the fixed code 504.
                    String code = String.valueOf(504);
                    reportFailure(code, errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    // The cast expects the request to deliver a BidResponse; anything else throws
                    // ClassCastException.
                    dispatchResponse((BidResponse) response);
                }

                public void dispatchResponse(final BidResponse bidResponse) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(bidResponse);
                        }
                    });
                }
            });
        } else {
            s2sBidId = null;
            s2sBidPrice = null;
            startLoad();
        }
    }

    public String getAppId2() {
        // Works only when the source is a GDTSource; other sources throw ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected void refreshTrackingUrl() {
        // Fires only for server-to-server bids at property 5 with a URL present.
        if (positionIds == null || property != 5 || biddingMode != 1) {
            return;
        }
        String str = positionIds;
        String str2 = PLACEHOLDER_COUNT;
        int i = biddingPrice;
        // The count placeholder becomes biddingPrice, or nothing when it is 0, so 150 yields
        // "150"; positionIds is overwritten, so a later call has nothing left to replace.
        positionIds = str.replace(str2, i == 0 ? "" : String.valueOf(i));
        GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(positionIds)
                .Success(response -> logSuccess(response))
                .Fail(volleyError -> logVolleyError(volleyError))
                .build()
                .request();
    }

    protected void reportTracking(String str, int i, int i2) {
        // Same guard as refreshTrackingUrl, so this does nothing outside server-to-server bidding.
        if (lossNoticeUrl == null || property != 5 || biddingMode != 1) {
            return;
        }
        // Fills three placeholders: count with i (blank when 0), value with str, extra with i2;
        // storing the result back means a second call finds no placeholders.
        String str2 = lossNoticeUrl.replace(PLACEHOLDER_COUNT, i == 0 ? "" : String.valueOf(i)).replace(PLACEHOLDER_VALUE, str).replace(PLACEHOLDER_EXTRA, String.valueOf(i2));
        lossNoticeUrl = str2;
        String str3 = AD_LOG_TAG + StringDecoder.decode("");
        String str4 = StringDecoder.decode("") + lossNoticeUrl;
        GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                .Url(lossNoticeUrl)
                .Success(response -> logResponse(response))
                .Fail(volleyError -> logFailure(volleyError))
                .build()
                .request();
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        Boolean bool;
        // mutedConfig 0 passes no flag, 1 passes false, and any other value passes true, so 2
        // yields true.
        int i = mutedConfig;
        if (i != 0) {
            bool = !(i == 1);
        } else {
            bool = null;
        }
        // Without str2 the three- or four-argument constructor is used; with str2 the
        // five-argument one, with the flag defaulting to true when mutedConfig is 0.
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(str2) ?
                bool == null ? new RewardVideoAD(context, str, rewardVideoADListener) : new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue()) :
                bool != null ? new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue(), str2) : new RewardVideoAD(context, str, rewardVideoADListener, true, str2);
        // Server-side verification carries the reward callback user id and extra data.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build()
        );
        return rewardVideoAD;
    }

    @Override
    protected void reportLossNotice() {
        // Sends the MD5 of the winner's source type, the winning price and reason code 1.
        reportTracking(Md5Utils.MD5Encode(winnerLoader.getSource().getSourceType()), winnerPrice, 1);
    }

    protected void updateEcpmPrice(int priceCent, String cpmPriceStr) {
        // Outside property 5 the price string is parsed; a null or unparsable string leaves the
        // current price unchanged.
        if (property != 5) {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(cpmPriceStr));
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Server-to-server mode uses the stored bid price when one is set; otherwise priceCent is
        // in hundredths, so 350 becomes 3.5 and -1 means no price.
        if (biddingMode == 1) {
            if (s2sBidPrice != null) {
                setCurADSourceEcpmPrice(s2sBidPrice);
            }
        } else if (priceCent != -1) {
            setCurADSourceEcpmPrice(priceCent / 100.0d);
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // The result object exists before its fields are filled, so if parsing the nested JSON
        // string throws, finally still applies the three fields already copied.
        JSONObject jSONObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // The nested field holds a JSON string that is parsed separately to read two more
                // values.
                JSONObject jSONObject2 = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), jSONObject2.optString(StringDecoder.decode(""), null));
                jSONObject.put(StringDecoder.decode(""), jSONObject2.optString(StringDecoder.decode(""), null));
            } else {
                jSONObject = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            StringDecoder.decode("");
        } finally {
            if (jSONObject != null) {
                mStatisticsAdBean.setAdAppName(jSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(jSONObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(jSONObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Wraps native renders in the framework's wrapper type.
        return new com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper(iNativeAdRender);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender iInteractionAdRender) {
        return new com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper(iInteractionAdRender);
    }

    /**
     * Called only in client-side bidding mode, with the label chosen in biddingECPMLoss and the
     * winning price.
     */
    protected abstract void onBidLoss(String str, int i);

    protected abstract void onBidWin();
}
