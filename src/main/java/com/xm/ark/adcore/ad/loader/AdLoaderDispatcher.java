/*
 * Builds the chain of ad loaders for one ad position from its config and returns the group that
 * starts loading. Bid items become loaders held in one group: an ECPM group when preloading, a
 * direct group otherwise. Ordinary ad items are grouped by runs of equal priority into stratify
 * groups, each linked to the next through its parent group. That priority chain becomes the bid
 * group's strategy, and the bid group observes each priority group. A random sequence id and a
 * prime ad id are stamped on the loaders whose platform matches one decoded tag.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.AdLoaderFactory3;
import unnamed.AdStatisticsReporter;

/**
 * Build loader chain from position config and worker.
 */
public class AdLoaderDispatcher {
    /**
     * Mutable holder for the inputs of loadAds, which reads every field once at the start. worker
     * and positionConfig must be non-null because both are dereferenced right away.
     */
    public static final class LoadRequest {

        public String sessionId;
        public boolean preLoad;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public SceneAdRequest sceneRequest;
        /**
         * Passed unchanged to every created loader through setRequestConfigTimeCost.
         */
        public long requestTimeCost;
    }

    /**
     * loadAds checks brand, then platform, then type. A true result skips the item and reports
     * code 1, 2 or 3 in that order.
     */
    private static final class ItemFilter {


        public boolean isBlockedType(PositionConfigBean.PositionConfigItem item) {

            return false;
        }

        public boolean isBlockedPlatform(PositionConfigBean.PositionConfigItem item) {
            // getAdPlatform must not be null, because equals is called on its result.
            String adPlatform = item.getAdPlatform();
            int positionType = item.getAdPositionType();

            if (adPlatform.equals(StringDecoder.decode(""))) {
                return false;
            }

            return false;
        }

        public boolean isBlockedBrand(PositionConfigBean.PositionConfigItem item) {
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                return false;
            }

