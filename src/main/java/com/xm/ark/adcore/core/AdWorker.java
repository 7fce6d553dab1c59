/*
 * Drives one ad position from request to display. Each public load entry clears the mode bits in
 * stateFlags, sets its own and calls doLoad, which checks initialisation, the destroyed state and
 * a global close list, then tries shortcuts through AdWorkerRegistry, the shared loader pools or a
 * pending loader. Otherwise position config is fetched, and the nested RequestCallback repeats
 * those checks, reports config statistics and builds the layered loader group held in
 * stratifyLoader, which showing, readiness and statistics all read. Per-session records sit in
 * positionStates, and the listener wrapper from setListener ends the pending timeout on load or
 * failure.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.AdPositionListener;
import com.xm.ark.adcore.ad.loader.AdDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoadRequest;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.CacheStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdEventBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdRecord;
import com.xm.ark.adcore.core.bean.DataBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfigCache;
import unnamed.AdPoolProvider;
import unnamed.AdStatisticsReporter;
import unnamed.PooledLoaderCache;

/**
 * 广告核心工作类
 */
public class AdWorker {

    @Deprecated
    public static final String DEFAULT_TAG = StringDecoder.decode("");
    /**
     * Mode bits held in stateFlags. Every load entry clears the set before adding its bit, so
     * usually one mode is active. loadPushCacheSafe is the exception: it sets both FLAG_RETRY_LOAD
     * and FLAG_IS_HIGH_ECPM_PRE_CACHE, giving stateFlags 0x82.
     */
    private static final int FLAG_PRELOAD = 0x1;
    private static final int FLAG_RETRY_LOAD = 0x2;
    private static final int FLAG_READ_CACHE = 0x4;
    private static final int FLAG_FORCE_STRATIFY_LOAD = 0x8;
    private static final int FLAG_BACKGROUND = 0x10;
    private static final int FLAG_PRE_CACHE = 0x20;
    private static final int FLAG_IS_HIGH_ECPM = 0x40;
    private static final int FLAG_IS_HIGH_ECPM_PRE_CACHE = 0x80;
    /**
     * Per-session statistics records keyed by the session id created for each load.
     * getPositionState creates an entry on first access, so a lookup by tag through it always
     * yields a record.
     */
    private final Map<String, StatisticsAdRecord> positionStates = new ConcurrentHashMap<>();
    private final Handler mainHandler;
    /**
     * True from the moment a preload passes its compare-and-set in doLoad until forceStop or
     * unregisterWorker clears it; shouldReportShowFailure exposes it.
     */
    private final AtomicBoolean loadInProgress;
    /**
     * Key under which this worker's loaders are taken from and returned to the shared pools. It is
     * set to whichever key chooseCachedLoader used, or to the position type or effective position
     * id once config arrives.
     */
    protected String poolKey;
    private AdPoolProvider statsHolder;
    private AdStratifyGroup stratifyLoader;
    private AdLoader pendingLoader;
    private AdWorkerParams workerParams;
    private AdListenerWrapper adListener;
    /**
     * Set by forceStop when a load ends and cleared in RequestCallback.onSuccess before the group
     * starts; unregisterWorker unregisters only while it is false. It is separate from closed,
     * which destroy sets and isDestroyed reads.
     */
    private boolean destroyed;
    private DataBean cacheInfo;
    private int stateFlags = 0;
    private StringBuilder logBuilder;
    private Context context;
    private String vAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private String positionId;
    private String requestTag;
    /**
     * Set when the listener reports a close; it suppresses the debug toast in loadConfig and is
     * reset there.
     */
    private boolean adClosed;
    private final AtomicBoolean closed = new AtomicBoolean();
    private long requestStartTime;

    /**
     * Extra listeners given to the AdListenerWrapper built in setListener; addListener appends to
     * this list.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Show-lifecycle event bean: trackMPrepare gives it a session id, trackMGet records the fill,
     * and the wrapper's show callbacks report its timing only once that session id exists.
     */
    private final AdEventBean statsBean;
    /**
     * Set by setHighEcpmConfig. configTime becomes the session's config start, and finishTime is
     * the reported finish time for high-ECPM requests.
     */
    private long configTime;
    private long finishTime;
    /**
     * Set by bindTargetLoader on both this worker and the worker that first loaded the adopted
     * loader; read through isTransferred.
     */
    private boolean loaderTransferred;
    private SceneAdRequest request;
    /**
     * Non-null only when AdConfigManager maps the request's product id to a position id; it is
     * passed to PositionConfigManager with each config fetch.
     */
    private final String productId;

    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    /**
     * Returns the non-null loader with the larger ECPM and keeps left on a tie. For example, left
     * 5.0 and right 5.0 returns left, a null left returns right, and two nulls return null. Calls
     * are nested in chooseCachedLoader so that earlier pools win ties.
     */
    private AdLoader pickHigherEcpm(AdLoader left, AdLoader right) {
        if (right != null) {
            if (left == null) {
                return right;
            }

            if (left.getEcpm() >= right.getEcpm()) {
                return left;
            } else {
                return right;
            }
        }
        return left;
    }

    /**
     * Does nothing once destroy has run or before any group exists; showWithParams runs it on the
     * UI thread.
     */
    private void doShow(Activity activity, int width) {
        if (!isDestroyed()) {
            if (stratifyLoader != null) {
                stratifyLoader.showInActivity(activity, width);
            }
        }
    }

    /**
     * Runs from the timeout scheduled in RequestCallback.onSuccess. It clears loadInProgress, and
     * it removes the worker from AdWorkerRegistry only if forceStop has not marked the load as
     * ended.
     */
    private void unregisterWorker() {
        this.loadInProgress.compareAndSet(true, false);
        if (!this.destroyed) {
            AdWorkerRegistry.getInstance().unregister(this);
        }
    }

    /**
     * Classifies the layered request by walking from the current group up its parent chain. A
     * group with fewer than two loaders counts as the first kind and any other group as the
     * second, and the walk stops once both kinds have been seen. One of four labels is then stored
     * as the session record's ad id, chosen by whether a group of two or more exists and whether
     * the top group is an AdDispatcher. getRequestType returns this label, and reportStatistics
     * sends it as the unit request type.
     */
    private void reportFillStatus(final String logId) {
        boolean hasEcpmReq = false;
        boolean hasNormalReq = false;
        AdStratifyGroup group = stratifyLoader;
        boolean isTracked = stratifyLoader instanceof AdDispatcher ? true : false;
        while (group != null) {
            if (group.getLoaderCount() < 2) {
                if (!hasEcpmReq) {
                    hasEcpmReq = true;
                }
            } else {
                if (!hasNormalReq) {
                    hasNormalReq = true;
                }
            }
            if (hasEcpmReq && hasNormalReq) {
                break;
            }
            group = group.getParentGroup();
        }
        String filledValue = hasNormalReq ? (isTracked ? StringDecoder.decode("") : StringDecoder.decode(""))
                : (isTracked ? StringDecoder.decode("") : StringDecoder.decode(""));
        StatisticsAdRecord record1 = getPositionState(logId);
        record1.setAdId(filledValue);
    }

    /**
     * Lazily creates one record per tag. A new record's clicked flag is seeded from
     * AdConfigManager.shouldShowAd for this position, which hasCachedState later reports. The
     * record then stays in positionStates for the life of the worker.
     */
    private StatisticsAdRecord getPositionState(String tag) {
        StatisticsAdRecord ret;
        if (positionStates.containsKey(tag)) {
            ret = positionStates.get(tag);
        } else {
            ret = new StatisticsAdRecord();
            ret.setClicked(AdConfigManager.getInstance().shouldShowAd(positionId));
            positionStates.put(tag, ret);
        }
        return ret;
    }

