/*
 * Keeps one tier of ad loaders as a doubly linked list held by headLoader and lastLoader, with
 * each loader pointing back to the group that owns it, and leaves the choice and showing of the ad
 * to subclasses. Loaders are appended with addLoader, moved to the front with insertLoaderAtHead,
 * and unlinked through removeLoader or dropLoader, which hand the job to the owning group when a
 * loader belongs elsewhere. Load results reach the subclass hooks onLoaderSucceed and
 * onLoaderFailed through postLoadSucceed and postLoadFailed, which run on the UI thread and let
 * each loader report only once. tryBidLoader can swap in a loader from the shared
 * PooledLoaderCache when none was found or the cached one pays more.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.PooledLoaderCache;

/**
 * <pre>
 *      business    : 广告加载器分组，以双向链表管理AdLoader
 * </pre>
 */
public abstract class AdStratifyGroup {

    /**
     * 广告位置类型
     */
    protected final int position;

    public String logTag;
    protected final String sourceId;
    protected String placementId;
    protected final String workerId;
    protected final Context context;
    @Nullable
    protected IAdListener2 listener;
    /**
     * First node of the list; null means the group is empty, which every walk over the list relies
     * on.
     */
    protected AdLoader headLoader;
    /**
     * Tail used by addLoader to append; it must be non-null whenever headLoader is non-null, or
     * appending throws.
     */
    protected AdLoader lastLoader;
    /**
     * Set only through setParentGroup, so a parent always has the same runtime class;
     * clearListener walks this chain upward.
     */
    protected AdStratifyGroup parentGroup;
    protected long expireTime;
    /**
     * Set when tryBidLoader filled an empty group from the shared cache instead of a fresh load.
     */
    protected boolean hasSwappedLoader;
    protected boolean hasLoadingFinished;
    protected final AdWorker adWorker;
    protected final AdWorkerParams workerParams;

    public String uniqueKey;

    private final int loadMode;

    public AdStratifyGroup(AdLoadRequest request) {
        adWorker = request.getWorker();
        placementId = request.getTag();
        position = request.getAdType();
        sourceId = request.getAdId();
        workerId = adWorker.getCurrentPositionKey();
        listener = request.getListener();
        workerParams = request.getParams();
        context = request.getContext();
        loadMode = request.getPageIndex();

        // Key built from the worker's request tag, read directly through the public field.
        uniqueKey = adWorker.getRequestTagValue()  + StringDecoder.decode("");
    }

    /**
     * Finds the loader in this list and splices it out, fixing head, tail or both neighbours; a
     * loader owned by another group is passed to that group, and one with no group is ignored.
     */
    private void unlinkLoader(AdLoader loader, boolean release) {
        if (loader == null) {
            return;
        }

        AdStratifyGroup loaderGroup = loader.getParentAdLoaderStratifyGroup();

        if (loaderGroup == this) {

            //校验是否是当前loaders中的对象
            AdLoader currentLoader = this.headLoader;
            // A loader that is the head skips the search; otherwise the walk ends on the loader,
            // or on null when it is not in the list, and then nothing is spliced.
            if (headLoader != null && loader != headLoader) {

                while (currentLoader != null) {
                    if (currentLoader == loader) {
                        break;
                    }

                    currentLoader = currentLoader.getNextLoader();
                }
                /**
                 * 如果最后发现是头部节点则置空
                 */
                if (currentLoader == headLoader) {
                    currentLoader = null;
                }
            }

            if (currentLoader != null) {
                // Removing the head only moves headLoader forward.
                if (currentLoader == headLoader) {
                    headLoader = currentLoader.getNextLoader();

                } else if (currentLoader == lastLoader) {
                    lastLoader = currentLoader.getPreLoader();
                    currentLoader.getPreLoader().setNextLoader(null);
                } else {
                    // Middle node: both neighbours are relinked around it, so it needs a non-null
                    // previous and next loader.
                    currentLoader.getPreLoader().setNextLoader(currentLoader.getNextLoader());
                    currentLoader.getNextLoader().setPreLoader(currentLoader.getPreLoader());

                }
                // The removed node's own links are cleared so it no longer reaches into this list.
                currentLoader.setPreLoader(null);
                currentLoader.setNextLoader(null);
            }

            // Release disconnects the loader even when it was not found in the list, as long as
            // this group owns it.
            if (release) {
                // 断开被移除的loader
                loader.disconnect();
            }

        } else {

            // 交给loader所属的分组处理
            if (loaderGroup != null) {
                loaderGroup.unlinkLoader(loader, release);
            }
        }
    }