            return false;
        }
    }

    /**
     * Runs the bid items first so their group exists before the priority groups are made and can
     * be attached to them as observer. Exactly one of the two bid groups can be created per call,
     * chosen by preLoad. The result may be null if no bid group was made and no ad item survived.
     */
    public static AdStratifyGroup loadAds(LoadRequest request) {
        String sessionId = request.sessionId;
        boolean isPreLoad = request.preLoad;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdWorker worker = request.worker;
        String uuid = worker.getPositionId();
        IAdListener2 listener = worker.getAdListener();
        AdWorkerParams params = worker.getWorkerParams();
        SceneAdRequest sceneAdRequest = request.sceneRequest;
        long requestConfigTimeCost = request.requestTimeCost;

        // One id per call, shared by every matching loader in this chain, both bid and ordinary
        // ones.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        String positionId = StringDecoder.decode("") + uuid + StringDecoder.decode("") + randomCsjSeqId;
        int adTypeConfigId = positionConfig.getAdPositionType();
        // The result is dereferenced, so a type config must exist for this position type.
        // expireTime becomes each loader's cache expiry, and overTime becomes each group's wait
        // time.
        GlobalConfigBean.PositionAdTypeConfig adTypeConfig = AdConfigManager.getInstance().getAdTypeConfig(adTypeConfigId);
        int expireTime = adTypeConfig.expireTime;
        int overTime = adTypeConfig.overTime;

        // bidConfigs + adConfig 构成一个广告请求链条

        // bidConfigs -> DirectStratifyGroup / EcpmStratifyGroup
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        DirectStratifyGroup bidDispatcher = null;
        EcpmStratifyGroup preloadDispatcher = null;
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {

            // A null loader means no source, or only a fallback loader, and createLoaderForItem
            // has already reported it.
            AdLoader loader = createLoaderForItem(sessionId, context, item, listener, params, sceneAdRequest, requestConfigTimeCost, uuid, worker, expireTime);
            if (loader == null) {
                continue;
            }

            // 过滤 adConfigItem
            ItemFilter filter = new ItemFilter();
            if (filter.isBlockedBrand(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 1);
                continue;
            }

            if (filter.isBlockedPlatform(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 2);
                continue;
            }

            if (filter.isBlockedType(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 3);
                continue;
            }

            // bid mode doesn't need record show count
            loader.setLimitConfig(positionConfig);

            // add to bid dispatcher
            if (!loader.isSupportCalculateECPM()) {

                continue;
            }

            // A request is built for every surviving item, but only the first one is used, when
            // the group is lazily created below.
            AdLoadRequest bidLoadRequest = new AdLoadRequest();
            bidLoadRequest.setWorker(worker);
            bidLoadRequest.setAdType(0);
            bidLoadRequest.setAdId(uuid);
            bidLoadRequest.setListener(listener);
            bidLoadRequest.setContext(context);
            bidLoadRequest.setParams(params);
            bidLoadRequest.setPlaceId(positionConfig.getStgId());
            bidLoadRequest.setPageIndex(adTypeConfigId);
            bidLoadRequest.setTag(sessionId);

            // In this loop the preload check comes after the filters, so a filtered item never
            // reports 508.
            if (isPreLoad) {
                // 预加载模式
                if (!loader.isSupportPreLoad()) {
                    // 无法支持预加载，直接下个
                    AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));

                    continue;
                }

                // Created once, from the first eligible item's request. Later items only add
                // loaders.
                if (preloadDispatcher == null) {
                    preloadDispatcher = new EcpmStratifyGroup(bidLoadRequest);
                    preloadDispatcher.setExpireTime(overTime);
                }

                preloadDispatcher.addLoader(loader);

                // Records the group's wait time on the loader's statistics bean.
                loader.getStatisticsAdBean().setStratifyBestWaiting(preloadDispatcher.getExpireTime());
                continue;
            }

            if (bidDispatcher == null) {
                bidDispatcher = new DirectStratifyGroup(bidLoadRequest);
                bidDispatcher.setExpireTime(overTime);
            }

            bidDispatcher.addLoader(loader);

            loader.getStatisticsAdBean().setStratifyBestWaiting(bidDispatcher.getExpireTime());
        }

        // adConfig
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        BaseAdLoader head = null;
        BaseAdLoader current = null;
        int lastPriority = -1;
        String csjPrimeId = null;

        for (PositionConfigBean.PositionConfigItem item : adConfig) {

            Double curECPM = item.getThirdEcpm();
            // In cached mode an item is skipped only when both ECPM values exist and the cached
            // one is not lower. With a cache of 50.0, an item at 30.0 or 50.0 is skipped and 60.0
            // is kept. A null on either side keeps the item.
            if (worker.isCachedMode()) {
                // 必须要ecpm才能比较
                if (worker.getCacheEcpm() != null && curECPM != null && worker.getCacheEcpm() >= curECPM) {

                    continue;
                }
            }

            AdLoader loader = createLoaderForItem(sessionId, context, item, listener, params, sceneAdRequest, requestConfigTimeCost, uuid, worker, expireTime);
            if (loader == null) {
                continue;
            }

            // Here the preload check runs before the filters, so an unsupported item reports 508
            // and no filter code.
            if (isPreLoad) {
                // 预加载模式
                if (!loader.isSupportPreLoad()) {
                    // 无法支持预加载，直接下个
                    AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));

                    continue;
                }
            }

            // 过滤 adConfigItem
            ItemFilter filter = new ItemFilter();
            if (filter.isBlockedBrand(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 1);
                continue;
            }

            if (filter.isBlockedPlatform(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 2);
                continue;
            }

            if (filter.isBlockedType(item)) {
                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 3);
                continue;
            }

            // Show-count limiting applies only when the item has a key, the position's limit is
            // not Integer.MAX_VALUE, and the item's ECPM is non-null and at least the limit. With
            // limit 100, ECPM 120 and max 3, a shown count of 3 reports code 4 and skips the item.
            // A count of 2 keeps it with recording turned on.
            loader.setNeedRecordShowCount(false);
            // 过滤 根据ecpm限制展示总次数
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey != null) {
                int ecpmLimit = positionConfig.getEcpmLimit();
                if (ecpmLimit != Integer.MAX_VALUE) {
                    if (curECPM != null) {
                        if (curECPM >= ecpmLimit) {
                            int maxShowCount = item.getMaxShowCount();
                            int showCount = ShowCountManager.getInstance().getShowCount(recordShowCountKey);

                            // 需要记录下
                            loader.setNeedRecordShowCount(true);
                            if (showCount >= maxShowCount) {
                                AdStatisticsReporter.reportAdRequestWithCount(loader.getStatisticsAdBean(), 4);

                                continue;
                            }
                        }
                    }
                }
            }

            // 配置穿山甲广告序列
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (csjPrimeId == null) {
                    csjPrimeId = item.getAdId();

                    String key = StringDecoder.decode("") + uuid + StringDecoder.decode("") + randomCsjSeqId + StringDecoder.decode("") + csjPrimeId;

                }
                loader.targetCSJPrimeId = csjPrimeId;
                loader.randomCsjSeqId = randomCsjSeqId;
            }

            loader.setLimitConfig(positionConfig);

            // group loaders by priority
            int priorityS = item.getPriorityS();
            BaseAdLoader tmp;
            // A new group starts whenever priority differs from the previous kept item's, with no
            // sorting. Priorities 1, 1, 2, 1 therefore give three groups. The request's ad type
            // carries the priority.
            if (lastPriority != priorityS) {
                // add new
                AdLoadRequest dispatcherLoadRequest = new AdLoadRequest();
                dispatcherLoadRequest.setWorker(worker);
                dispatcherLoadRequest.setAdType(priorityS);
                dispatcherLoadRequest.setAdId(uuid);
                dispatcherLoadRequest.setListener(listener);
                dispatcherLoadRequest.setContext(context);
                dispatcherLoadRequest.setParams(params);
                dispatcherLoadRequest.setPlaceId(positionConfig.getStgId());
                dispatcherLoadRequest.setTag(sessionId);
                dispatcherLoadRequest.setPageIndex(adTypeConfigId);

                if (isPreLoad) {
                    PriorityBidStratify priorityBidStratify = new PriorityBidStratify(dispatcherLoadRequest);
                    if (preloadDispatcher != null) {
                        // The preload bid group, if any, observes each priority group.
                        priorityBidStratify.addObserver(preloadDispatcher);
                    }
                    priorityBidStratify.setExpireTime(overTime);

                    tmp = priorityBidStratify;
                } else {
                    FallbackStratifyGroup fallbackStratifyGroup = new FallbackStratifyGroup(dispatcherLoadRequest);
                    if (bidDispatcher != null) {
                        // The direct bid group, if any, observes each fallback group.
                        fallbackStratifyGroup.addObserver(bidDispatcher);
                    }
                    fallbackStratifyGroup.setExpireTime(overTime);

                    tmp = fallbackStratifyGroup;
                }

                // The first group becomes the head. Each later group is set as the parent of the
                // one before it, so the chain runs head to lower runs.
                if (current == null) {
                    head = tmp;
                } else {
                    current.setParentGroup(tmp);
                }

                lastPriority = priorityS;

                current = tmp;
            } else {
                tmp = current;
            }

            // The loader joins the current run's group, new or reused, and records that group's
            // wait time.
            tmp.addLoader(loader);

            loader.getStatisticsAdBean().setStratifyBestWaiting(tmp.getExpireTime());
        }

        // Runs after both loops so bid loaders, created before csjPrimeId was known, get the same
        // ids.
        propagateTargetIds(bidDispatcher, preloadDispatcher, csjPrimeId, randomCsjSeqId, uuid);

        // A bid group, if present, wraps the priority chain as its strategy and is returned.
        // Otherwise the head of the chain is returned.
        if (isPreLoad) {
            // preload
            if (preloadDispatcher != null) {
                if (head != null) {
                    preloadDispatcher.setStrategy(head);
                }

                return preloadDispatcher;
            }
        } else {
            // normal
            if (bidDispatcher != null) {
                if (head != null) {
                    bidDispatcher.setStrategy(head);
                }

                return bidDispatcher;
            }
        }

        return head;
    }

    /**
     * Returns null in two cases. If the platform has no registered source, it reports 501 through
     * a throwaway FallbackAdLoader. If createAdLoader falls back to FallbackAdLoader, it reports
     * 502 after the loader is configured. The positionId parameter receives the worker's position
     * id.
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigBean.PositionConfigItem item,
                                                IAdListener2 listener, AdWorkerParams params, SceneAdRequest sceneAdRequest,
                                                long requestConfigTimeCost, String positionId, AdWorker worker, int expireTime) {
        String originPlatform = item.getAdPlatform();
        AdSource source = AdSourceManager.requireInstance().getSource(originPlatform);
        if (source == null) {


            // 上报
            // 交给 FallbackAdLoader 完成统计
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, new FallbackAdSource(originPlatform), item, listener, params, positionId);
            AdStatisticsReporter.reportSourceRequest(fallbackAdLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));

            return null;
        }

        AdLoader loader = createAdLoader(context, source, item, listener, params, positionId);
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        // The session id also goes to the statistics bean below, so reports made by the caller
        // carry it.
        loader.setTargetWorker(worker, sessionId);
        loader.setSessionId(sessionId);
        loader.setCacheExpireTime(expireTime);

        loader.getStatisticsAdBean().setSessionId(sessionId);

        if (loader instanceof FallbackAdLoader) {
            AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));

            return null;
        }

        return loader;
    }

    /**
     * Tries AdLoaderFactory3, then AdComponentLoaderFactory, and only then FallbackAdLoader, so it
     * never returns null. Callers detect the last case with instanceof.
     */
    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String positionId) {
        AdLoader adLoader = AdLoaderFactory3.createAdLoader(context, source, item, listener, params, positionId);


        if (adLoader != null) {
            return adLoader;
        }

        // 组件

        adLoader = AdComponentLoaderFactory.createLoader(context, source, item, listener, params, positionId);


        if (adLoader != null) {
            return adLoader;
        }

        // 默认

        return new FallbackAdLoader(context, source, item, listener, params, positionId);
    }

    /**
     * Walks the loader list from the head of whichever bid group exists; at most one is non-null
     * per loadAds call. Matching loaders get the shared ids. If no ad item matched,
     * targetCsjPrimeId is null and that null is written.
     */
    private static void propagateTargetIds(DirectStratifyGroup bidDispatcher, AdDispatcher preloadDispatcher, String targetCsjPrimeId, int randomCsjSeqId, String positionId) {
        // 配置穿山甲广告序列
        String logTag = StringDecoder.decode("") + positionId + StringDecoder.decode("") + randomCsjSeqId + StringDecoder.decode("") + targetCsjPrimeId;
        AdLoader current = bidDispatcher != null ? bidDispatcher.headLoader : (preloadDispatcher != null ? preloadDispatcher.headLoader : null);
        while (current != null) {
            // A loader without a source gets a null type, which never equals the decoded tag, so
            // it is left unchanged.
            String sourceType = current.getSource() != null ? current.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(sourceType)) {
                current.targetCSJPrimeId = targetCsjPrimeId;
                current.randomCsjSeqId = randomCsjSeqId;
            }

            // Advances through the list linked by getNextLoader until it reaches null.
            current = current.getNextLoader();
        }
    }

}