    /**
     * Peeks into three shared pools. The high-ECPM pool is keyed by position type and consulted
     * only when enableCacheHighEcpmAdPool is on; on a miss it starts a high-ECPM load for that
     * type. The code-share pool is keyed by the same type string. The standard pool is keyed by
     * the effective position id and consulted only when enableCache is on. The highest ECPM wins.
     * The winner is taken from its own pool, and poolKey is set to that pool's key so
     * reportStatistics later returns loaders to the same place.
     */
    private AdLoader chooseCachedLoader(PositionConfigBean configBean) {
        final String effectivePositionId1 = getEffectivePositionId();
        final String positionTypeKey = getAdPositionTypeKey();
        final String positionTypeStr = getAdPositionTypeString();
        AdLoader highEcpmLoader = null;
        if (configBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            highEcpmLoader = PooledLoaderCache.getDefaultReporter().getLoader(positionTypeKey);
            if (highEcpmLoader != null) {
                String log1 = StringDecoder.decode("") + highEcpmLoader.getPositionId();
                String log2 = StringDecoder.decode("") + highEcpmLoader.getEcpm();
            } else {
                String logHighEcpm = StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadAdForPosition(positionTypeKey);
            }
        } else {
            StringDecoder.decode("");
        }
        AdLoader codeShareLoader = PooledLoaderCache.getDefaultCache().getLoader(positionTypeStr);

        boolean hasCachedLoader = PooledLoaderCache.getDefaultCache().isLoaderCached(effectivePositionId1, positionTypeStr);
        if (codeShareLoader != null) {
            String log1 = StringDecoder.decode("") + codeShareLoader.getPositionId();
            String log2 = StringDecoder.decode("") + codeShareLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }

        AdLoader standardLoader = null;
        if (configBean.isEnableCache()) {
            String logStandard = StringDecoder.decode("");
            standardLoader = PooledLoaderCache.getDefaultTracker().getLoader(effectivePositionId1);
            if (standardLoader != null) {
                String log1 = StringDecoder.decode("") + standardLoader.getPositionId();
                String log2 = StringDecoder.decode("") + standardLoader.getEcpm();
            } else {
                String logFallback = StringDecoder.decode("");
            }
        } else {
            String logCacheDisabled = StringDecoder.decode("");
        }
        // With ECPMs of 30 in the high-ECPM pool, 50 in the code-share pool and 40 in the standard
        // pool, pick(30, 50) gives 50 and pick(50, 40) gives 50, so the code-share loader wins. On
        // a tie, high-ECPM beats code-share and both beat standard.
        AdLoader winLoader = pickHigherEcpm(pickHigherEcpm(highEcpmLoader, codeShareLoader), standardLoader);
        // A code-share loader alone is not enough. When neither the high-ECPM pool nor the
        // standard pool produced a loader, the result is dropped unless the code-share pool
        // reports a loader cached for this position and type.
        if (highEcpmLoader == null && standardLoader == null && !hasCachedLoader) {
            winLoader = null;
        }
        if (winLoader != null) {
            // A losing high-ECPM loader records its own ECPM and the winner's; with the numbers
            // above, it records 30 and 50.
            if (highEcpmLoader != null && winLoader != highEcpmLoader) {
                highEcpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(winLoader.getEcpm());
            }
            String log = StringDecoder.decode("") + winLoader.getPositionId();
            // The peeked winner is not returned directly. The high-ECPM and standard pools hand it
            // over through removeLoader, and the code-share pool through findLoader.
            if (winLoader.isHighEcpmPoolCache()) {
                poolKey = positionTypeKey;
                return PooledLoaderCache.getDefaultReporter().removeLoader(positionTypeKey);
            } else if (winLoader.isAdCodeSharePoolCache()) {
                poolKey = positionTypeStr;
                return PooledLoaderCache.getDefaultCache().findLoader(positionTypeStr);
            } else {
                poolKey = effectivePositionId1;
                return PooledLoaderCache.getDefaultTracker().removeLoader(effectivePositionId1);
            }
        }
        return null;
    }

    /**
     * Wraps an already loaded loader in a single CacheStratifyGroup, so the show, readiness and
     * current-loader methods use it from now on. Unlike bindTargetLoader, the request tag is the
     * loader's own session id rather than a new one. Debug log lines are appended before release()
     * is called on the new group.
     */
    private void showCachedLoader(PositionConfigBean configBean, AdLoader targetLoader) {
        AdLoadRequest request = new AdLoadRequest();
        request.setWorker(this);
        request.setAdId(positionId);
        request.setListener(adListener);
        request.setContext(context);
        request.setParams(workerParams);
        request.setPlaceId(configBean.getStgId());
        request.setPageIndex(configBean.getAdPositionType());
        request.setTag(targetLoader.getSessionId());

        stratifyLoader = CacheStratifyGroup.create(request, targetLoader);
        appendLog(StringDecoder.decode("") + targetLoader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + targetLoader.getPriorityS());
        appendLog(StringDecoder.decode("") + targetLoader.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + targetLoader.getPositionId());
        stratifyLoader.release();
    }