    /**
     * <pre>
     *     desc   : 单个loader只回调一次处理结果
     * </pre>
     */
    private void handleLoadFailed(AdLoader adLoader) {
        // The flag is set only after onLoaderFailed returns, so a second post for the same loader,
        // success or failure, is ignored.
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }
        // Marked as processed before the hook runs, so isAllProcessed already counts this loader
        // inside onLoaderFailed.
        adLoader.markParentHasProcess();
        onLoaderFailed(adLoader);
        adLoader.hasCallBackADLoadORADFailed = true;
    }

    private void handleLoadSucceed(AdLoader adLoader) {
        // Shares the once-only flag with handleLoadFailed, so whichever result is handled first
        // wins.
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }
        adLoader.markParentHasProcess();
        onLoaderSucceed(adLoader);
        adLoader.hasCallBackADLoadORADFailed = true;
    }

    /**
     * Counts steps from the head; for A, B, C the index of C is 2, and a loader not in the list
     * gets the list length, not -1.
     */
    protected int indexOfLoader(AdLoader loader) {
        if (headLoader == null) {
            return -1;
        }

        AdLoader cursor = headLoader;
        int index = 0;
        while (cursor != null && cursor != loader) {
            cursor = cursor.getNextLoader();
            index++;
        }

        return index;
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    public void setParentGroup(AdStratifyGroup parent) {
        // The parent must be exactly the same class, not a subclass, or this throws
        // IllegalArgumentException.
        if (parent.getClass() != getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        parentGroup = parent;
    }

    /**
     * 添加广告加载器到结构中
     */
    public void addLoader(AdLoader loader) {
        // Appends at the tail; the index is computed after linking, so for a list A, B the new
        // loader gets 2.
        if (headLoader == null) {
            headLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    /**
     * try to use cached loader
     *
     * @param best candidate loader
     * @return true for cached
     */
    protected boolean tryBidLoader(AdLoader best) {
        // Without a worker or with preload disabled, the group never draws on the shared cache.
        if (adWorker == null || !adWorker.isPreloadEnabled()) {
            return false;
        }

        // findLoader only peeks at the cache; a cached loader already aimed at this worker is not
        // reused.
        AdLoader cached = PooledLoaderCache.getDefaultCache().findLoader(adWorker.getAdPositionTypeString());
        if (cached == null || cached.getTargetWorker() == adWorker) {
            return false;
        }

        String positionTag = logTag + StringDecoder.decode("");
        // No candidate: take the cached loader out with getLoader and make it the only loader
        // here.
        if (best == null) {
            // 1. 未找到广告时尝试是否有缓存广告；有，则用之
            AdLoader backup = PooledLoaderCache.getDefaultCache().getLoader(adWorker.getAdPositionTypeString());
            if (backup != null) {
                positionTag = logTag + StringDecoder.decode("");
                setFirstLoader(backup);
                hasSwappedLoader = true;
                return true;
            }
        } else if (best.getEcpm() < cached.getEcpm()) {
            positionTag = logTag + StringDecoder.decode("");
            conditional:
            {
                // 2. 缓存广告ecpm更高时，丢弃新广告并上报，改用backup

                AdLoader backup = PooledLoaderCache.getDefaultCache().getLoader(adWorker.getAdPositionTypeString());
                if (backup == null) {
                    // The cache emptied since findLoader, so the candidate is kept and the method
                    // returns false.
                    break conditional;
                }

                dropLoader(best);
                reportLoaderToWorker(workerId, best);

                if (best.getTargetWorker() != null) {
                    best.getTargetWorker().applyStatistics(best.getSessionId(), best);
                }

                setFirstLoader(backup);
                return true;
            }
        }
        return false;
    }

    public void clearListener() {
        this.listener = null;
        if (this.parentGroup != null) {
            this.parentGroup.clearListener();
        }
    }

    /**
     * True on an empty list; otherwise every loader must have been marked by handleLoadSucceed or
     * handleLoadFailed.
     */
    public boolean isAllProcessed() {
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.isParentHasProcess()) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    public String getSourceId() {
        return sourceId;
    }

    protected void showWorker(AdLoader loader) {
        // Counts one fill on the worker under this group's placementId; the loader argument is not
        // used here.
        getAdWorker().incrementFillCount(placementId);
    }

    /**
     * 本层加载是否已结束（超时或已处理完结果）
     */
    public boolean isFinished() {
        return hasLoadingFinished;
    }

    public AdStratifyGroup getParentGroup() {
        return parentGroup;
    }

    protected void postLoadSucceed(AdLoader loader) {
        // Result handling is moved to the UI thread, so subclass hooks never run on the loading
        // thread.
        ThreadUtils.runInUIThread(() -> handleLoadSucceed(loader), false);
    }

    protected void postLoadFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> handleLoadFailed(loader), false);
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 根据广告位id获取广告加载对象
     *
     * @param positionId :广告位id
     */
    protected AdLoader createLoader(String positionId) {
        // Loaders come from the worker's cache, keyed by positionId and this group's placementId.
        return adWorker.getCacheLoader(positionId, placementId);
    }

    /**
     * <pre>
     *     desc   : 全部加载失败
     * </pre>
     */
    public boolean isAllFailed() {
        // Empty list gives true; any loader still waiting for a result, or one that succeeded,
        // gives false.
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 广告所属的广告worker
     */
    public AdWorker getAdWorker() {
        return adWorker;
    }

    /**
     * 立即设置广告对象
     *
     * @param loader
     */
    public void setFirstLoader(AdLoader loader) {
        // The loader becomes the only element; loaders that were linked before are no longer
        // reachable from head or tail.
        this.headLoader = loader;
        this.lastLoader = loader;

        if (loader.getParentAdLoaderStratifyGroup() == null) {
            dropLoader(loader);
            // Head and tail are set again after dropLoader so the loader stays the only element
            // whatever the removal changed.
            headLoader = loader;
            lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    public void dropLoader(final AdLoader loader) {
        removeLoader(loader, true);
    }

    public void setExpireTime(long duration) {
        expireTime = duration;
    }

    protected void notifyShowFailed(ErrorInfo error) {
        IAdListener2 listener = this.listener;
        if (listener == null) {
            return;
        }

        listener.onAdShowFailed(error);
    }

    /**
     * 将loader移到链表头部
     *
     * @param loader
     */
    public void insertLoaderAtHead(AdLoader loader) {
        // A loader already at the head is left alone, so its index is not recomputed.
        if (loader == headLoader) {
            return;
        }

        // Unlinked without release, because the same loader object is linked again below.
        removeLoader(loader, false);

        if (headLoader != null) {
            headLoader.setPreLoader(loader);
            loader.setNextLoader(headLoader);
            // The old head had no next node, so after moving the loader in front of it, the old
            // head is the tail.
            if (headLoader.getNextLoader() == null) {
                lastLoader = headLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        }

        headLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // The new head always gets index 0; indexes of the loaders behind it are not recomputed.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    /**
     * Walks the whole list on each call; an empty list gives 0.
     */
    public int getLoaderCount() {
        int count = 0;
        AdLoader cursor = headLoader;
        while (cursor != null) {
            cursor = cursor.getNextLoader();
            count++;
        }
        return count;
    }

    /**
     * Walks from the head toward loader and stops after the next node is null or weighs more than
     * loader; a predecessor without a result or with a success gives false.
     */
    protected boolean hasLowerLoadersFinished(AdLoader loader) {
        AdLoader cursor = headLoader;
        // Expects a non-empty list; when loader is the head the loop is skipped and the result is
        // true.
        while (cursor != loader) {
            if (!cursor.mHasLoadResult) {
                return false;
            } else if (cursor.loadSucceed) {
                return false;
            }

            cursor = cursor.getNextLoader();

            if (cursor == null || cursor.getWeightL() > loader.getWeightL()) {
                break;
            }
        }

        return true;
    }

    /**
     * @param position : 上报位置
     * @param dropLoader : 上报的loader
     */
    public void reportLoaderToWorker(String position, AdLoader dropLoader) {
        // Hands the loader to the worker under the given key, such as workerId in tryBidLoader.
        adWorker.putLoader(position, dropLoader);
    }

    public void removeLoader(AdLoader loader, boolean release) {
        unlinkLoader(loader, release);
    }

    protected AdLoader pollLoader(boolean isPreloadMode) {
        return adWorker.pickBestLoader(isPreloadMode);
    }

    public void clearLoaders(boolean releaseFirst) {
        // Only the head is destroyed; the other loaders and lastLoader are not touched here.
        if (headLoader == null) {
            return;
        }

        if (releaseFirst) {
            headLoader.destroy();
        }

        headLoader = null;
    }

    /**
     * 单个loader加载成功后的处理
     *
     * @param bestLoader
     */
    protected abstract void onLoaderSucceed(AdLoader bestLoader);

    /**
     * 单个loader加载失败后的处理
     *
     * @param failedLoader
     */
    protected abstract void onLoaderFailed(AdLoader failedLoader);

    /**
     * Supplied by subclasses: the loader this tier would show.
     */
    public abstract AdLoader getTopLoader();

    /**
     * 广告视图展示核心方法
     *
     * @param activity  ：广告展示需要在哪个activity中
     * @param container ：广告展示View须要在哪个容器中显示
     */
    public abstract void showInActivity(Activity activity, int container);

    /**
     * 当前广告聚合层中可展示广告
     */
    public abstract boolean canShow();

    /**
     * Supplied by subclasses to free the tier's loaders.
     */
    public abstract void release();
}
