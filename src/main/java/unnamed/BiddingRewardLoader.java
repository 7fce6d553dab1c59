/*
 * Loads a rewarded ad for one position, optionally going through a bidding step first. In bidding
 * mode, loadAfterInit gets a bid request token from the SDK's load manager and sends it through
 * BidManager. A priced bid is serialized into bidResponse, so the scene built later by
 * createSceneBuilder carries it; any other outcome becomes a 504 failure. Failures are handled on
 * the UI thread, where a timed-out load drops them. requestReportUrl later sends a GET with the
 * ecpm filled into the report URL, and setAdvertisersEvent copies ad info into the statistics
 * bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BiddingRewardLoader extends BiddingAdLoader {

    /**
     * Serialized bid response from the last successful bid; createSceneBuilder attaches it only
     * when non-empty, so it must be set before the scene for the actual ad load is built.
     */
    protected String bidResponse;

    public BiddingRewardLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem sceneAdPlace, IAdListener adListener,
                               AdWorkerParams params, String requestIds) {
        super(context, source, sceneAdPlace, adListener, params, requestIds);
    }

    private String requestBidToken() {
        // Yields null when the SDK has no load manager; loadAfterInit treats that like an empty
        // token and reports a 504 failure.
        return KsAdSDK.getLoadManager() == null ? null : KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    private void onBidRequestError(VolleyError error) {
        String failedMsg = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBidRequestSuccess(String s) {
        String result = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void handleBidFailure(String adapterMsg, String failedMsg) {
        // After a timeout, a late failure is dropped, so it neither moves on to the next source
        // nor records a failure stat.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(adapterMsg + StringDecoder.decode("") + failedMsg);
        onLoadFinished();
    }

    private void postBidFailure(String adapterMsg, String failedMsg) {
        // Failure handling always runs on the UI thread, whichever thread reports it.
        ThreadUtils.runInUIThread(() -> {
            handleBidFailure(adapterMsg, failedMsg);
        });
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be a decimal number string, or Long.parseLong throws
        // NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        params.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        // The reward callback user id and extra data are passed to the SDK as a two-entry map.
        builder.rewardCallbackExtraData(params);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String response = requestBidToken();
            if (TextUtils.isEmpty(response)) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BidManager.getInstance().requestBid(response, positionId, new ICommonRequestListener<KsBidResponse>() {
                @Override
                public void onSuccess(KsBidResponse ksBidResponse) {
                    KsBidResponse.KsOriginResponse ksOriginResponse = ksBidResponse.ksOriginResponse;
                    if (ksOriginResponse != null) {
                        List<KsBidResponse.KsOriginResponse.AdBid> adBids = ksOriginResponse.adBids;
                        if (adBids != null && !adBids.isEmpty()) {
                            // Only the first bid in the list is used; any others are ignored.
                            KsBidResponse.KsOriginResponse.AdBid adBid = adBids.get(0);
                            if (!TextUtils.isEmpty(adBid.ecpm)) {
                                try {
                                    // The raw ecpm becomes the bid price and is substituted for a
                                    // placeholder in the win notice URL.
                                    adBid.bidEcpm = adBid.ecpm;
                                    if (adBid.winNoticeUrl != null) {
                                        adBid.winNoticeUrl = adBid.winNoticeUrl.replace(StringDecoder.decode(""), adBid.bidEcpm);
                                    }
                                    // Price is the ecpm divided by 100, e.g. "1250" gives 12.5; a
                                    // non-numeric ecpm throws here and ends up in the catch.
                                    double price = Double.parseDouble(adBid.ecpm) / 100d;
                                    // Serialized after the URL rewrite, so the stored response
                                    // holds the rewritten win notice URL.
                                    bidResponse = JSON.toJSONString(ksOriginResponse);
                                    reportBidSuccess(bidResponse, price, adBid.winNoticeUrl, null);
                                    return;
                                } catch (Exception e) {
                                    // falls through to report the bid as failed
                                }
                            }
                        }
                    }
                    // Reached on a null origin response, a null or empty bid list, an empty ecpm,
                    // or an exception while handling the bid.
                    postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                }

                @Override
                public void onFail(String msg) {
                    // The bid service's message becomes the failure reason, always under code 504.
                    postBidFailure(String.valueOf(504), msg);
                }
            });
        } else {
            // Without bidding, the ad is loaded directly with no token or bid response.
            loadAd();
        }
    }

    /**
     * Runs the action only when the SDK load manager exists; otherwise it moves to the next source
     * and records a failure stat.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onLoadFinished() {
    }

    @Override
    protected void requestReportUrl() {
        // With no report URL, nothing is sent.
        if (reportUrl != null) {
            // A placeholder in the report URL is replaced by the current ecpm from
            // getEcpmByProperty.
            String url = reportUrl.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));
            String log = AD_LOG_TAG + StringDecoder.decode("");
            log += StringDecoder.decode("") + url;


            // Both outcomes of the GET request go to the bid request handlers above.
            GETNetRequest request = GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                    .Url(url)
                    .Success(this::onBidRequestSuccess)
                    .Fail(this::onBidRequestError)
                    .build();
            request.request();
        }
    }


    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // Returns quietly when there is no ad information; if the cast fails, the Throwable is
            // caught and no statistics are set.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String erroMsg = StringDecoder.decode("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // When an app name is present, the developer and package names are recorded too;
            // otherwise the product name stands in as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                String developType = adInfo.adBaseInfo.corporationName;
                mStatisticsAdBean.setAdAppDeveloperName(developType);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded in both branches.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

}