    /**
     * Replays a high-ECPM config item through RequestCallback as if PositionConfigManager had
     * delivered it. It uses a fresh session id whose config start is the time given to
     * setHighEcpmConfig. A failed item goes to onFail with code -1 and its error message. With no
     * item at all, the listener is failed directly.
     */
    private void notifyConfigResult() {
        if (highEcpmItem != null) {
            String newSessionId = AdStatisticsReporter.newSessionId();
            AdWorker targetWorker = this;
            StatisticsAdRecord adRecord = targetWorker.getPositionState(newSessionId);
            adRecord.setElapsedMillis(configTime);
            if (highEcpmItem.isSuccess()) {
                new RequestCallback(this, newSessionId).onSuccess(highEcpmItem);
            } else {
                new RequestCallback(this, newSessionId).onFail(-1, highEcpmItem.errorMsg);
            }
        } else if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Builds a fresh worker for the same request and params. It falls back to the application
     * context when destroy has already cleared the source worker's context. The event data JSON on
     * the params is reset first. No listener, mode flags, loader group or pool key carry over to
     * the new worker.
     */
    public static AdWorker cloneWorker(AdWorker orign) {
        AdWorker retAdworker;
        Context newContext = orign.context != null ? orign.context : AdCoreManager.getApplication();
        if (orign.workerParams != null) {
            orign.workerParams.resetEventDataJsonObject();
        }
        retAdworker = new AdWorker(newContext, orign.request, orign.workerParams);
        return retAdworker;
    }

    private void addFlag(int flag) {
        stateFlags = flag | stateFlags;
    }

    /**
     * True only when every bit of flag is set. With stateFlags 0x82, hasFlag(0x2) and
     * hasFlag(0x80) are true and hasFlag(0x40) is false.
     */
    private boolean hasFlag(int flag) {
        return (stateFlags & flag) == flag;
    }

    /**
     * Destroys the given loader and ignores a null one. destroy and notifyClosed use it for the
     * current loader.
     */
    private void releaseLoader(AdLoader target) {
        if (target == null) {
            return;
        }
        AdStratifyGroup parentGroup = target.getParentAdLoaderStratifyGroup();
        target.destroy();
    }

    /**
     * Adopts a loader taken from a shared pool under this worker's new session. The worker that
     * first loaded it is marked as transferred. If that worker was a high-ECPM request, the
     * loader's statistics bean is relabelled with this position's module, name and type. If it was
     * neither in cache-read nor high-ECPM mode, its strategy type is set from whether the config
     * is a local cache config. Load type 1 on statsBean marks this adopted path.
     */
    private void bindTargetLoader(PositionConfigBean configBean, AdLoader targetLoader, String sessionId) {
        AdLoadRequest request = new AdLoadRequest();
        request.setWorker(this);
        request.setAdId(positionId);
        request.setListener(adListener);
        request.setContext(context);
        request.setParams(workerParams);
        request.setPlaceId(configBean.getStgId());
        request.setPageIndex(configBean.getAdPositionType());
        request.setTag(sessionId);
        String stratifyTag;

        AdWorker parentWorker = targetLoader.getTargetWorker();
        if (parentWorker != null) {
            parentWorker.loaderTransferred = true;
            if (parentWorker.isCachedMode() ||
                    parentWorker.isHighEcpmRequest()) {
                if (parentWorker.isHighEcpmRequest()) {
                    targetLoader.getStatisticsAdBean().setAdModule(configBean.getModuleId());
                    targetLoader.getStatisticsAdBean().setAdModuleName(configBean.getModuleName());
                    targetLoader.getStatisticsAdBean().setAdPosName(configBean.getAdPosName());
                    targetLoader.getStatisticsAdBean().setAdPositionType(configBean.getAdPositionType());
                    targetLoader.getStatisticsAdBean().setAdPositionTypeName(configBean.getAdPositionTypeName());
                }
            } else {
                if (configBean.isLocalCacheConfig()) {
                    stratifyTag = StringDecoder.decode("");
                    targetLoader.getStatisticsAdBean().setStgType(stratifyTag);
                } else {
                    stratifyTag = StringDecoder.decode("");
                    targetLoader.getStatisticsAdBean().setStgType(stratifyTag);
                }
            }
        }

        // Replacing stratifyLoader here makes getCurrentLoader, isReady and doShow work on the
        // adopted loader.
        stratifyLoader = CacheStratifyGroup.create(request, targetLoader);
        loaderTransferred = true;
        appendLog(StringDecoder.decode("") + targetLoader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + targetLoader.getPriorityS());
        appendLog(StringDecoder.decode("") + targetLoader.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + targetLoader.getPositionId());

        statsBean.setLoadType(1);
        stratifyLoader.release();
    }

    // 按位置配置创建新的分层加载器，已有的先销毁
    private void loadConfig(String sessionId, PositionConfigBean configBean) {
        // Builds a new layered loader group from the position config. A config without an ad
        // config list leaves the current group untouched. An existing group has its listener
        // cleared first, so it no longer reports into this worker. In debug builds, a toast warns
        // when the replaced group's loader was neither shown nor closed.
        if (configBean.getAdConfig() == null) {
            return;
        }
        if (stratifyLoader != null) {
            if (AdCoreManager.isDebug()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isHasTransferShow() && !adClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            adClosed = false;
            stratifyLoader.clearListener();
        }
        // The time from doLoad's request start to now is passed as the request time cost. preLoad
        // is true in retry, cache-read, pre-cache and high-ECPM modes, such as the 0x82 set by
        // loadPushCacheSafe. It is false for a plain restartLoad or a pending-loader load. loadAds
        // may return null, which onSuccess treats as a failure.
        long configElapsed = SystemClock.uptimeMillis() - requestStartTime;
        boolean reload = isRetryMode() || isCachedMode() || isPreloadMode() || isHighEcpmRequest();
        AdLoaderDispatcher.LoadRequest params = new AdLoaderDispatcher.LoadRequest();
        params.sessionId = sessionId;
        params.preLoad = reload;
        params.context = context;
        params.worker = this;
        params.positionConfig = configBean;
        params.sceneRequest = request;
        params.requestTimeCost = configElapsed;
        stratifyLoader = AdLoaderDispatcher.loadAds(params);
    }

    /**
     * Moves notifyConfigResult onto the UI thread; doLoad calls this from a background executor.
     */
    private void postConfigResult() {
        ThreadUtils.runInUIThread(() -> {
            notifyConfigResult();
        });
    }

    /**
     * Ends the current load: it cancels the pending unregister timeout, clears loadInProgress and
     * marks the load as ended so a late timeout does not unregister. The wrapper calls it on both
     * load and failure. It does not set closed, so isDestroyed is unaffected.
     */
    private void forceStop() {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loadInProgress.compareAndSet(true, false);
        this.destroyed = true;
    }

    /**
     * Copies the config's identifying fields onto statsBean so that later show and get events
     * carry them.
     */
    private void fillStatsBean(PositionConfigBean configBean) {
        this.statsBean.setPositionId(this.positionId);
        this.statsBean.setAdPosName(configBean.getAdPosName());
        this.statsBean.setAdPositionType(configBean.getAdPositionType());
        this.statsBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        this.statsBean.setVAdPosId(configBean.getVAdPosId());
        this.statsBean.setVadPosName(configBean.getVadPosName());
        this.statsBean.setStgId(configBean.getStgId());
        this.statsBean.setStgName(configBean.getStgName());
        this.statsBean.setCrowdId(configBean.getCrowdId());
    }

    private void resetFlags() {
        this.stateFlags = 0;
    }

    /**
     * Marks the worker closed, after which doLoad, doShow and RequestCallback return early, and
     * tells the listener. The current loader is destroyed only if the worker is still registered
     * in AdWorkerRegistry and that loader has already been shown; a loader that was never shown is
     * left alive. Context and params are cleared last, so later reads of them see null.
     */
    public void destroy() {
        final String logMsg =  this + StringDecoder.decode("");
        this.closed.set(true);
        if (this.adListener != null) {
            this.adListener.notifyDestroy(null);
        }
        AdLoader targetLoader = getCurrentLoader();
        if (targetLoader != null) {
            if (AdWorkerRegistry.getInstance().isRegistered(this)) {
                if (targetLoader.isHasTransferShow()) {
                    String logMsg13 = this + StringDecoder.decode("") + targetLoader;
                    releaseLoader(targetLoader);
                }
            } else {
                String logMsg12 = this + StringDecoder.decode("");
            }
        }

        this.context = null;
        this.workerParams = null;
    }

    /**
     * Sends statsBean as an ad timing event; the wrapper calls this after a show succeeds or
     * fails.
     */
    private void unregisterStats() {
        AdStatisticsReporter.reportAdTimingEvent(statsBean);
    }

    /**
     * Shared entry for every load mode set by the public callers. It fails early when the SDK is
     * not initialised or the position is on the global close list, and it returns silently once
     * the worker is destroyed. High-ECPM requests skip the config fetch and replay their stored
     * item. Other modes first try shortcuts that use the locally cached position config, then fall
     * back to fetching config with a RequestCallback bound to a new session id.
     */
    private void doLoad() {
        final String logMsg2;
        List<String> blockedList;
        if (!AdCoreManager.isInitialized()) {
            if (this.adListener != null) {
                this.adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isDestroyed()) {
            String logMsg3 = StringDecoder.decode("");
            return;
        }

        GlobalConfigBean configBean = AdConfigCache.loadGlobalConfig();
        if (configBean != null) {
            blockedList = configBean.closePositionList;
        } else {
            blockedList = null;
        }
        String logWhiteList = StringDecoder.decode("") + GlobalConfigBean.listToString(blockedList);
        // A null or empty close list blocks nothing; only an exact match on positionId fails the
        // load.
        if (blockedList != null) {
            if (blockedList.size() > 0) {
                if (blockedList.contains(this.positionId)) {
                    String logBlocked = StringDecoder.decode("");
                    logMsg2 = StringDecoder.decode("");
                    if (this.adListener != null) {
                        this.adListener.onAdFailed(StringDecoder.decode(""));
                    }
                    return;
                }
            }
        }


        if (isHighEcpmRequest()) {
            CommonCachedExecutors.getInstance().execute(() -> {
                postConfigResult();
            });
            return;
        }

        // The start time is taken before the config lookup, so loadConfig's request time cost
        // includes the wait for config.
        requestStartTime = SystemClock.uptimeMillis();
        // The cached position config may be null. Every shortcut below needs it, but the final
        // fetch does not.
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(this.positionId);
        final String sessionId = AdStatisticsReporter.newSessionId();

        // Preload path, entered only after restartLoad. It reports that config is being requested.
        // With cached config, it registers the worker under the virtual position id, and a true
        // result from register ends the load here.
        if (isPreloadEnabled()) {
            StatisticsAdBean statsBean = new StatisticsAdBean();
            statsBean.setAdPosId(this.positionId);
            statsBean.setSessionId(sessionId);
            AdStatisticsReporter.reportAdConfigState(statsBean);
            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                fillStatsBean(positionConfigBean);

                poolKey = getEffectivePositionId();

                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean result = AdWorkerRegistry.getInstance().register(vAdPosId, AdWorker.this);
                    if (result) {
                        String log = this.positionId + " " + vAdPosId + StringDecoder.decode("");
                        return;
                    } else {
                        String log2 = this.positionId + " " + vAdPosId + StringDecoder.decode("");
                    }
                }
            }

            // Only one preload runs at a time. A second call while loadInProgress is true returns
            // without notifying anyone. forceStop or unregisterWorker clears the flag again.
            if (!loadInProgress.compareAndSet(false, true)) {
                StringDecoder.decode("");
                return;
            }

            // 判断广告是否已经加载成功，而且可以展示
            if (!isAllLoadersReady()) {
                final AdLoader testLoader = getCurrentLoader();
                if (testLoader != null && !testLoader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }

            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                // A pooled loader found here is adopted at once. The config fetch is still issued,
                // but with no callback, so its result does nothing further in this worker.
                AdLoader targetLoader = chooseCachedLoader(positionConfigBean);
                if (targetLoader != null) {
                    bindTargetLoader(positionConfigBean, targetLoader, sessionId);
                    PositionConfigManager.getInstance(context).loadPositionConfig(productId,
                            positionId, null);
                    return;
                }
            }
        }

        // 分层加载模式
        if (isStratifyMode() && positionConfigBean != null) {
            // With cached config, a loader given to setPendingLoader is shown through a cache
            // group, and the method returns here even when none was given. Without cached config,
            // the fetch below runs and RequestCallback.onSuccess repeats this check.
            vAdPosId = positionConfigBean.getVAdPosId();
            adPositionType = positionConfigBean.getAdPositionType();
            adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            poolKey = getEffectivePositionId();
            if (pendingLoader != null) {
                showCachedLoader(positionConfigBean, pendingLoader);
                String log = this.positionId + " " + vAdPosId + StringDecoder.decode("");
            }
            return;
        }

        // 内存缓存模式
        if (isDirectCacheMode() && positionConfigBean != null) {
            // Direct-cache mode only looks in the standard pool for a loader under the effective
            // position id. It reports loaded without taking the loader, which stays pooled. On a
            // miss, the normal fetch continues.
            vAdPosId = positionConfigBean.getVAdPosId();
            AdLoader targetLoader;
            final String posId = getEffectivePositionId();
            targetLoader = PooledLoaderCache.getDefaultTracker().getLoader(posId);
            if (targetLoader != null) {
                String log = this.positionId + " " + vAdPosId + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
        }

        String logStartLoad = StringDecoder.decode("") + this.positionId + StringDecoder.decode("");

        // The session record's elapsed value holds the config request start; onSuccess and onFail
        // read it back as the start of config timing.
        StatisticsAdRecord adRecord = getPositionState(sessionId);
        adRecord.setElapsedMillis(SystemClock.uptimeMillis());

        PositionConfigManager.getInstance(context).loadPositionConfig(productId, positionId, new RequestCallback(this, sessionId));
    }

    void addListener(IAdListener excludeListener) {
        listeners.add(excludeListener);
    }

    public boolean isHighEcpmRequest() {
        return hasFlag(FLAG_IS_HIGH_ECPM);
    }

    public String getAdPositionTypeString() {
        return String.valueOf(this.adPositionType);
    }

    public void load() {
        ThreadUtils.runInUIThread(() -> {
            destroy();
        }, false);
    }

    /**
     * True only when a group exists and reports it can show.
     */
    @Keep
    public boolean isReady() {
        if (stratifyLoader != null) {
            return stratifyLoader.canShow();
        }
        return false;
    }

    /**
     * Sets both the retry bit and the direct-cache bit. doLoad therefore checks the standard pool
     * first and otherwise loads with preLoad true.
     */
    @Keep
    public void loadPushCacheSafe() {
        resetFlags();
        addFlag(FLAG_RETRY_LOAD);
        addFlag(FLAG_IS_HIGH_ECPM_PRE_CACHE);
        doLoad();
    }

    /**
     * Returns the wrapper built in setListener, not the listener that was passed in.
     */
    public IAdListener2 getAdListener() {
        return adListener;
    }

    /**
     * Tells the listener first, then destroys the current loader. The group itself stays in
     * stratifyLoader.
     */
    public void notifyClosed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }

        final AdLoader target = getCurrentLoader();
        if (target != null) {
            releaseLoader(target);
        }
    }

