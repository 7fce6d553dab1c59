/*
 * Drives one ad source's request, show and callback bookkeeping inside a strategy, with subclasses
 * supplying the SDK-specific loadAfterInit and doShow. The constructor copies a config item into
 * fields and builds the StatisticsAdBean and AdInfo shared by every report. load() arms a
 * main-thread timeout, asks EventDispatcher whether the request may go ahead, initializes the
 * source once, and delegates to the subclass. SDK callbacks arrive through AdListenerWrapper,
 * which clears the timeout, updates flags and statistics, and tells the parent AdStratifyGroup
 * about success, while loadNext reports failure. Loaders form a chain through nextLoader, and
 * toCache/toEntity detach and reattach context, listener and params so a loaded ad can sit in a
 * pool and later be shown for another AdWorker. Two independent bitmasks track state: mode holds
 * the cache and pool kinds, and loadingStatus holds the bidding progress.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.ChildRemovalWatcher;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.RewardParamCreator;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.install.InstallTimeStore;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdClickRecord;
import unnamed.AdConfigCache;
import unnamed.AdLoaderDispatcher;
import unnamed.AdStatisticsReporter;
import unnamed.EventDispatcher;
import unnamed.InstallTracker;
import unnamed.PooledLoaderCache;
import unnamed.ShowRecorder;

/**
 * Description:广告请求器
 *
 * @see AdWorker
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Error code passed to onAdShowFailed by show() when the loader has already been shown or
     * never loaded, and it cannot hand the show to its parent group.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;

    /**
     * 广告源请求超时
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    //默认
    public static final int FAILED_DEFAULT = -500;
    /**
     * 广告源没有配置sourceId
     */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * 广告源第三方SDK未集成
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    /**
     * 广点通S2S竞价获取token失败
     */
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    /**
     * 广点通S2S竞价竞价失败
     */
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    /**
     * 广告正在请求
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    /**
     * show 传入的代码错误
     */
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    /**
     * 没有支持预加载
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    /**
     * 不支持Load和show不在同一个Activity
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    /**
     * 竞价成功
     */
    protected static final int BIDDING_STATUS_SUCCESS = 0x00000004;
    /**
     * 竞价S2S拉取广告成功
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 0x00000020;
    /**
     * 竞价S2S已返回价格，无广告
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 0x00000010;
    /**
     * Initial value of loadingStatus; bit 0x1 does not overlap any of the bidding status bits (0x2
     * to 0x20), so hasLoadMode checks on those bits are unaffected by it.
     */
    protected static final int STATUS_NONE = 1;
    /**
     * 竞价S2S已返回价格
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 0x00000002;
    /**
     * 被竞价
     */
    protected static final int BIDDING_STATUS_LOSS = 0x00000008;
    /**
     * 竞价模式
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    /**
     * 多层级模式
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;
    /**
     * 单次加载允许的尝试次数
     */
    private static final int ERROR_THRESHOLD = 1;
    /**
     * 正常模式
     */
    private static final int MODE_NORMAL = 0x00000001;
    /**
     * 缓存模式
     */
    private static final int MODE_CACHE = 0x00000002;

    /**
     * 高价池模式
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0x00000008;

    /**
     * 广告代码位共享池缓存标识
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0x00000010;
    /**
     * VAD广告位请求
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 0x00000004;

    ///////////////////////////////////////////////////////////////////////////
    //  属性参数区.
    ///////////////////////////////////////////////////////////////////////////

    protected final int property;
    /**
     * Muted setting copied from the config item as the last step of the constructor; it stays
     * fixed for the loader's life.
     */
    protected final int mutedConfig;
    //优先级S
    private int priorityS;
    /**
     * Timeout in milliseconds used by both load() and startCountTime() as the postDelayed delay;
     * setBestWaiting can replace the configured value before loading.
     */
    @Keep
    protected long bestWaiting;
    //当前权重
    private int weightL;
    /**
     * Boolean mirror of the BIDDING_STATUS_S2S_GET_PRICE_SUCCESS bit, set alongside it in
     * biddingS2SGetPriceSuccess.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    /**
     * Boolean mirror of the BIDDING_STATUS_S2S_HAS_LOAD_NO_AD bit, set alongside it in loadNext.
     */
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /**
     * Replaced in setParentAdLoaderStratifyGroup with a tag built from the group's unique key and
     * the source type.
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Set to null by toCache and destroy and restored by toEntity; checkAndInit falls back to the
     * core application when it is null.
     */
    protected Context context;
    /**
     * Holds an AdListenerWrapper from the constructor or toEntity; toCache sets it to null, after
     * which onAdShowFailed returns without notifying anyone.
     */
    protected IAdListener adListener;
    protected Application application;
    /**
     * Runtime price reported by the source; null until setCurADSourceEcpmPrice is called, and when
     * present it wins over thirdEcpm in getEcpm and getAdInfo.
     */
    protected Double curADSourceEcpmPrice;
    /**
     * Becomes true once the request ends, either in loadNext on failure or in onAdLoaded on
     * success.
     */
    protected boolean mHasLoadResult;
    //广告加载的结果
    protected boolean loadSucceed;
    //父级是否已处理该加载器
    private boolean parentHasProcess;

    /**
     * Native creative filled by subclasses; the render methods, the extra statistics and the
     * download-guide check all read it and tolerate null except renderNativeView.
     */
    protected NativeAd<?> nativeAdData;
    protected long cacheTime;
    /**
     * Set by the timeout runnable after it has called loadNext and loadFailStat; from then on
     * loadNext, loadFailStat, showFailStat and the wrapper's load callbacks return early.
     */
    protected boolean isTimeOut;
    protected boolean hasCallBackADLoadORADFailed;
    private long adLoadedTakeTime;
    //是否已经记录了"LoadNext"中的状态了
    private boolean hadCallLoadNext;
    /**
     * Dialog created by renderNativeInteraction when an activity is given; dismissed on close and
     * again, with errors ignored, in destroy.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Bitmask of BIDDING_STATUS_* flags combined with addLoadMode and removeLoadMode and tested
     * with hasLoadMode.
     */
    protected int loadingStatus = STATUS_NONE;
    /**
     * Copied into the statistics bean as the open-share flag.
     */
    protected boolean enablePutSharePool;//是否开启聚合分享池
    protected int adType;//广告类型
    protected int adStyle;    //广告样式
    /**
     * First part of the configured ad id as returned by getConfigAdIds; equals the whole id when
     * it holds no separator.
     */
    protected String portionId; // 广告代码位ID
    /**
     * Second part of the configured ad id, or an empty string when the id does not split into more
     * than one part.
     */
    protected String portionId2; // 广告代码位ID2
    protected String productADId;
    protected String sceneAdId;
    /**
     * Virtual position id from config; fillRealStatistics compares it with the showing worker's
     * vAdPosId to choose the fill type.
     */
    protected String vAdPosId;
    protected String positionId;
    //广告位下发的ecpm
    protected Double thirdEcpm;
    //是否已上报加载失败
    private boolean hasCallLoadFailStat;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    //广告位类型
    protected int positionType;
    //是否记录展示次数
    private boolean needRecordShowCount;
    /**
     * Request passed to the click and show statistics calls from the wrapper callbacks.
     */
    protected SceneAdRequest mSceneAdRequest;
    /**
     * Guard so showFailStat reports at most once per loader.
     */
    private boolean hadShowFailStat;

    /**
     * Request session id set from outside; used as the key for EventDispatcher events and for the
     * worker's request counts, unlike mSessionId, which this loader creates for its own
     * statistics.
     */
    private String sessionId;
    /**
     * Key passed to ShowCountManager.recordShowCount in onAdShowed when needRecordShowCount is
     * set.
     */
    private final String recordShowCountKey;
    //父级分层组
    private AdStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * Set after the first click so click statistics and the install-time record are written once,
     * while later clicks are still forwarded and tracked.
     */
    protected boolean mIsClick;
    /**
     * 是否回调关闭
     */
    protected boolean mIsClose;
    /**
     * 是否回调展示
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * 目标AdWorker
     */
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * SDK上层设置的广告位参数
     */
    protected AdWorkerParams params;
    /**
     * Source session id created in the constructor and shared by the statistics bean, AdInfo, the
     * reward extra data and ShowRecorder.
     */
    private String mSessionId;
    private long mRequestConfigTimeCost;
    /**
     * Configured eCPM scaled by 100000 for the UROI events; for example a thirdEcpm of 1.5 gives
     * 150000.0, and a missing value gives 0.
     */
    private Double mEcpmPrice;
    /**
     * Random UUID created per loader so that the request, fill, click and show UROI events of this
     * loader share one id.
     */
    private String mCsjCallbackId;
    private AdSource source;
    /**
     * Error-click rate passed to NativeInteractionView in renderNativeInteraction.
     */
    private int errorClickRate;
    /**
     * Countdown length passed to NativeInteractionView as its total countdown time.
     */
    private int maxCountDownTime;
    /**
     * 当前源在策略中的位置
     */
    private int mCurrentIndex;
    //轮询尝试的次数
    private int tryLoadCount = 0;
    /**
     * Bitmask of MODE_* flags; it starts at 0, and setIsCache and the pool setters change it.
     */
    private int mode = 0;
    private boolean isWriteLog;
    /**
     * Set from outside and reported as the impression order in show and show-failure statistics.
     */
    private int impressionOrder;
    /**
     * Set the first time show() runs for a loaded loader; later calls are delegated to the parent
     * group or fail with FAILED_AD_HAS_SHOW.
     */
    private boolean hasTransferShow;
    /**
     * 30 × 60000 ms = 1,800,000 ms by default; callers can replace it through setCacheExpireTime.
     */
    private long cacheExpireTime = 30 * TimeUnit.MINUTES.toMillis(1); //默认缓存过期时间是30分钟
    /**
     * 展示缓存时使用的AdWorker
     */
    private AdWorker showCacheAdWorker;
    /**
     * Incremented from outside; checkPushCache only reloads the code-share pool when it exceeds 1.
     */
    private int cacheQuoteCount;
    /**
     * Next loader in a singly linked chain; getSucceedLoader walks it recursively and destroy
     * cascades down it.
     */
    private AdLoader nextLoader;
    //前置loader
    private AdLoader preLoader;
    /**
     * Bound to the main looper so the timeout runnables run on the main thread whatever thread
     * calls load(); only timeout runnables are posted to it.
     */
    private final Handler timeOutHandler;
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Version info fetched from AdLoaderRegistry on first need and reused by both SDK version
     * getters.
     */
    private AdLoaderRegistry.VersionInfo mVersionInfo;
    /**
     * Style requested by show(Activity, int); -1 means none, and any value of 0 or more overrides
     * adStyle for that single show.
     */
    private int mSpecifyAdStyle = -1;
    private AdInfo mAdInfo;

    /**
     * Copies the config item into fields, wraps the listener, and builds the statistics bean and
     * AdInfo. configItem and source must be non-null. Because assertAdSourceType runs here, a
     * subclass's overridden getAdSourceType is called before that subclass's own fields are set,
     * so it must not depend on them. The constructor throws NullPointerException when the type
     * resolves to AdSourceType.OTHER.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.source = source;
        this.adType = configItem.getAdType();
        // Every SDK callback passes through the wrapper, so this loader can update its flags and
        // statistics before the caller's listener is reached.
        this.adListener = new AdListenerWrapper(adListener);
        this.application = AdCoreManager.getApplication();
        this.params = params;
        this.productADId = configItem.getAdProductID();

        this.sceneAdId = sceneAdId;
        this.vAdPosId = configItem.getVAdPosId();
        this.adStyle = configItem.getAdStyle();

        this.errorClickRate = configItem.getErrorClickRate();
        this.maxCountDownTime = configItem.getScreenAdCountDown();
        this.positionId = configItem.getAdId();
        this.bestWaiting = configItem.getBestWaiting();
        this.positionType = configItem.getAdPositionType();
        this.recordShowCountKey = configItem.getRecordShowCountKey();

        //对应广告竞价方式
        this.property = configItem.getProperty();
        this.enablePutSharePool = configItem.isOpenShare();
        //聚合策略中会存在代码位ID1 代码位ID2
        String[] ids = getConfigAdIds(configItem.getAdId());
        portionId = ids[0];
        portionId2 = ids[1];

        this.mRequestConfigTimeCost = 0;

        this.mEcpmPrice = (configItem.getThirdEcpm() == null ? 0 : configItem.getThirdEcpm()) * 100000;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        // A missing configured eCPM becomes 0 and then falls back to the reveal eCPM; for example
        // a null thirdEcpm with a reveal of 12.0 gives 12.0.
        this.thirdEcpm = configItem.getThirdEcpm() == null ? 0D : configItem.getThirdEcpm();
        if (this.thirdEcpm == 0d) {
            this.thirdEcpm = configItem.getRevealEcpm();
        }
        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();

        // Created before assertAdSourceType, so the handler exists even if that check throws
        // partway through construction.
        this.timeOutHandler = new Handler(Looper.getMainLooper());
        assertAdSourceType();

        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId(productADId);
        bean.setAdPosId(sceneAdId);
        bean.setOpenShare(enablePutSharePool);
        bean.setAdPosDbId(configItem.getCpAdPosId());
        bean.setvAdPosId(configItem.getVAdPosId());
        bean.setvAdPosName(configItem.getVadPosName());
        bean.setAdPosName(configItem.getAdPosName());
        bean.setAdPositionType(configItem.getAdPositionType());
        bean.setAdPositionTypeName(configItem.getAdPositionTypeName());
        bean.setSourceId(source.getSourceType());
        bean.setPlacementId(positionId);
        bean.setMediation(StringDecoder.decode("").toString());
        bean.setMediationId(sceneAdId);
        // A priority of 0 is reported with the fixed fallback string instead of "0".
        bean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        bean.setWeight(configItem.getWeightL());
        bean.setAdType(this.adType);
        // A non-positive style is reported as an empty string.
        bean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        bean.setAdMode(StringDecoder.decode(
                TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        bean.setAdEcpm(configItem.getThirdEcpm() == null ? 0 : configItem.getThirdEcpm());
        // In bidding or multilevel mode the reveal eCPM is reported as 0, the same value
        // setCurADSourceEcpmPrice writes once a runtime price arrives.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            bean.setAdEcpmReveal(0D);
        } else {
            bean.setAdEcpmReveal(thirdEcpm);
        }
        bean.setStgType(StringDecoder.decode(""));
        bean.setStgId(configItem.getStgId());
        bean.setStgName(configItem.getStgName());
        bean.setCrowdId(configItem.getCrowdId());
        bean.setAdModule(configItem.getModuleId());
        bean.setAdModuleName(configItem.getModuleName());
        bean.setAdStyleName(configItem.getAdTypeName());
        bean.setAdSdkVersionCode(getThridPartAdSdkVc());
        bean.setAdSdkVersionName(getThridPartAdSdkVn());
        bean.setEcpmLimit(configItem.getEcpmLimit());
        bean.setShowLimit(configItem.getMaxShowCount());
        // 透传统计参数
        if (params != null) {
            // Without params the bean carries no pass-through event data.
            bean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // A new id per loader, so two loaders for the same position never share statistics
        // sessions.
        mSessionId = AdStatisticsReporter.newSessionId();
        bean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = bean;
        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setThirdEcpm(thirdEcpm);
        mAdInfo.setStgId(configItem.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);

        mutedConfig = configItem.getMuted();
    }

    /**
     * 获取广告主信息
     */
    protected Object getAdvertisersInformation() throws Throwable {
        // Default returns null; subclasses may override it and may throw.
        return null;
    }

    /**
     * Hook called from onAdLoaded before the creative info is merged into statistics; empty by
     * default.
     */
    protected void setAdvertisersEvent() {

    }

    /**
     * Default false; subclasses that can compute eCPM override it.
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    /**
     * Stored only; no other code in this class reads it.
     */
    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        mRequestConfigTimeCost = requestConfigTimeCost;
    }

    public String getSceneAdId() {
        return this.sceneAdId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getRecordShowCountKey() {
        return this.recordShowCountKey;
    }

    /**
     * 优先级S
     *
     * @return
     */
    public int getPriorityS() {
        return priorityS;
    }

    /**
     * 权重L
     *
     * @return
     */
    public int getWeightL() {
        return weightL;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    /**
     * Returns the weight, not the strategy position stored by setCurrentIndex.
     */
    public int getIndex() {
        return this.getWeightL();
    }

    /**
     * Splits the configured id on a fixed separator and returns the parts only when there are at
     * least two, which may be more than two; otherwise returns the id itself and an empty string,
     * so a null or empty id gives {adId, ""}.
     */
    protected String[] getConfigAdIds(String adId) {
        if (!TextUtils.isEmpty(adId) && adId.contains(StringDecoder.decode(""))) {
            String[] adIds = adId.split(StringDecoder.decode(""));
            if (adIds.length > 1) {
                return adIds;
            }
        }
        return new String[]{adId, ""};
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * True only for rewarded and full-screen video; the wrapper uses it to decide whether finish
     * and show events get video statistics.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO
                || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * Refreshes the runtime eCPM, source type and app package name on every call, then returns the
     * same AdInfo instance each time, so callers see later changes.
     */
    public AdInfo getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setThirdEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean bean = getStatisticsAdBean();
        mAdInfo.setAdAppPackageName(bean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * 竞价或多层级模式取当前广告源的ecpm，否则取下发的ecpm
     */
    public double getEcpmByProperty() {
        double ecpmResult = 0D;
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            if (curADSourceEcpmPrice != null) {
                ecpmResult = curADSourceEcpmPrice;
            }
        } else {
            if (this.thirdEcpm != null) {
                ecpmResult = this.thirdEcpm;
            }
        }
        return ecpmResult;
    }

    /**
     * 优先取当前广告源的ecpm，否则取下发的ecpm
     *
     * @return ecpm
     */
    public double getEcpm() {
        double ecpmResult = 0D;
        if (curADSourceEcpmPrice == null) {
            if (this.thirdEcpm != null) {
                ecpmResult = this.thirdEcpm;
            }
        } else {
            ecpmResult = curADSourceEcpmPrice;
        }
        return ecpmResult;
    }

    /**
     * 透传的统计字段
     */
    protected Map<String, Object> getTransparentStatistics() {
        // Builds a new map on each call. The eCPM entry is left out when both prices are null, and
        // the type entry is left out when the resolver returns null.
        Map<String, Object> transparentStatistics = new HashMap<>();
        //广告SDK版本
        transparentStatistics.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        //广告SDK版本code
        transparentStatistics.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        //策略中广告源的排序
        transparentStatistics.put(StringDecoder.decode(""), mCurrentIndex + 1);
        //广告eCPM
        if (curADSourceEcpmPrice != null) {
            transparentStatistics.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            transparentStatistics.put(StringDecoder.decode(""), thirdEcpm);
        }
        //统计sessionId
        transparentStatistics.put(StringDecoder.decode(""), mSessionId);
        transparentStatistics.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceTypeSafe = getAdSourceTypeSafe();
        if (adSourceTypeSafe != null) {
            //用于透传
            transparentStatistics.put(StringDecoder.decode(""), adSourceTypeSafe.getType());
        }
        return transparentStatistics;
    }

    /**
     * 返回给ssp，业务方用于激励验证的额外信息
     */
    protected String makeRewardCallbackExtraData() {
        // Extra data for reward verification: when the app supplies a RewardParamCreator that
        // returns a non-empty string, that string is used unchanged; otherwise a JSON object of
        // device ids, eCPM, position and session ids is built.
        RewardParamCreator paramCreator = AdCoreManager.getSceneParams().getExtraRewardParamCreator();
        if (paramCreator != null) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), source.getSourceType());
            params.put(StringDecoder.decode(""), sceneAdId);
            params.put(StringDecoder.decode(""), positionId);
            params.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            params.put(StringDecoder.decode(""), mSessionId);

            String extraData = paramCreator.createParam(params);
            if (!TextUtils.isEmpty(extraData)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + extraData;
                return extraData;
            }
        }
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            jsonData.put(StringDecoder.decode(""), AdCoreManager.getMdidInfo().getCdid());
            jsonData.put(StringDecoder.decode(""), getEcpm());
            jsonData.put(StringDecoder.decode(""), positionId);
            jsonData.put(StringDecoder.decode(""), positionType);
            jsonData.put(StringDecoder.decode(""), mSessionId);
            jsonData.put(StringDecoder.decode(""),
                    mStatisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
            // If any JSON put fails, a fixed string is returned instead of partial JSON.
            return StringDecoder.decode("");
        }
        return jsonData.toString();
    }

    /**
     * 返回给ssp，业务方用于激励验证的用户ID
     */
    protected String makeRewardCallbackUserid() {
        // Formats the product id and the Android id into the user id through a fixed pattern.
        return String.format(StringDecoder.decode(""), AdCoreManager.getProductId(),
                Machine.getAndroidId(application));
    }

    /**
     * Initializes the source once with double-checked locking: the lock is the String object
     * returned by getSourceType, and the second isReady check stops a thread that waited on the
     * lock from initializing again.
     */
    private void checkAndInit() {
        // Uses the application context of the stored context, or the core application when toCache
        // or destroy has cleared it.
        Context context = this.context != null ? this.context.getApplicationContext() : AdCoreManager.getApplication();

        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    String message = source.getSourceType() + StringDecoder.decode("");
                    source.init(context, AdCoreManager.getSceneParams());

                    StringDecoder.decode("");
                    message = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * 获取广告类型，子类未提供时由解析器推断
     */
    private AdSourceType getAdSourceTypeSafe() {
        // Subclasses that return null from getAdSourceType fall back to AdSourceTypeResolver, so
        // callers may still receive null if the resolver returns it.
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolve(AdLoader.this);
        }
        return adSourceType;
    }

    /**
     * Throws NullPointerException when the resolved type is AdSourceType.OTHER; a null result
     * passes.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolve(AdLoader.this);
        }
        if (adSourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Subclass starts the SDK request here, after checkAndInit; the outcome must come back through
     * the wrapper callbacks or loadNext, or else the timeout fires.
     */
    protected abstract void loadAfterInit();

    /**
     * Subclass shows the loaded ad; show() calls it between preDoShow and postDoShow, and only
     * once per loader.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Default false; subclasses report their own shown state.
     */
    public boolean isShow() {
        return false;
    }

    /**
     * Default null, which makes every caller consult AdSourceTypeResolver.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * Reports the fill with status 200 and sends the ad_fill UROI event; it does nothing when the
     * source is null.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            StatisticsAdBean bean = mStatisticsAdBean;
            //广告填充埋点
            AdStatisticsReporter.reportSourceRequest(bean, 200, "");

            StatisticsManager.getInstance(application).trackUroiAdEvent(
                    mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill,
                    getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    /**
     * Reads getSource() before the overload's null check, so this form needs a non-null source.
     */
    protected void doAdClickStatistics(SceneAdRequest request) {
        doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    /**
     * 点击统计上报
     */
    protected void doAdClickStatistics(SceneAdRequest request, String sceneId, String source_type) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).requestAd(request, source_type, sceneId,
                        adStyle, getExtraStatistics(), getTransparentStatistics());

                if (mTargetWorker != null) {
                    //广告点击上报
                    StatisticsAdBean bean = getStatisticsAdBean();
                    // Request count and type are looked up by the external sessionId, not by
                    // mSessionId.
                    bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                    bean.setUnitRequestType(mTargetWorker.getRequestType(sessionId));
                    AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
                }
                StatisticsManager.getInstance(application).trackUroiAdEvent(
                        mCsjCallbackId,
                        positionId,
                        UROIAdEnum.Operate.ad_click,
                        getSource().getSourceType(),
                        mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the click form, this one dereferences getSource() before the overload's null check.
     */
    protected void doAdShowStatistics(SceneAdRequest request) {
        doAdShowStatistics(request, positionId, getSource().getSourceType());

    }

    /**
     * 展示统计上报
     */
    protected void doAdShowStatistics(SceneAdRequest request, String sceneId, String source_type) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportAdRequest(request, source_type, sceneId,
                        adStyle, getExtraStatistics(), getTransparentStatistics());
                //展示归因信息
                if (mTargetWorker != null) {
                    // The impression type depends on whether the target worker was transferred;
                    // both branches decode fixed strings.
                    String type = StringDecoder.decode(mTargetWorker.isTransferred() ? "" : "");
                    int order = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(type);
                    mStatisticsAdBean.setImpressionOrder(order);
                    //广告展示上报
                    AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 200, "");
                }
                StatisticsManager.getInstance(application).trackUroiAdEvent(
                        mCsjCallbackId,
                        positionId,
                        UROIAdEnum.Operate.ad_show,
                        getSource().getSourceType(),
                        mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);

                if (AdCoreManager.hasPendingLogin()) {
                    AdCoreManager.getDeviceActivator();
                    StatisticsManager.getInstance(application);
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an interaction view whose callbacks forward close, show and video finish to
     * adListener; on close the dialog is dismissed before the listener is told. Without an
     * activity the view is initialized but no dialog is created or shown.
     */
    protected void renderNativeInteraction(final Activity activity) {
        NativeInteractionView rootView = new NativeInteractionView(application, adStyle, params,
                nativeAdData, new AdListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                IInteractionAdRender render2 = AdLoader.this.wrapperRender(render);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return render2;
            }
        };

        //设置误点率
        rootView.setErrorClickRate(errorClickRate);
        //设置倒计时总时长
        rootView.setTotalCountdownTime(maxCountDownTime);
        rootView.initView();

        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(rootView);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Renders a native ad into params' banner container. It returns silently when params or the
     * container is null, tries the custom render factory first, and falls back to
     * NativeAdLayFactory; a null activity means the application is used as the context.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }
        ContextWrapper contextWrapper = activity;
        if (activity == null) {
            contextWrapper = application;
        }
        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }
        INativeAdRender nativeAdRender = null;

        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory()
                    .getNativeAdRender(adStyle, contextWrapper, bannerContainer, nativeAdData);
        }

        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, contextWrapper, bannerContainer, nativeAdData);
        }

        INativeAdRender render = wrapperRender(nativeAdRender);
        render.setEnableDownloadGuide(enableNativeDownloadGuide());
        //设置是否包裹高度
        render.setWrapHeight(isWrapHeight());
        //设置是否显示跑马灯
        render.setDisplayMarquee(params.isDisPlayMarquee());

        //与父容器同宽
        int parentWidth = bannerContainer.getWidth();
        ViewGroup adContainer = render.getAdContainer();
        ViewGroup bannerContainer2 = render.getBannerContainer();
        if (parentWidth > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(parentWidth);
            bannerContainer2.setLeft(0);
            bannerContainer2.setRight(parentWidth);
        }
        //将广告控件加入父容器
        if (adContainer.getParent() != null) {
            String message = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String message2 = adContainer + StringDecoder.decode("");
                ViewGroup viewGroup = (ViewGroup) adContainer.getParent();
                viewGroup.removeView(adContainer);
            }

        }
        bannerContainer.addView(adContainer);
        //绑定广告数据
        render.setNativeDate(nativeAdData);
        render.setDisplayMarquee(params.isDisPlayMarquee());
        ViewGroup view1 = render.getAdContainer();
        view1.setClickable(true);
        // When the ad view is removed from the banner container, the creative's views are
        // unregistered; the lambda reads nativeAdData at removal time.
        ChildRemovalWatcher.watchChildRemoval(bannerContainer, adContainer, () -> {
            nativeAdData.unRegisterView();
        });
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Reports a show failure at most once and not after a timeout, and only when a target worker
     * and source exist. A message with a code part becomes a numeric code plus its last separated
     * part as the reason; if parsing fails the code stays FAILED_DEFAULT (-500).
     */
    protected void showFailStat(String message) {

        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;

        AdWorker adWorker = mTargetWorker;
        if (adWorker != null && getSource() != null) {
            int statCode = FAILED_DEFAULT;
            if (!TextUtils.isEmpty(message)) {
                boolean startsWith = message.startsWith(StringDecoder.decode(""));
                if (startsWith || message.indexOf(StringDecoder.decode("")) > 0) {
                    String[] temp = message.split(StringDecoder.decode(""));
                    try {
                        // When the prefix form matches, the code is the prefix joined to the
                        // second token; otherwise it is the first token. A parse failure is
                        // ignored and keeps -500.
                        statCode = startsWith ? Integer.valueOf(StringDecoder.decode("") + temp[1]) : Integer.valueOf(temp[0]);
                    } catch (Exception e) {

                    }
                    message = temp.length > 1 ? temp[temp.length - 1] : "";
                }
            } else {
                message = "";
            }
            String upload = StringDecoder.decode(adWorker.isTransferred() ? "" : "");
            int order = getImpressionOrder();
            mStatisticsAdBean.setImpressionType(upload);
            mStatisticsAdBean.setImpressionOrder(order);

            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, statCode, message);
        }
    }

    /**
     * Reports a load failure once per loader, never after a timeout. It parses the code the same
     * way as showFailStat, corrects the position fields through fillRealStatistics, stamps the
     * finish time, and dispatches the failure to EventDispatcher under sessionId.
     */
    protected void loadFailStat(final String message) {

        // Reads getSource() before the null check below, so a null source fails here.
        String message2 = getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + message;

        if (!isTimeOut && !hasCallLoadFailStat) {
            hasCallLoadFailStat = true;

            if (getSource() != null) {
                int statCode = FAILED_DEFAULT;
                String reason = message;
                if (!TextUtils.isEmpty(reason)) {
                    boolean startsWith = reason.startsWith(StringDecoder.decode(""));
                    if (startsWith || reason.indexOf(StringDecoder.decode("")) > 0) {
                        String[] temp = reason.split(StringDecoder.decode(""));
                        try {
                            statCode = startsWith ? Integer.valueOf(StringDecoder.decode("") + temp[1]) : Integer.valueOf(temp[0]);
                        } catch (Exception e) {

                        }
                        reason = temp.length > 1 ? temp[temp.length - 1] : "";
                    }
                } else {
                    reason = "";
                }
                fillRealStatistics();
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, statCode, reason);

                EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, getSource().getSourceType(), statCode, reason);
            }
        }
    }

    /**
     * Joins the code and message with the same separator the parser splits on; for example code
     * 40020 with a text yields statCode 40020 and that text as the reason.
     */
    protected void loadFailStat(int code, String message) {
        loadFailStat(code + StringDecoder.decode("") + message);
    }

    /**
     * True only when the subclass allows the full download guide, the creative names a package,
     * and that package is not installed.
     */
    protected boolean enableNativeDownloadGuide() {
        boolean can = canShowFullDownloadGuide();
        if (can && nativeAdData != null && !TextUtils.isEmpty(nativeAdData.getPackageName())) {
            boolean isInstall = AppUtils.isAppInstall(application, nativeAdData.getPackageName());
            return !isInstall;
        }
        return false;
    }

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Takes one of three paths. A cached loader, or one that has already tried ERROR_THRESHOLD
     * times, reports failure at once. Otherwise the timeout is armed, EventDispatcher may veto the
     * request, and the source is initialized and asked to load. In both early paths loadNext runs
     * before loadFailStat.
     */
    public void load() {

        String message = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            //设置超时
            timeOutHandler.postDelayed(() -> {
                EventDispatcher.getInstance().dispatchEvent(sessionId, positionId, source.getSourceType(),
                        FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                isTimeOut = true;
            }, bestWaiting);
            long startTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setStartRequestTime(startTime);

            // Passes whether the loader bids (bidding or multilevel) and whether the configured
            // eCPM is 0; any non-zero result skips the request.
            int code = EventDispatcher.getInstance().handleEvent(
                    positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(),
                    property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE,
                    mStatisticsAdBean.getAdEcpm() == 0);
            if (code != 0) {
                long finishRequestTime = SystemClock.uptimeMillis();
                mStatisticsAdBean.setFinishRequestTime(finishRequestTime);
                AdStatisticsReporter.reportAdRequestWithCount(mStatisticsAdBean, code);
                // loadNext also clears the timeout just armed, so a vetoed request does not later
                // time out as well.
                loadNext();
                return;
            }

            // The source must be initialized before the subclass request starts.
            checkAndInit();
            loadAfterInit();
            //记录上报状态
            EventDispatcher.getInstance().dispatchReport(sessionId, positionId, source.getSourceType());
            if (source != null) {
                StatisticsManager.getInstance(application).trackUroiAdEvent(
                        mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request,
                        source.getSourceType(), mEcpmPrice, null);
            }
            // Counted only after a request was really started; the veto and cache paths leave the
            // count unchanged.
            tryLoadCount = tryLoadCount + 1;
        }
    }

    /**
     * Clears any pending timeout and arms a new one of bestWaiting ms; unlike load(), its runnable
     * sends no EventDispatcher timeout event.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    /**
     * Ends a failed request once: it does nothing after a timeout or a second call, flips the S2S
     * bidding bits to no-ad, clears the timeout and tells the parent group through postLoadFailed.
     * It does not load nextLoader itself.
     */
    protected void loadNext() {
        if (isTimeOut) {
            return;
        }
        if (!hadCallLoadNext) {
            hadCallLoadNext = true;
        } else {
            return;
        }

        mHasLoadResult = true;

        if (isBiddingMode()) {
            if (isBiddingModeS2s()) {

                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                biddingS2sHadLoadGetNoAD = true;

                biddingS2sHadLoadGetNoAD();
            }
        }
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            parentAdLoaderStratifyGroup.postLoadFailed(this);
        }

    }

    /**
     * Hook run by loadNext when an S2S bidding load ends without an ad; empty by default.
     */
    protected void biddingS2sHadLoadGetNoAD() {
        // S2S竞价加载无广告时回调
    }

    /**
     * A null token removes every callback and message of this handler, which only ever holds
     * timeout runnables.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the toast only in debug builds of the core and needs a non-null context.
     */
    protected void debugToast(String msg) {
        if (AdCoreManager.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected int getMaxCountDownTime() {
        return this.maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdSource getSource() {
        return this.source;
    }

    protected int getErrorClickRate() {
        return this.errorClickRate;
    }

    /**
     * Detaches the caller's listener and the creative's listener while keeping the wrapper, so
     * late SDK callbacks still update this loader but reach no caller.
     */
    public void disconnect() {
        if (adListener instanceof AdLoader.AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * Dismisses the dialog with errors ignored, clears the context, listeners and params, destroys
     * the rest of the chain recursively, and then unregisters from the lifecycle through
     * removeObserver.
     */
    public void destroy() {
        String message = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                String message2 = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }
        context = null;
        if (adListener instanceof AdLoader.AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        params = null;
        removeObserver();
    }

    /**
     * Returns the caller's listener held by the wrapper, or null when adListener is not a wrapper,
     * for example after toCache.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdLoader.AdListenerWrapper) {
            return ((AdLoader.AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    /**
     * Returns this loader or the first loaded loader after it in the chain; recursion depth equals
     * the chain length.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        }
        return null;
    }

    /**
     * Also accepts an S2S bidding loader that has a price and is not marked no-ad, even before its
     * ad has loaded.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        } else if (isBiddingMode() && isBiddingModeS2s()
                && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * Clears the given bits; for example mode 0x12 with removeMode(0x10) gives 0x02.
     */
    private void removeMode(int mode) {
        this.mode = this.mode & ~mode;
    }

    /**
     * Sets the given bits; for example mode 0x02 with addMode(0x10) gives 0x12.
     */
    private void addMode(int mode) {
        this.mode = this.mode | mode;
    }

    protected void addLoadMode(int mode) {
        this.loadingStatus |= mode;
    }

    protected void removeLoadMode(int mode) {
        this.loadingStatus &= ~mode;
    }

    /**
     * True only if every bit of the argument is set, so a combined mask requires all of its flags.
     */
    protected boolean hasLoadMode(int mode) {
        return (loadingStatus & mode) == mode;
    }

    /**
     * Same all-bits rule as hasLoadMode, applied to mode; for example mode 0x12 gives
     * hasMode(0x10) true and hasMode(0x18) false.
     */
    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    /**
     * Default true; isSupportPreLoad returns the same value.
     */
    public boolean isSupportCache() {
        return true;
    }

    /**
     * After this, isCache() is true and load() no longer starts a request.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * The high-eCPM and code-share pool flags exclude each other: setting one clears the other.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * 预加载需要做的判断
     *
     * @return
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * Adds the VAD flag without touching the others; toEntity and checkPushCache read it.
     */
    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void addCacheQuoteCount() {
        this.cacheQuoteCount++;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    /**
     * S2S竞价是否已拉取到广告
     *
     * @return
     */
    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * S2S竞价是否已返回价格
     *
     * @return
     */
    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * Strips the context, listeners, params and parent group so the loader can outlive the page
     * that loaded it, switches it to cache mode, and labels the strategy type by the target
     * worker's kind (cached, high-eCPM or transferred). toEntity must be called before it is shown
     * for another caller.
     */
    public AdLoader toCache() {

        this.context = null;

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdLoader.AdListenerWrapper) {
            ((AdListenerWrapper) this.adListener).sourceListener = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isCachedMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isHighEcpmRequest()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isTransferred()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }

        }
        return this;
    }

    /**
     * Always records location as the request session id. Only cached or VAD loaders are rebound:
     * they get the context, a fresh wrapper around the new listener (also set on the creative),
     * params and the showing worker. The parent group is not restored here.
     */
    public AdLoader toEntity(Context context, AdWorker parent,
                             AdWorkerParams params, String location, IAdListener2 adListener) {

        String message = StringDecoder.decode("") + location + StringDecoder.decode("") + sessionId;
        mStatisticsAdBean.setReqSessionId(location);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;

        AdLoader.AdListenerWrapper listenerWrapper = (AdListenerWrapper) (this.adListener = new AdListenerWrapper(adListener));

        if (nativeAdData != null) {
            nativeAdData.setAdListener(listenerWrapper);
        }
        this.params = params;
        this.showCacheAdWorker = parent;

        // For the high-eCPM pool, the statistics record which position showed the pooled ad.
        if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(parent.getPositionId());
        }
        return this;
    }

    /**
     * Points statistics at the position actually showing the ad: the worker from toEntity wins
     * over the target worker, and its params replace this.params. The fill type is 0 for the same
     * position, 1 for a matching virtual position and 2 otherwise in the code-share pool, 3 in the
     * high-eCPM pool, and otherwise 0 or 1 by whether the positions match.
     */
    private void fillRealStatistics() {
        AdWorker adWorker = getShowCacheAdWorker();
        String adId = null;
        String vadId = null;
        if (adWorker != null) {
            if (adWorker.getWorkerParams() != null) {
                this.params = adWorker.getWorkerParams();
                mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
            }
            vadId = adWorker.getVAdPosId();
            adId = adWorker.getPositionId();
            mStatisticsAdBean.setLoadMode(adWorker.getFlagBits());
        } else {
            AdWorker targetWorker = getTargetWorker();
            if (targetWorker != null) {
                vadId = targetWorker.getVAdPosId();
                adId = targetWorker.getPositionId();
                if (targetWorker.getWorkerParams() != null) {
                    this.params = targetWorker.getWorkerParams();
                    mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
                }
            }
        }
        String tag = StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId();

        String requestAdposId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(adId);
        // The ad position id is overwritten whether or not a config was found for adId.
        mStatisticsAdBean.setAdPosId(adId);
        if (positionConfigBean != null) {
            mStatisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());

            // Keeps the position that originally requested the ad.
            mStatisticsAdBean.setFillAdpos(requestAdposId);

            if (isAdCodeSharePoolCache()) {
                int fillType;
                if (sceneAdId.equals(adId)) {
                    fillType = 0;
                } else if (vAdPosId != null && vAdPosId.equals(vadId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                if (vAdPosId != null) {
                    if (sceneAdId.equals(adId)) {
                        mStatisticsAdBean.setFillType(0);
                    } else {
                        mStatisticsAdBean.setFillType(1);
                    }
                } else {
                    mStatisticsAdBean.setFillType(0);
                }
            }

        }

        // Runs last so the style correction uses the showing worker chosen above.
        fixCacheAdStyle();
    }

    /**
     * Only for loaders shown through a cache worker: it takes the style of the first ad config, or
     * else of the first bidding config, of the showing position and, when positive, replaces both
     * adStyle and the statistics style.
     */
    private void fixCacheAdStyle() {
        AdWorker adWorker = getShowCacheAdWorker();
        String adId = "";
        int properAdStyle = -1;
        if (adWorker != null) {
            adId = adWorker.getPositionId();
            PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(adId);
            if (positionConfigBean != null) {
                if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
                    properAdStyle = positionConfigBean.getAdConfig().get(0).getAdStyle();
                } else if (positionConfigBean.getBidConfigs() != null && positionConfigBean.getBidConfigs().size() > 0) {
                    properAdStyle = positionConfigBean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (properAdStyle > 0) {
            StringBuilder builder = new StringBuilder();
            String firstTips = StringDecoder.decode("");
            String divide = StringDecoder.decode("");
            String middle = StringDecoder.decode("");
            String middleDivide = StringDecoder.decode("");
            String end = StringDecoder.decode("");
            String tips = builder.append(firstTips).append(positionId).append(divide).append(sceneAdId)
                    .append(middle).append(adStyle).append(middleDivide).append(adId).append(end).append(properAdStyle).toString();

            mStatisticsAdBean.setAdStyle(String.valueOf(properAdStyle));
            adStyle = properAdStyle;
        }
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    /**
     * Hook called by the wrapper's onAdFailed before the caller is told; the base body only builds
     * a local string.
     */
    protected void onLoadAdFailed(String error) {

        String tag = AdLoader.class.getSimpleName() + StringDecoder.decode("") + productADId +
                StringDecoder.decode("") + sceneAdId +
                StringDecoder.decode("") + positionId +
                StringDecoder.decode("") + error;
    }

    /**
     * Set by the parent to record that it has already handled this loader's result.
     */
    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * True whenever subclasses have filled a native creative.
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * 竞价胜出时回调
     *
     * @param adLoader
     */
    protected void biddingECPMWin(AdLoader adLoader) {

        if (adLoader != null) {
            String data = StringDecoder.decode("") + this.getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + getEcpmByProperty()
                    + StringDecoder.decode("") + adLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + adLoader.getPositionId()
                    + StringDecoder.decode("") + adLoader.getEcpmByProperty();
        } else {
            String data = StringDecoder.decode("") + this.getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + getEcpmByProperty()
                    + StringDecoder.decode("");
        }
    }

    /**
     * 竞价失败时回调
     *
     * @param adLoader
     */
    protected void biddingECPMLoss(AdLoader adLoader) {
        String data = StringDecoder.decode("") + this.getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + getEcpmByProperty()
                + StringDecoder.decode("") + adLoader.getSource().getSourceType()
                + StringDecoder.decode("") + adLoader.getPositionId()
                + StringDecoder.decode("") + adLoader.getEcpmByProperty();
    }

    /**
     * Sets the price bit and lets an AdDispatcher parent process this loader right away, before
     * any ad has loaded.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof AdDispatcher) {
            ((AdDispatcher) group).processLoaderResult(this);
        }
    }

    public AdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * The group must be non-null because its unique key goes into AD_LOG_TAG.
     */
    public void setParentAdLoaderStratifyGroup(AdStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        this.AD_LOG_TAG = parentAdLoaderStratifyGroup.uniqueKey + StringDecoder.decode("") + source.getSourceType();
    }

    /**
     * Shows the status bits in binary; for example STATUS_NONE plus price received plus ad loaded
     * is 1 + 2 + 32 = 35, which gives "100011".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * First corrects statistics, then applies any requested style for this call only. A loaded,
     * not yet shown loader is shown once; in every other case a cached loader with a parent group
     * hands the show to that group, and anything else fails with FAILED_AD_HAS_SHOW. Here adStyle
     * names the parameter, so -1 is passed on when no style was given.
     */
    public void show(Activity activity, int adStyle) {
        this.mSpecifyAdStyle = adStyle;
        fillRealStatistics();
        int oldAdStyle = this.adStyle;
        //指定样式时临时覆盖
        if (mSpecifyAdStyle >= 0) {
            this.adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            if (hasTransferShow) {
                String message = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId +
                        StringDecoder.decode("") + positionId;
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showInActivity(activity, adStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Marked before doShow, so a nested show call during doShow takes the
                // already-shown path.
                hasTransferShow = true;
                String key = null;
                if (mTargetWorker != null) {
                    key = mTargetWorker.getCurrentPositionKey();
                    // Stores this loader under the worker's current position key in the pool that
                    // matches its mode; without a target worker the key stays null and nothing is
                    // stored.
                    if (isHighEcpmPoolCache()) {
                        PooledLoaderCache.getDefaultReporter().replaceLoader(key, this);
                    } else if (isAdCodeSharePoolCache()) {
                        PooledLoaderCache.getDefaultCache().putLoader(key, this);
                    } else {
                        PooledLoaderCache.getDefaultTracker().putLoader(key, this);
                    }

                    String message = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId +
                            StringDecoder.decode("") + positionId;
                    String pntTag = parentAdLoaderStratifyGroup != null ?
                            parentAdLoaderStratifyGroup.logTag + StringDecoder.decode("") + positionId : StringDecoder.decode("") + positionId;
                }
                preDoShow(activity);
                doShow(activity);
                if (this.params != null) {
                    // postDoShow receives the banner container and the position type, together
                    // with banner and feed as the source types it is given.
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Runs after the show so the pools can be refilled.
                checkPushCache(key);

            }
        } else {
            String message = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId +
                    StringDecoder.decode("") + positionId;
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showInActivity(activity, adStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(AdLoader.FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        // Restores the configured style so a style given to this call does not stick.
        this.adStyle = oldAdStyle;
    }

    /**
     * Does nothing when the listener was detached by toCache; IAdListener2 listeners receive the
     * ErrorInfo and others get the no-argument callback.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Refills after a show. The high-eCPM pool starts a fresh load for the key when it no longer
     * holds a loader. Otherwise, when the tracker has nothing for the worker's effective position,
     * the group is preloaded if that position is not cached. A code-share cache used more than
     * once with an unloaded pool, or a VAD request, preloads with config and returns. In all other
     * cases the worker is reported to PreLoadManager.
     */
    private void checkPushCache(String key) {

        if (isHighEcpmPoolCache()) {
            String message = StringDecoder.decode("") + portionId + StringDecoder.decode("");
            if (!PooledLoaderCache.getDefaultReporter().hasLoader(key)) {
                String message2 = StringDecoder.decode("") + portionId + StringDecoder.decode("") + key
                        + StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadAdForPositionFresh(key);
            }
        } else {
            AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
            if (worker != null) {
                AdLoader loader = PooledLoaderCache.getDefaultTracker().getLoader(worker.getEffectivePositionId());
                String msg = StringDecoder.decode("") + (loader != null);

                if (loader == null) {
                    if (!PooledLoaderCache.getDefaultCache().isLoaderCached(worker.getEffectivePositionId(),
                            worker.getAdPositionTypeString())) {
                        PreLoadManager.getInstance().preload(parentAdLoaderStratifyGroup);
                    }

                    if (isAdCodeSharePoolCache()) {
                        if (!PooledLoaderCache.getDefaultCache().isLoaded(worker.getAdPositionTypeString())
                                && isCache() && cacheQuoteCount > 1) {
                            String message = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                            if (getTargetWorker() != null) {
                                PreLoadManager.getInstance().preloadWithConfig(getTargetWorker().getStratifyLoader(), false);
                            } else {
                                PreLoadManager.getInstance().preloadWithConfig(parentAdLoaderStratifyGroup, false);
                            }
                            return;
                        }
                    } else if (isVADPosIdRequest()) {
                        String message = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                        PreLoadManager.getInstance().preloadWithConfig(parentAdLoaderStratifyGroup, false);
                        return;
                    }
                }
            }

            if (worker != null) {
                PreLoadManager.getInstance().reportCachedLoader(worker);
            }

        }
    }

    /**
     * Sends the event name together with the transparent statistics; it needs a source, and errors
     * are printed and swallowed.
     */
    private void doVideoAdStatistics(String eventType) {
        if (getSource() != null) {
            try {
                Map<String, Object> video = new HashMap<>();
                video.put(StringDecoder.decode(""), eventType);
                Map<String, Object> transparentStatistics = getTransparentStatistics();
                if (transparentStatistics != null) {
                    video.putAll(transparentStatistics);
                }
                StatisticsManager.getInstance(application).reportAdInfo(sceneAdId,
                        getSource().getSourceType(), positionId, adStyle, video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies advertiser, title, description, icon and the first image URL into statistics; without
     * a creative it does nothing.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> adImages = nativeAdData.getImageUrlList();
        if (adImages != null && adImages.size() > 0) {
            mStatisticsAdBean.setAdImage(adImages.get(0));
        }
    }

    /**
     * Always includes one fixed entry; the app flag and title are added only when a creative
     * exists.
     */
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> data = new HashMap<>();
        if (nativeAdData != null) {
            data.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            data.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }

        data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return data;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * The worker must be non-null. The strategy type is chosen as cached, high-eCPM or default,
     * the worker's flag bits become the load mode, and whether the worker already holds a cached
     * state for requestAdCode is recorded.
     */
    public void setTargetWorker(AdWorker worker, String requestAdCode) {
        mTargetWorker = worker;

        if (mTargetWorker.isCachedMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isHighEcpmRequest()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setLoadMode(mTargetWorker.getFlagBits());
        boolean hasCachedMode = mTargetWorker.hasCachedState(requestAdCode);
        mStatisticsAdBean.setSourceRequestUpload(hasCachedMode);
    }

    /**
     * Tries the source's version name first, then registry info fetched once and reused, then a
     * fixed fallback string. It is called from the constructor, so source must already be set.
     */
    protected String getThridPartAdSdkVn() {
        String version = source.getVersionName();
        if (!TextUtils.isEmpty(version)) { // source中获取
            return version;
        }
        if (mVersionInfo == null) {// 版本信息中获取
            mVersionInfo = AdLoaderRegistry.getVersionInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionName();
        }
        return StringDecoder.decode("");
    }

    /**
     * A positive code from the source wins; otherwise the registry info is used, and 0 when none
     * is found.
     */
    protected int getThridPartAdSdkVc() {
        int code = source.getVersionCode();
        if (code > 0) {
            return code;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdLoaderRegistry.getVersionInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getVersionCode();
        }
        return 0;
    }

    /**
     * positionConfig must be non-null; its limits and cache flag are written into the statistics
     * bean.
     */
    public void setLimitConfig(PositionConfigBean positionConfig) {
        AdStatisticsReporter.applyPositionLimit(mStatisticsAdBean, positionConfig);
        mStatisticsAdBean.setUseLocalStg(positionConfig.isCache());
    }

    /**
     * Hook for subclasses to decorate the interaction renderer; it returns the input unchanged by
     * default.
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * Hook for subclasses to decorate the native renderer; renderNativeView uses its result, so it
     * must not return null.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    /**
     * A non-null price also replaces the statistics eCPM and zeroes the reveal value; null clears
     * only the runtime price and leaves the statistics as they were.
     */
    protected void setCurADSourceEcpmPrice(Double ecpm) {
        this.curADSourceEcpmPrice = ecpm;
        if (mStatisticsAdBean != null && ecpm != null) {
            mStatisticsAdBean.setAdEcpm(ecpm);
            mStatisticsAdBean.setAdEcpmReveal(0D);
        }
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    /**
     * Decides whether onAdShowed records the show count under recordShowCountKey.
     */
    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    /**
     * Sits between the SDK and the caller's listener: each callback updates this loader's flags
     * and statistics first and then forwards to sourceListener, which disconnect, destroy and
     * toCache set to null so that late callbacks reach no caller.
     */
    private class AdListenerWrapper implements IAdListenerProxy {

        IAdListener sourceListener;

        AdListenerWrapper(IAdListener adListener) {
            this.sourceListener = adListener;
        }

        @Override
        public IAdListener getSourceListener() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sourceListener;
        }

        @Override
        public void onAdLoaded() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (isTimeOut) {
                for (int i = 0; i < 10; i++) ;
                return;
            }

            EventDispatcher.getInstance().dispatchEvent(sessionId, positionId,
                    getSource().getSourceType(), 200, "");

            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();

            long finishRequestTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishRequestTime);

            doAdLoadStatistics();

            String tag2 = AdLoader.this.AD_LOG_TAG;
            String message2 = AdLoader.this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId +
                    StringDecoder.decode("") + positionId + StringDecoder.decode("") + adLoadedTakeTime;
            boolean iswrite = isWriteLog;

            if (isBiddingMode()) {
                if (isBiddingModeS2s()) {
                    addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                    removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
                }
            }

            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.postLoadSucceed(AdLoader.this);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdFailed(String error) {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") + error;

            if (isTimeOut) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(error);
            if (sourceListener != null) {
                sourceListener.onAdFailed(error);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdClicked() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }
            if (!mIsClick) {
                // 记录当前时间
                InstallTimeStore.saveCurrentTime(AdCoreManager.getApplication());

                String packageName = mStatisticsAdBean.getAdAppPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    // Uses the utilcode AppUtils check; an already installed package marks the
                    // click record as installed.
                    if (com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName)) {
                        mStatisticsAdBean.setInstall(true);
                    }
                }

                doAdClickStatistics(mSceneAdRequest);
            }
            InstallTracker.getInstance().track(AdClickRecord.create(mStatisticsAdBean));

            mIsClick = true;

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onAdClosed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            mIsClose = true;
            if (mTargetWorker != null) {
                //广告关闭上报
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getRequestType(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
            removeObserver();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onStimulateSuccess() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (mTargetWorker != null) {
                //广告激励上报
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardVerify(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") + errorInfo.toString();
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");
            if (mTargetWorker != null) {
                //广告激励上报
                StatisticsAdBean bean = getStatisticsAdBean();
                bean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                bean.setUnitRequestType(mTargetWorker.getRequestType(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdExtraReward(emptyBean);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onVideoFinish() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }

            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onRewardFinish() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onSkippedVideo() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) ;
        }

        @Override
        public void onAdShowed() {
            String tag = AdLoader.this.AD_LOG_TAG;
            String message = AdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("");

            if (mIsNotifyShowEvent) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            ShowCountManager.getInstance().recordShow(AdLoader.this);
            // 广告展示成功事件
            mStatisticsAdBean.setTodayImpTimes(ShowCountManager.getInstance().getTodayCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(ShowCountManager.getInstance().getTotalCount(positionType));
            AdLoaderDispatcher.getInstance().dispatchLoad(AdLoader.this);

            if (needRecordShowCount) {
                // Only loaders flagged by setNeedRecordShowCount add to the keyed show count; the
                // others only build local strings.
                ShowCountManager.getInstance().recordShowCount(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                String message2 = StringDecoder.decode("") + recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            long startShowTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setStartShowTime(startShowTime);
            ShowRecorder.getInstance().record(mSessionId, mStatisticsAdBean);

            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
