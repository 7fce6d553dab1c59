/*
 * Base loader for CSJ ads (TTAdSdk) that adds server-side bidding on top of BiddingAdLoader. In
 * bidding mode, loadAfterInit asks ConfigController for a bid using the subclass's bidding key. It
 * stores the returned markup in bidToken and reports the price and notice URL lists to the base
 * class as JSON strings. buildAdSlot later attaches that token to the ad request, and the win and
 * loss notices are each sent as plain GET requests. Failures raised here go to the UI thread,
 * where they advance to the next loader and send loss notices.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjAdLoader extends BiddingAdLoader {
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; this class never sets
     * it, so it stays false unless a subclass does.
     */
    protected boolean renderControlEnabled;
    /**
     * Ad markup from the bid response. A non-empty value makes buildAdSlot request this bid
     * through withBid, and applyBiddingEcpm rewrites part of it with the price before the base
     * class runs.
     */
    protected String bidToken;

    protected CsjAdLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams workParams,
            String sdkSourceId
    ) {
        super(
                context,
                adSource,
                positionConfigItem,
                adListener,
                workParams,
                sdkSourceId
        );
    }

    private void logSuccessUrl(String response) {
        StringDecoder.decode("");
    }

    private void logBiddingFailUrl(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    private void logLoadSuccessUrl(String response) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    private void logFailUrl(VolleyError error) {
        StringDecoder.decode("");
    }

    /**
     * Posts the failure to the UI thread, so handleLoadFailure and the loader chain it advances
     * run there whatever thread reported it, such as the network callback behind onFail.
     */
    private void reportFailOnUiThread(String errorCode, String errorMessage) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, errorMessage));
    }

    private void logBiddingSuccessUrl(String response) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    /**
     * Once the load has timed out this does nothing. Otherwise it starts the next loader, records
     * the failure as code, separator and message, then sends this loader's loss notices.
     */
    private void handleLoadFailure(String errorCode, String errorMessage) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode("") + errorMessage);
        reportBiddingLoss();
    }

    private void logLoadFailUrl(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    /**
     * Key passed to ConfigController for the bid request; an empty value in bidding mode fails the
     * load with code 504 before any request is made.
     */
    protected abstract String getBiddingKey();

    /**
     * Only when the config manager asks for it, tags the slot with targetCSJPrimeId as the prime
     * rit and randomCsjSeqId as the load sequence; otherwise the builder is left as it was.
     */
    protected void applyBidParams(AdSlot.Builder builder) {
        if (AdConfigManager.getInstance().shouldSetPrimeRit()) {
            String msg = StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + this.targetCSJPrimeId + StringDecoder.decode("") + this.randomCsjSeqId;
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            String msg = StringDecoder.decode("") + this.positionId + StringDecoder.decode("");
        }

    }

    /**
     * Runs after the base handling of a server-to-server bid that produced no ad. It parses the
     * stored loss notice list and sends one GET per URL after rewriting part of each URL; if
     * parsing gives null, nothing is sent.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossNoticeUrls = JSON.parseArray(lossNoticeUrlsJson, String.class);
        if (lossNoticeUrls != null) {
            for (String lossNoticeUrl : lossNoticeUrls) {
                lossNoticeUrl = lossNoticeUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String tag = AD_LOG_TAG + StringDecoder.decode("");
                String message = StringDecoder.decode("") + lossNoticeUrl;
                GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                        .Url(lossNoticeUrl)
                        .Success((response) -> {
                            logBiddingSuccessUrl(response);
                        })
                        .Fail((error) -> {
                            logBiddingFailUrl(error);
                        })
                        .build()
                        .request();
            }
        }

    }

    /**
     * Outside bidding mode this loads straight away. In bidding mode the bid result reaches
     * handleBidResponse on the UI thread; the load continues only through reportBidSuccess, and
     * every other outcome goes through reportFailOnUiThread.
     */
    @Override
    protected void loadAfterInit() {
        if (this.isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingKey())) {
                reportFailOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }

            ConfigController.getInstance().requestConfig(getBiddingKey()
                    , sceneAdId, positionId, new ICommonRequestListener() {
                        // Ignores a response that arrives after the timeout. Non-empty markup with
                        // a parseable price is reported through reportBidSuccess, with both notice
                        // lists serialised back to JSON. Empty markup falls through to the failure
                        // report below, and an unparseable price (e.g. "abc" makes parseDouble
                        // throw) lands in the catch. Both failure paths report statusCode with the
                        // description or a fallback text.
                        private void handleBidResponse(CsjBidResponse bidResponse) {
                            if (CsjAdLoader.this.isTimeOut) {
                                return;
                            }
                            try {
                                // The token is stored before the checks, so it stays set even when
                                // the price fails to parse and the bid is reported as failed.
                                CsjAdLoader.this.bidToken = bidResponse.adMarkup;
                                if (!TextUtils.isEmpty(CsjAdLoader.this.bidToken)) {
                                    double luaVer = Double.parseDouble(bidResponse.price);
                                    List<String> winUrls = bidResponse.winNoticeUrls;
                                    List<String> logUrls = bidResponse.lossNoticeUrls;
                                    String tmpWinningPrice = JSON.toJSONString(winUrls);
                                    String tmpLogUrls = JSON.toJSONString(logUrls);
                                    CsjAdLoader.this.reportBidSuccess(CsjAdLoader.this.bidToken, luaVer, tmpWinningPrice, tmpLogUrls);
                                    return;
                                }
                            } catch (Exception ignored) {
                                CsjAdLoader loader = CsjAdLoader.this;
                                String str = bidResponse.statusCode;
                                String description = bidResponse.description;
                                if (TextUtils.isEmpty(description)) {
                                    description = StringDecoder.decode("");
                                }

                                loader.reportFailOnUiThread(str, description);
                                return;
                            }

                            CsjAdLoader loader = CsjAdLoader.this;
                            String str = bidResponse.statusCode;
                            String description = bidResponse.description;
                            if (TextUtils.isEmpty(description)) {
                                description = StringDecoder.decode("");
                            }

                            loader.reportFailOnUiThread(str, description);
                        }

                        // Moves to the UI thread before any loader state is read or changed.
                        public void onBidResponse(final CsjBidResponse bidResponse) {
                            ThreadUtils.runInUIThread(() -> handleBidResponse(bidResponse));
                        }

                        @Override
                        public void onFail(String failReason) {
                            // A failed bid request uses the same 504 code as a missing bidding
                            // key, with the listener's reason as the message.
                            CsjAdLoader.this.reportFailOnUiThread(String.valueOf(504), failReason);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            // The listener result must be a CsjBidResponse; any other type throws
                            // ClassCastException here.
                            onBidResponse((CsjBidResponse) response);
                        }
                    });
        } else {
            this.loadAd();
        }

    }

    // Puts the winning price into the bid token before handing over to the base class.
    @Override
    protected void applyBiddingEcpm() {
        // biddingEcpm is divided by 1000 and then by 100, e.g. 250000 becomes 250.0 and then 2.5,
        // and the decimal text "2.5" is what goes into the token.
        double luaVer = (double) this.biddingEcpm / 1000.0D;
        luaVer /= 100.0D;
        this.bidToken = this.bidToken.replace(StringDecoder.decode(""), String.valueOf(luaVer));
        super.applyBiddingEcpm();
    }

    @Override
    protected void reportBiddingWin() {
        // Acts only in bidding mode and only when win notice URLs were stored. Each URL is
        // requested unchanged with its own GET, and the outcomes are only passed to the log
        // helpers.
        if (this.winNoticeUrlsJson != null && this.isBiddingMode()) {
            List<String> winUrls = JSON.parseArray(this.winNoticeUrlsJson, String.class);
            if (winUrls != null) {
                for (String winUrl : winUrls) {
                    GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                            .Url(winUrl)
                            .Success((response) -> {
                                logSuccessUrl(response);
                            })
                            .Fail((error) -> {
                                logFailUrl(error);
                            })
                            .build()
                            .request();
                }
            }
        }

    }

    protected TTAdNative createCsjNative() {
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    /**
     * Copies two string entries from the SDK's extra info into the statistics bean as the
     * placement and CSJ request ids. A null map, a missing entry or a non-string entry leaves the
     * bean as it was.
     */
    protected void applyRequestIds(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object reqUid = extraInfo.get(StringDecoder.decode(""));
            Object box = extraInfo.get(StringDecoder.decode(""));
            if (reqUid instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) reqUid);
            }

            if (box instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) box);
            }
        }

    }

    // Sends the loss notices, filling in the winner's price and source.
    @Override
    protected void reportBiddingLoss() {
        if (this.lossNoticeUrlsJson != null && this.isBiddingMode()) {
            String winnerSourceName = "";
            if (this.winnerAdLoader != null) {
                String sourceType = this.winnerAdLoader.getSource().getSourceType();
                byte sourceIndex = -1;
                // The winning source type is resolved to a name in two steps. The switch matches
                // on hashCode and confirms with equals, giving an index from 0 to 5, and the if
                // chain below maps that index to a name. An unmatched type keeps index -1 and an
                // empty name, as does having no winner.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 4;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 3;
                        }
                }

                if (sourceIndex == 0) {
                    winnerSourceName = StringDecoder.decode("");
                } else if (sourceIndex == 1) {
                    winnerSourceName = StringDecoder.decode("");
                } else if (sourceIndex == 2) {
                    winnerSourceName = StringDecoder.decode("");
                } else if (sourceIndex == 3) {
                    winnerSourceName = StringDecoder.decode("");
                } else if (sourceIndex == 4) {
                    winnerSourceName = StringDecoder.decode("");
                } else if (sourceIndex == 5) {
                    winnerSourceName = StringDecoder.decode("");
                }
            }

            // Each loss URL gets three substitutions before its GET is sent: a fixed rewrite, the
            // text form of winnerEcpm, and the winner's source name.
            List<String> luaSource = JSON.parseArray(this.lossNoticeUrlsJson, String.class);
            if (luaSource != null) {
                for (String bytes : luaSource) {
                    bytes = bytes.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""), String.valueOf(this.winnerEcpm))
                            .replace(StringDecoder.decode(""), winnerSourceName);
                    String tag = AD_LOG_TAG + StringDecoder.decode("");
                    String message = StringDecoder.decode("") + this.winnerEcpm + StringDecoder.decode("") + winnerSourceName;
                    GETNetRequest.requestBuilder(AdCoreManager.getApplication())
                            .Url(bytes)
                            .Success((response) -> {
                                logLoadSuccessUrl(response);
                            })
                            .Fail((error) -> {
                                logLoadFailUrl(error);
                            })
                            .build()
                            .request();
                }
            }
        }

    }

    /**
     * Starts from the full app screen size for both image and express sizes, converting the latter
     * from px to dp. It asks for one ad with deep links, vertical orientation and the reward
     * callback user id and extra data. It then adds the prime rit, render control and the bid
     * token where they apply.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = (new AdSlot.Builder())
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize((float) SizeUtils.px2dp(screenWidth), (float) SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(this.makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        this.applyBidParams(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }

        // Splash ads take the container's size once it has been laid out.
        if (this.getAdSourceType() == AdSourceType.SPLASH && this.params != null) {
            ViewGroup viewContainer = this.params.getBannerContainer();
            if (viewContainer != null) {
                int width = viewContainer.getWidth();
                int height = viewContainer.getHeight();
                // A container that has not been measured yet reports 0 width or height, so the
                // screen size is kept. For example, a 1080x1920 px container on a density-3 screen
                // gives an express size of about 360x640 dp.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp(width), (float) SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp(screenWidth), (float) SizeUtils.px2dp(screenHeight));
                }
            }
        }

        return builder.build();
    }

    /**
     * Reads advertiser details from getAdvertisersInformation, which must be a JSONObject. When it
     * holds the expected key, that key's string value is parsed as JSON and two more fields are
     * copied into it. Any failure, including a cast or parse error, is swallowed and records the
     * reflection target's class name. The finally block copies app name, developer, package,
     * description and title whenever info was created, even if a later put failed.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject info = null;

        try {
            JSONObject policyData = (JSONObject) this.getAdvertisersInformation();
            if (policyData != null) {
                if (policyData.has(StringDecoder.decode(""))) {
                    info = new JSONObject(policyData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                    info.put(StringDecoder.decode(""), policyData.optString(StringDecoder.decode(""), (String) null));
                    info.put(StringDecoder.decode(""), policyData.optString(StringDecoder.decode(""), (String) null));
                }
            }
        } catch (Throwable t) {
            String str = StringDecoder.decode("");
            if (this.getReflectionTarget() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(this.getReflectionTarget().getClass().getName());
            }
        } finally {
            if (info != null) {
                this.mStatisticsAdBean.setAdAppName(info.optString(StringDecoder.decode(""), (String) null));
                this.mStatisticsAdBean.setAdAppDeveloperName(info.optString(StringDecoder.decode(""), (String) null));
                this.mStatisticsAdBean.setAdAppPackageName(info.optString(StringDecoder.decode(""), (String) null));
                this.mStatisticsAdBean.setAdDesc(info.optString(StringDecoder.decode(""), (String) null));
                this.mStatisticsAdBean.setAdTitle(info.optString(StringDecoder.decode(""), (String) null));
            }
        }

    }

    /**
     * Returns null here, so the failure path in setAdvertisersEvent records a class name only when
     * a subclass returns an object.
     */
    protected Object getReflectionTarget() {
        return null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