    public void reloadAd() {
        resetFlags();
        addFlag(FLAG_RETRY_LOAD);
        doLoad();
    }

    /**
     * Reads the clicked flag that getPositionState seeds from AdConfigManager.shouldShowAd;
     * calling this creates the session record if it is missing.
     */
    public boolean hasCachedState(final String tag) {
        return getPositionState(tag).isClicked();
    }

    public int getAdPositionType() {
        return adPositionType;
    }


    public boolean isPreloadEnabled() {
        return hasFlag(FLAG_PRELOAD);
    }

    /**
     * Switches to high-ECPM mode, so doLoad skips the config fetch and replays anEcpmItem. Its
     * bidLimitEcpm then backs getBidLimitEcpm and hasEcpmFloor. The two times become the reported
     * config start and finish.
     */
    public void setHighEcpmConfig(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem anEcpmItem,
                                  long configRequestTime, long finishRequestTime) {
        resetFlags();
        addFlag(FLAG_IS_HIGH_ECPM);
        highEcpmItem = anEcpmItem;
        configTime = configRequestTime;
        finishTime = finishRequestTime;
        doLoad();
    }

    public void showAdAt(final Activity activity, final int imgWidth) {
        showWithParams(activity, imgWidth, null);
    }

    /**
     * Reads the per-session counter that incrementRequestCount raises; reportStatistics sends it
     * as the unit request number.
     */
    public int getRequestCount(final String tag) {
        return getPositionState(tag).getPriority();
    }

    public boolean isNativeRender() {
        return getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
    }

    /**
     * Returns the debug log collected by appendLog, or an empty string when nothing was collected.
     */
    public String getLog() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        return logBuilder.toString();
    }

    /**
     * Counts groups from the top group up its parent chain, starting from the dispatcher's
     * strategy when the top group is an AdDispatcher; with no group, it returns 0. onSuccess
     * multiplies this depth by the group's expire time to set the unregister timeout, so three
     * groups with a 5000 ms expire time wait 15000 ms.
     */
    public int getStratifyDepth() {
        AdStratifyGroup target = stratifyLoader;
        if (target instanceof AdDispatcher) {
            target = ((AdDispatcher) target).getStrategy();
        }
        int level = 0;
        while (target != null) {
            level++;
            target = target.getParentGroup();
        }
        return level;
    }

    /**
     * Copies request ids, source, placement, ECPM and the share flag from a loader's bean into the
     * session's stored request bean. It does nothing until onSuccess has stored that bean for the
     * session.
     */
    public void applyStatistics(String sessionId, final AdLoader targetLoader) {
        final String logId = sessionId;
        StatisticsAdRecord adRecord = getPositionState(logId);
        StatisticsAdBean sourceBean = targetLoader.getStatisticsAdBean();
        StatisticsAdBean destBean = adRecord.getAdData();
        if (destBean != null) {
            destBean.setCsjRequestId(sourceBean.getCsjRequestId());
            destBean.setPlacementRequestId(sourceBean.getPlacementRequestId());
            destBean.setSourceId(sourceBean.getSourceId());
            destBean.setPlacementId(sourceBean.getPlacementId());
            destBean.setAdEcpm(sourceBean.getAdEcpm());
            destBean.setAdEcpmReveal(sourceBean.getTrueEcpm());
            destBean.setOpenShare(sourceBean.isOpenShare());
        }
    }

    /**
     * Wraps the external listener together with the extra listeners and hooks the worker's
     * bookkeeping into the callbacks. Show success and show failure are recorded on the UI thread.
     */
    public void setListener(final IAdListener externListener) {
        this.adListener = new AdListenerWrapper(externListener, listeners) {

            @Override
            public void onAdShowed() {
                ThreadUtils.runInUIThread(() -> {
                    handleShowed();
                });
                super.onAdShowed();
            }

            @Override
            public void onAdClosed() {
                adClosed = true;
                super.onAdClosed();
            }

            // A load result ends the timeout through forceStop before the listeners hear of it. If
            // destroy has already run, the loader may be parked in a shared pool under poolKey so
            // a later worker can adopt it. This happens only for a loader that is not shown, not
            // itself from a cache and has non-zero priority. High-ECPM requests use the high-ECPM
            // pool; all others use the standard pool.
            @Override
            public void onAdLoaded() {
                String logLoad = AdWorker.this + StringDecoder.decode("");
                forceStop();
                super.onAdLoaded();
                if (AdWorker.this.isDestroyed()) {
                    AdLoader adLoader = AdWorker.this.getCurrentLoader();
                    if (adLoader != null && !adLoader.isHasTransferShow()) {
                        if (!adLoader.isCache() && adLoader.getPriorityS() != 0) {
                            if (AdWorker.this.isHighEcpmRequest()) {
                                PooledLoaderCache.getDefaultReporter().putLoader(poolKey, adLoader);
                            } else {
                                PooledLoaderCache.getDefaultTracker().saveLoader(poolKey, adLoader);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String msg) {
                String log = AdWorker.this + StringDecoder.decode("");
                forceStop();
                super.onAdFailed(msg);
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                ThreadUtils.runInUIThread(() -> {
                    handleShowFailed(info);
                });
                super.onAdShowFailed(info);
            }

            // Reports only when trackMPrepare has given statsBean a session id. The current
            // loader's ECPM is copied when a loader exists, then the error code and message are
            // set.
            private void handleShowFailed(ErrorInfo info) {
                if (AdWorker.this.statsBean.getSessionId() != null) {
                    AdLoader targetLoader = AdWorker.this.getCurrentLoader();
                    if (targetLoader != null) {
                        AdWorker.this.statsBean.setEcpm(targetLoader.getStatisticsAdBean().getAdEcpm());
                        AdWorker.this.statsBean.setEcpmReveal(targetLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    AdWorker.this.statsBean.setSuccess(false);
                    AdWorker.this.statsBean.setCode(info.getCode());
                    AdWorker.this.statsBean.setMessage(info.getMessage());
                    unregisterStats();
                }
            }

            // Same gate as handleShowFailed, but it reports success with code 200 and an empty
            // message.
            private void handleShowed() {
                if (AdWorker.this.statsBean.getSessionId() != null) {
                    AdLoader targetLoader = AdWorker.this.getCurrentLoader();
                    if (targetLoader != null) {
                        AdWorker.this.statsBean.setEcpm(targetLoader.getStatisticsAdBean().getAdEcpm());
                        AdWorker.this.statsBean.setEcpmReveal(targetLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    AdWorker.this.statsBean.setSuccess(true);
                    AdWorker.this.statsBean.setCode(200);
                    AdWorker.this.statsBean.setMessage("");
                    unregisterStats();
                }
            }
        };
    }

    public void showAd(Activity activity) {
        showWithParams(activity, -1, null);
    }

    /**
     * Null unless setCacheInfo supplied cache data.
     */
    public Double getCacheEcpm() {
        if (cacheInfo == null) {
            return null;
        }
        return cacheInfo.getAmount();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Reports the cache statistics for one session at most once, guarded by the record's loaded
     * flag and by locking on the worker. With a current loader, the loader's own bean is used. The
     * exception is a loader from the code-share pool loaded under a different session: then this
     * session's stored bean is used and stamped with the finish time. Without a loader, the stored
     * bean is reported with a fill count of zero. storeLoader runs on every call, whether or not
     * anything was reported.
     */
    public synchronized void reportStatistics(String tag) {
        StatisticsAdRecord positionState = getPositionState(tag);
        boolean hasReported = positionState.isLoaded();
        int adPosition = positionState.getAdPosition();
        int unitNum = positionState.getPriority();
        String unitType = positionState.getAdId();
        StatisticsAdBean adBean = positionState.getAdData();

        if (!hasReported) {
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                if (loader.isAdCodeSharePoolCache() && !loader.getSessionId().equals(tag)) {
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + positionId;
                    StringDecoder.decode("");
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    adBean = loader.getStatisticsAdBean();
                }
                // In cache-read mode, the bean compares the cached ad described by cacheInfo with
                // the loader that won. cacheTake is the loader's cache time minus the cached
                // entry's timestamp, for example 9000 - 4000 = 5000.
                if (isCachedMode()) {
                    String type = StringDecoder.decode("");
                    adBean.setStgType(type);
                    adBean.setCachePlacementId(cacheInfo.getLabel());
                    adBean.setCacheSourceId(cacheInfo.getSource());
                    adBean.setCachePlacementEcpm(cacheInfo.getAmount());
                    adBean.setCachePlacementPriority(cacheInfo.getTag());
                    adBean.setCurrentPlacementId(loader.getPositionId());
                    adBean.setCurrentSourceId(loader.getSource().getSourceType());
                    adBean.setCurrentPlacementEcpm(loader.getEcpm());
                    adBean.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());
                    adBean.setCacheTake(loader.getCacheTime() - cacheInfo.getTimestamp());
                } else if (isHighEcpmRequest()) {
                    String type = StringDecoder.decode("");
                    adBean.setStgType(type);
                }
                adBean.setFillCount(adPosition);
                adBean.setUnitRequestNum(unitNum);
                adBean.setUnitRequestType(unitType);
                adBean.setOpenShare(loader.getStatisticsAdBean().isOpenShare());

                // The duration falls back to now minus start when the bean has no usable finish
                // time. With a start of 1000 and a finish of 0, the difference is -1000, so uptime
                // minus 1000 is used instead.
                long start = positionState.getTimestamp();
                long takeTime = adBean.getFinishRequestTime() - start;
                if (takeTime <= 0) {
                    takeTime = SystemClock.uptimeMillis() - start;
                }
                AdStatisticsReporter.reportAdCache(adBean, takeTime);
                positionState.setLoaded(true);
            } else if (adBean != null) {
                if (isCachedMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isHighEcpmRequest()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                adBean.setFillCount(0);
                adBean.setUnitRequestNum(unitNum);
                adBean.setUnitRequestType(unitType);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdCache(adBean, adBean.getAdRequestTake());
                positionState.setLoaded(true);
            }
        }

        storeLoader(poolKey);
    }

    /**
     * Stores lines only in debug builds, one per line, and returns the whole log so far; outside
     * debug builds nothing is kept.
     */
    public String appendLog(String logMsg) {
        if (!AdCoreManager.isDebug()) {
            return StringDecoder.decode("");
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(logMsg);
        logBuilder.append("\n");
        return logBuilder.toString();
    }

    /**
     * Peeks at the same three pools as chooseCachedLoader, without removing anything and without
     * the config switches; the high-ECPM pool is read only when checkHighEcpm is true. A later
     * pool replaces the current best only with a strictly higher ECPM. So ECPMs of 20, 20 and 25
     * keep the high-ECPM loader over the code-share one and then pick the standard loader.
     */
    public AdLoader pickBestLoader(boolean checkHighEcpm) {
        final String generalPositionId = getEffectivePositionId();
        final String positionTypeCode = getAdPositionTypeKey();
        final String positionTypeName = getAdPositionTypeString();
        AdLoader result = null;
        AdLoader highEcpmLoader = null;
        AdLoader codeSpecificLoader = null;
        AdLoader cachedLoader = null;
        if (checkHighEcpm) {
            highEcpmLoader = PooledLoaderCache.getDefaultReporter().getLoader(positionTypeCode);
        }
        codeSpecificLoader = PooledLoaderCache.getDefaultCache().getLoader(positionTypeName);
        cachedLoader = PooledLoaderCache.getDefaultTracker().getLoader(generalPositionId);

        result = highEcpmLoader;
        if (result == null || codeSpecificLoader != null && codeSpecificLoader.getEcpm() > result.getEcpm()) {
            result = codeSpecificLoader;
        }
        if (cachedLoader != null && (result == null || cachedLoader.getEcpm() > result.getEcpm())) {
            result = cachedLoader;
        }
        return result;
    }

    /**
     * 是否有竞价底价（高价池请求下发的底价）
     */
    public boolean hasEcpmFloor() {
        return getBidLimitEcpm() != null;
    }

    /**
     * 正在请求广告时展示失败需要回调
     */
    public boolean shouldReportShowFailure() {
        return loadInProgress.get();
    }

    public Double getBidLimitEcpm() {
        if (highEcpmItem == null) {
            return null;
        }
        return highEcpmItem.bidLimitEcpm;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    /**
     * Forces the stratify path, so the given loader is shown through a cache group once position
     * config is known. The config comes either from the cache in doLoad or from the fetch in
     * onSuccess.
     */
    public void setPendingLoader(final AdLoader loader) {
        resetFlags();
        addFlag(FLAG_FORCE_STRATIFY_LOAD);
        pendingLoader = loader;
        doLoad();
    }

    public boolean isCachedMode() {
        return hasFlag(FLAG_READ_CACHE);
    }

    public boolean isDirectCacheMode() {
        return hasFlag(FLAG_IS_HIGH_ECPM_PRE_CACHE);
    }

    /**
     * Binary form of stateFlags, sent as the load mode; the 0x82 from loadPushCacheSafe reads as
     * 10000010.
     */
    public String getFlagBits() {
        return String.valueOf(Integer.toBinaryString(stateFlags));
    }

    public boolean isDestroyed() {
        return this.closed.get();
    }

    public boolean isPreloadMode() {
        return hasFlag(FLAG_PRE_CACHE);
    }

    /**
     * New params replace the stored ones before the show, and null keeps the current params. The
     * show itself runs on the UI thread.
     */
    public void showWithParams(Activity context, int width, AdWorkerParams workerParams) {
        if (workerParams != null) {
            this.workerParams = workerParams;
        }
        ThreadUtils.runInUIThread(() -> {
            doShow(context, width);
        });
    }

    public void incrementRequestCount(String tag) {
        StatisticsAdRecord statsRecord = getPositionState(tag);
        statsRecord.setPriority(statsRecord.getPriority() + 1);
    }

    /**
     * True when no group exists or every group up the parent chain reports finished; a single
     * unfinished group makes it false.
     */
    public boolean isAllLoadersReady() {
        AdStratifyGroup target = stratifyLoader;
        if (target == null) {
            return true;
        }

        while (target != null) {
            if (!target.isFinished()) {
                return false;
            }
            target = target.getParentGroup();
        }

        return true;
    }

    public AdStratifyGroup getStratifyLoader() {
        return stratifyLoader;
    }

    public void setRequestTag(final String tag) {
        requestTag = tag;
    }

    /**
     * Sets only the pre-cache bit, which makes loadConfig pass preLoad true. The FLAG_PRELOAD path
     * in doLoad belongs to restartLoad.
     */
    public void enablePreload() {
        resetFlags();
        addFlag(FLAG_PRE_CACHE);
        doLoad();
    }

    public AdInfo getAdInfo() {
        AdLoader current = getCurrentLoader();
        if (current != null) {
            return current.getAdInfo();
        }
        return null;
    }

    /**
     * Hands a loader to this worker's own pool holder; storeLoader later moves the holder's
     * contents into a shared pool.
     */
    public void putLoader(final String position, final AdLoader loaderInstance) {
        getStatsHolder().cacheLoader(position, loaderInstance);
    }

    /**
     * Returns the label that reportFillStatus stored for that session.
     */
    public String getRequestType(final String tag) {
        StatisticsAdRecord rec1 = getPositionState(tag);
        return rec1.getAdId();
    }

    public boolean isRetryMode() {
        return hasFlag(FLAG_RETRY_LOAD);
    }

    public String getCurrentPositionKey() {
        return poolKey;
    }

    public AdSource getCurrentSource() {
        AdLoader targetLoader = getCurrentLoader();
        return targetLoader != null ? targetLoader.getSource() : null;
    }

    /**
     * A null path is ignored. Otherwise the path is set on the request, which cloneWorker reuses.
     */
    public void setAdPath(SceneAdPath value) {
        if (value == null) {
            String logEmpty = StringDecoder.decode("");
            return;
        }
        String logInfo = StringDecoder.decode("") + value.getActivityEntrance()
                + StringDecoder.decode("") + value.getActivitySource();
        this.request.setAdPath(value);
    }

    public boolean isBackgroundMode() {
        return hasFlag(FLAG_BACKGROUND);
    }

    /**
     * Adds its bit without clearing the others. Every load entry resets the flags first, so the
     * next one drops this bit.
     */
    public void enableBackground() {
        addFlag(FLAG_BACKGROUND);
    }

    /**
     * The only entry that sets FLAG_PRELOAD, which enables the registry and pooled-loader
     * shortcuts in doLoad and onSuccess.
     */
    public void restartLoad() {
        final String logMsg = this + StringDecoder.decode("");
        resetFlags();
        addFlag(FLAG_PRELOAD);
        doLoad();
    }

    /**
     * Moves loaders held by this worker's holder into a shared pool under positionKey: the
     * high-ECPM pool in high-ECPM mode, otherwise the standard pool.
     */
    public void storeLoader(String positionKey) {
        AdPoolProvider target = getStatsHolder();
        if (isHighEcpmRequest()) {
            PooledLoaderCache.getDefaultReporter().addLoadersFrom(positionKey, target);
        } else {
            PooledLoaderCache.getDefaultTracker().dispatchLoaders(positionKey, target);
        }
    }

    /**
     * The virtual position id once config has supplied one, otherwise the real position id; this
     * is the key of the standard pool.
     */
    public String getEffectivePositionId() {
        return TextUtils.isEmpty(vAdPosId) ? positionId : vAdPosId;
    }

    public boolean isStratifyMode() {
        return hasFlag(FLAG_FORCE_STRATIFY_LOAD);
    }

    public String getRequestTagValue() {
        return requestTag;
    }

    /**
     * The top loader of the current group, or null before any group exists.
     */
    public AdLoader getCurrentLoader() {
        if (stratifyLoader != null) {
            return stratifyLoader.getTopLoader();
        }
        return null;
    }

    /**
     * Cache-read mode. cacheInfoValue describes a cached ad that reportStatistics compares with
     * the winning loader, and getCacheEcpm returns its amount.
     */
    public void setCacheInfo(DataBean cacheInfoValue) {
        resetFlags();
        addFlag(FLAG_READ_CACHE);
        cacheInfo = cacheInfoValue;
        doLoad();
    }

    public AdLoader getCacheLoader(final String codeHint, final String typeName) {
        return getStatsHolder().getLoaderBySession(codeHint, typeName);
    }

    /**
     * Gives the same text as getAdPositionTypeString; this form keys the high-ECPM pool, the other
     * the code-share pool.
     */
    public String getAdPositionTypeKey() {
        return String.valueOf(this.adPositionType);
    }

    public boolean isTransferred() {
        return loaderTransferred;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Created on first use and then reused. Its kind (a reporter in high-ECPM mode, a tracker
     * otherwise) and its poolKey are fixed at that moment, so later changes to the mode or poolKey
     * do not replace it.
     */
    public AdPoolProvider getStatsHolder() {
        if (statsHolder != null) {
            return statsHolder;
        }
        if (isHighEcpmRequest()) {
            statsHolder = PooledLoaderCache.createReporter(poolKey);
        } else {
            statsHolder = PooledLoaderCache.createTracker(poolKey);
        }
        return statsHolder;
    }

    /**
     * Raises the per-session counter that reportStatistics sends as the fill count.
     */
    public void incrementFillCount(String tag) {
        StatisticsAdRecord statsRecord = getPositionState(tag);
        statsRecord.setAdPosition(statsRecord.getAdPosition() + 1);
    }

    /**
     * Reports a get event with the current time and whether a loader is present, plus the loader's
     * ECPM when there is one.
     */
    @Keep
    public void trackMGet() {
        AdLoader adLoader;
        statsBean.setGetTime(SystemClock.uptimeMillis());
        adLoader = getCurrentLoader();
        if (adLoader != null) {
            statsBean.setFilled(true);
            statsBean.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statsBean.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statsBean.setFilled(false);
        }
        AdStatisticsReporter.reportAdEvent(statsBean);
    }

    /**
     * Starts the show lifecycle. The new session id on statsBean is what later lets the wrapper's
     * show callbacks report timing. Load type is set to -1 here.
     */
    @Keep
    public void trackMPrepare() {
        statsBean.setPrepareTime(SystemClock.uptimeMillis());
        if (workerParams != null) {
            statsBean.setAdScene(workerParams.getAdScene());
        }
        statsBean.setLoadType(-1);
        statsBean.setSessionId(SceneUtil.newSessionId());
        AdStatisticsReporter.reportAdShowBase(statsBean);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * A request id that AdConfigManager knows as a product id is mapped to its position id, and
     * the product id is kept for config fetches. Any other id is used directly as the position id,
     * with a null product id. The handler is bound to the main looper, so the unregister timeout
     * runs on the UI thread.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdConfigManager.getInstance().hasPositionId(request.getAdProductId())) {
            this.productId = request.getAdProductId();
            this.positionId = AdConfigManager.getInstance().getPositionId(this.productId);
        } else {
            this.productId = null;
            this.positionId = request.getAdProductId();
        }
        this.workerParams = params;
        setListener(listener);
        this.request = request;
        // The default request tag is a fixed prefix followed by the position id; setRequestTag
        // replaces it.
        this.requestTag = StringDecoder.decode("") + this.positionId;
        this.loadInProgress = new AtomicBoolean(false);
        this.statsBean = new AdEventBean();
        this.statsBean.setPositionId(this.positionId);
    }


    /**
     * Receives position config for one session and turns it into a running load. It holds the
     * worker and the session id, ignores results once the worker is destroyed, and sends listener
     * failures through the UI thread.
     */
    private static class RequestCallback implements AdPositionListener {

        private final String sessionId;
        private final AdWorker worker;

        public RequestCallback(AdWorker brand, String sessionId) {
            this.sessionId = sessionId;
            this.worker = brand;
        }

        @Override
        public void onSuccess(final PositionConfigBean configBean) {
            if (this.worker == null || this.worker.isDestroyed()) {
                return;
            }

            this.worker.vAdPosId = configBean.getVAdPosId();
            this.worker.adPositionType = configBean.getAdPositionType();
            this.worker.adPositionTypeName = configBean.getAdPositionTypeName();
            this.worker.fillStatsBean(configBean);

            // High-ECPM loaders are pooled by position type and all others by effective position
            // id. The key is set here before the holder, chooseCachedLoader or storeLoader use it.
            if (worker.isHighEcpmRequest()) {
                this.worker.poolKey = String.valueOf(configBean.getAdPositionType());
            } else {
                this.worker.poolKey = this.worker.getEffectivePositionId();
            }

            // 预加载模式
            if (worker.isPreloadEnabled()) {
                // The same preload shortcuts as in doLoad, now with fresh config: registration by
                // virtual position id, then adoption of a pooled loader.
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    boolean result = AdWorkerRegistry.getInstance().register(worker.vAdPosId, this.worker);
                    if (result) {
                        String log = StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode("");
                        return;
                    } else {
                        String log1 = StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode("");
                    }
                }

                AdLoader targetLoader = this.worker.chooseCachedLoader(configBean);
                if (targetLoader != null) {
                    this.worker.bindTargetLoader(configBean, targetLoader, this.sessionId);
                    return;
                }
            }

            // 分层加载模式
            if (this.worker.isStratifyMode() && this.worker.pendingLoader != null) {
                this.worker.showCachedLoader(configBean, this.worker.pendingLoader);
                String log = this.worker.positionId + " " + worker.vAdPosId + StringDecoder.decode("");
                return;
            }

            // 缓存模式
            if (this.worker.isDirectCacheMode()) {
                // The direct-cache check reuses poolKey rather than recomputing the effective
                // position id.
                final String posId = this.worker.poolKey;
                AdLoader targetLoader = PooledLoaderCache.getDefaultTracker().getLoader(posId);
                if (targetLoader != null) {
                    String log = this.worker.positionId + " " + worker.vAdPosId + StringDecoder.decode("");
                    if (worker.adListener != null) {
                        worker.adListener.onAdLoaded();
                    }
                    return;
                }
            }

            // The ad type's overTime setting is reported as the best waiting time for layered
            // loading.
            final int stratifyBestWaiting = AdConfigManager.getInstance().getAdTypeConfig(configBean.getAdPositionType()).overTime;

            final StatisticsAdRecord positionState = this.worker.getPositionState(this.sessionId);
            long configTime = positionState.getElapsedMillis();
            // A config flagged empty but carrying a strategy id is reported as a config result
            // with code 0. The load then fails on the UI thread with the position name.
            if (configBean.isEmpty() && !TextUtils.isEmpty(configBean.getStgId())) {
                StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
                AdStatisticsReporter.applyPositionLimit(adBean, configBean);
                adBean.setSessionId(this.sessionId);
                adBean.setAdPosId(this.worker.positionId);
                adBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isCachedMode()) {
                    String type = StringDecoder.decode("");
                    adBean.setStgType(type);
                } else if (worker.isHighEcpmRequest()) {
                    String type = StringDecoder.decode("");
                    adBean.setStgType(type);
                } else {
                    String type = configBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                    adBean.setStgType(type);
                }
                adBean.setUseLocalStg(configBean.isCache());
                if (worker.isHighEcpmRequest()) {
                    adBean.setFinishRequestTime(this.worker.finishTime);
                } else {
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                adBean.setConfigResultCode(0);
                adBean.setStratifyBestWaiting(stratifyBestWaiting);
                adBean.setLoadMode(this.worker.getFlagBits());
                if (worker.workerParams != null) {
                    adBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportStgConfig(adBean);
                String logMsg = this.worker.positionId + " " + worker.vAdPosId + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    notifyBeanFailure(configBean);
                });
                return;
            }

            // Two beans are built here. The first is kept as the session's request bean for
            // reportStatistics and applyStatistics, with the load start as its start time. The
            // second is reported now as the config result, timed from the config request start
            // held in the session record.
            final long requestStart = SystemClock.uptimeMillis();
            positionState.setTimestamp(requestStart);
            StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
            adBean.setSessionId(this.sessionId);
            adBean.setAdPosId(this.worker.positionId);
            adBean.setStartRequestTime(requestStart);
            if (worker.isCachedMode()) {
                String type = StringDecoder.decode("");
                adBean.setStgType(type);
            } else if (worker.isHighEcpmRequest()) {
                String type = StringDecoder.decode("");
                adBean.setStgType(type);
            } else {
                String type = configBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                adBean.setStgType(type);
            }
            adBean.setStratifyBestWaiting(stratifyBestWaiting);
            adBean.setUseLocalStg(configBean.isCache());
            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = configBean.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                // Priority comes from the last ad config item; an empty or null list leaves it
                // unset.
                PositionConfigBean.PositionConfigItem configItem = adConfig.get(adConfig.size() - 1);
                adBean.setPriority(String.valueOf(configItem.getPriorityS()));
            }
            adBean.setLoadMode(this.worker.getFlagBits());
            if (worker.workerParams != null) {
                adBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.applyPositionLimit(adBean, configBean);
            positionState.setAdData(adBean);

            adBean = StatisticsAdBean.makeCommonStatisticsAdBean(configBean);
            AdStatisticsReporter.applyPositionLimit(adBean, configBean);
            adBean.setSessionId(this.sessionId);
            adBean.setAdPosId(this.worker.positionId);
            adBean.setStartRequestTime(configTime);
            if (worker.isCachedMode()) {
                String type = StringDecoder.decode("");
                adBean.setStgType(type);
            } else if (worker.isHighEcpmRequest()) {
                String type = StringDecoder.decode("");
                adBean.setStgType(type);
            } else {
                String type = configBean.isCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                adBean.setStgType(type);
            }
            adBean.setUseLocalStg(configBean.isCache());
            if (worker.isHighEcpmRequest()) {
                adBean.setFinishRequestTime(this.worker.finishTime);
            } else {
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            adBean.setConfigResultCode(0);
            adBean.setStratifyBestWaiting(stratifyBestWaiting);
            adBean.setLoadMode(this.worker.getFlagBits());
            if (worker.workerParams != null) {
                adBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportStgConfig(adBean);

            this.worker.appendLog(StringDecoder.decode("") + this.worker.productId);
            this.worker.appendLog(StringDecoder.decode("") + this.worker.positionId);
            this.worker.appendLog(StringDecoder.decode("") + configBean.getCpAdPosId());
            this.worker.appendLog(StringDecoder.decode("") + configBean.getVAdPosId());
            this.worker.appendLog(StringDecoder.decode("") + configBean.getAdPosName());
            this.worker.appendLog(StringDecoder.decode("") + configBean.getStgId());
            final String msgLoaded = StringDecoder.decode("") + this.worker.productId + StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("");
            final String msgPositioned = StringDecoder.decode("") + this.worker.productId + StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("") + configBean.getVAdPosId();

            // A null group from loadConfig is treated as a failed load and handled by
            // handleTimeout on the UI thread.
            this.worker.loadConfig(this.sessionId, configBean);
            if (this.worker.stratifyLoader == null) {
                String log = StringDecoder.decode("") + this.worker.productId + StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    handleTimeout();
                });
                return;
            }

            this.worker.reportFillStatus(this.sessionId);
            final String msgTag = StringDecoder.decode("") + worker.positionId;
            // Clearing destroyed before release() lets the unregister timeout act until a load
            // result calls forceStop. Older timeouts are removed first, so only this load's
            // deadline, expire time times group depth, stays pending.
            this.worker.destroyed = false;
            this.worker.stratifyLoader.release();
            final int stratDepth = this.worker.getStratifyDepth();
            this.worker.mainHandler.removeCallbacksAndMessages(null);
            this.worker.mainHandler.postDelayed(() -> {
                worker.unregisterWorker();
            }, worker.stratifyLoader.getExpireTime() * stratDepth);
        }

        /**
         * Logs the message and passes it to the listener unchanged.
         */
        private void notifyFailure(final String msg) {
            worker.appendLog(msg);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(msg);
            }
        }

        /**
         * Reports the failed config request with its code and message. The finish time comes from
         * setHighEcpmConfig for high-ECPM requests and from the current time otherwise. It also
         * records the failure through StatisticsManager, then fails the listener on the UI thread.
         */
        @Override
        public void onFail(int num, String errMsg) {
            if (this.worker == null || this.worker.isDestroyed()) {
                return;
            }
            final StatisticsAdRecord adRecord = worker.getPositionState(this.sessionId);
            long configStart = adRecord.getElapsedMillis();
            String log;
            if (num == -2) {
                log = StringDecoder.decode("");
                final String careLog = StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("") + num + " " + errMsg + StringDecoder.decode("");
                log = StringDecoder.decode("");
                log = StringDecoder.decode("");
                log = StringDecoder.decode("");
                log = StringDecoder.decode("");
            } else {
                final String logCode = this.worker.positionId + StringDecoder.decode("") + num + " " + errMsg;
            }
            long endRequest = SystemClock.uptimeMillis();
            long takeTime = endRequest - configStart;
            final String logTake = StringDecoder.decode("") + this.worker.positionId + StringDecoder.decode("") + takeTime;
            StatisticsAdBean statsBean = new StatisticsAdBean();
            statsBean.setSessionId(this.sessionId);
            statsBean.setAdPosId(this.worker.positionId);
            statsBean.setStartRequestTime(configStart);
            if (worker.isHighEcpmRequest()) {
                statsBean.setFinishRequestTime(this.worker.finishTime);
            } else {
                statsBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isCachedMode()) {
                String type = StringDecoder.decode("");
                statsBean.setStgType(type);
            } else if (worker.isHighEcpmRequest()) {
                String type = StringDecoder.decode("");
                statsBean.setStgType(type);
            } else {
                String type = StringDecoder.decode("");
                statsBean.setStgType(type);
            }
            statsBean.setConfigResultCode(num);
            statsBean.setConfigResultMessage(errMsg);
            statsBean.setLoadMode(this.worker.getFlagBits());
            if (worker.workerParams != null) {
                statsBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportStgConfig(statsBean);
            StatisticsManager.getInstance(this.worker.context).reportAdRecord(3, this.worker.positionId, "", "", errMsg);
            ThreadUtils.runInUIThread(() -> {
                notifyFailure(errMsg);
            });
        }

        /**
         * Logs the position name, then fails the listener with that name plus a fixed suffix.
         */
        private void notifyBeanFailure(PositionConfigBean beanInstanse) {
            worker.appendLog(beanInstanse.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(beanInstanse.getAdPosName() + StringDecoder.decode(""));
            }
        }

        /**
         * Runs when no group could be built. In cache-read mode, it first reports the session's
         * statistics, which goes through reportStatistics and also returns pooled loaders. Then
         * the listener is failed.
         */
        private void handleTimeout() {
            if (worker.isCachedMode()) {
                String logRead = StringDecoder.decode("");
                worker.reportStatistics(sessionId);
            }
            if (worker.adListener != null) {
                String logError = StringDecoder.decode("") + worker.productId +
                        StringDecoder.decode("") + worker.positionId +
                        StringDecoder.decode("");
                worker.adListener.onAdFailed(logError);
            }
        }
    }
}
