/*
 * Loads one layer of ad loaders in parallel and decides which successful loader is handed on,
 * falling back to a backup loader or to the parent layer. release() starts every loader from
 * headLoader and arms a timeout on the main-thread handler. Each loader reports back through
 * onLoaderSucceed or onLoaderFailed into handleLoadResult, which updates LoaderState and then
 * either dispatches a winner, keeps a candidate in bestLoader, or ends the layer. Results go as
 * AdEvent objects to registered observers when any exist, otherwise to the listener on the UI
 * thread.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;

/**
 * Describe : 普通广告加载器，需实现子类才能注入广告源信息
 */
public abstract class BaseAdLoader extends AdStratifyGroup {
    /**
     * Progress of this layer: the loader whose result is current and the loader to run next; other
     * code reaches it only through getState, which may return an ancestor's state instead.
     */
    private final LoaderState state;
    /**
     * Successful loader held back while other loaders were still pending; a later success with a
     * lower getWeightL() replaces it.
     */
    private AdLoader bestLoader;
    /**
     * Set once this layer has dispatched success, or at the root once final failure has been
     * dispatched; it stops handleLoadResult from dispatching again.
     */
    protected boolean loadDone;
    /**
     * Created lazily by addObserver; while it has observers, every dispatch method sends an
     * AdEvent here instead of calling the listener.
     */
    protected AdObservable observers;
    /**
     * Carries the timeout posted by release; each removeCallbacksAndMessages(null) on it cancels
     * that timeout together with anything else posted.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseAdLoader(AdLoadRequest request) {
        super(request);
        state = new LoaderState();
    }

    /**
     * 向上查找当前开启加载的广告层
     */
    private LoaderState findState() {
        // The recursion asks the parent first, so the nearest ancestor whose state has a
        // currentLoader wins; otherwise this layer's own state is returned.
        AdStratifyGroup group = this.parentGroup;
        if (group != null && group instanceof BaseAdLoader) {
            LoaderState findState = ((BaseAdLoader) group).findState();
            if (findState.currentLoader != null) {
                return findState;
            }
        }
        return state;
    }

    private void notifyAdLoaded() {
        String log = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void updateCurrentLoader() {
        AdLoader currentLoader = headLoader;
        //当前加载的广告源
        while (currentLoader != null && currentLoader.mHasLoadResult) {
            LoaderState group = this.state;
            AdLoader laster = group.currentLoader;
            if (laster != null) {
                if (!laster.loadSucceed) {
                    group.currentLoader = currentLoader;
                }
            } else {
                group.currentLoader = currentLoader;
            }
            currentLoader = currentLoader.getNextLoader();
        }
        LoaderState group = this.state;
        AdLoader laster = group.currentLoader;
        // nextLoader prefers bestLoader, then the loader after currentLoader, then the parent
        // layer's headLoader.
        if (laster != null) {
            if (bestLoader != null) {
                group.nextLoader = bestLoader;
            } else {
                AdLoader loader = laster.getNextLoader();
                if (loader != null) {
                    //同级排序下一层Loader
                    this.state.nextLoader = loader;
                } else {
                    //前一层广告加载
                    AdStratifyGroup parentGroup = this.parentGroup;
                    if (parentGroup != null && parentGroup.headLoader != null) {
                        this.state.nextLoader = parentGroup.headLoader;
                    }
                }
            }
        }
    }

    //使用备用广告显示
    private void onLoadTimeout() {
        // Setting this makes handleLoadResult drop any later success instead of dispatching it.
        hasLoadingFinished = true;
        hasSwappedLoader = false;
        //备用广告加载策略
        AdLoader backupLoader = createLoader(workerId);
        if (backupLoader != null) {
            String log = logTag + StringDecoder.decode("") + backupLoader.getPositionId();
            // The backup goes to the head so that findSucceedLoader, which reads headLoader once
            // hasSwappedLoader is true, returns it.
            insertLoaderAtHead(backupLoader);
            hasSwappedLoader = true;
            dispatchSucceed(backupLoader);
            dispatchResult();
        } else {
            String log = logTag + StringDecoder.decode("");
            // Only the root reports statistics here; a child layer leaves that to finishLoading
            // and its parent.
            if (parentGroup == null) {
                dispatchResult();
            }
            finishLoading();
        }
    }

    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendLog(StringDecoder.decode(""));
        }
        String log = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    private void reportLoaded(AdLoader loader) {
        if (adWorker != null) {
            // Records the winner's source type, position, weight, transfer flag and position id on
            // the worker before notifying the listener.
            adWorker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            adWorker.appendLog(StringDecoder.decode("") + position);
            adWorker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            adWorker.appendLog(StringDecoder.decode("") + adWorker.isTransferred());
            adWorker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }

        String log = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 获取加载成功的结果
     */
    public AdLoader findSucceedLoader() {
        // Returns nothing unless a loader was swapped in; with no head, a loader from
        // pollLoader(false) is placed at the head and the call retries through the head branch.
        if (hasSwappedLoader) {
            AdLoader topLoader = headLoader;
            if (topLoader != null) {
                return topLoader.getSucceedLoader();
            }

            AdLoader bidLoader = pollLoader(false);
            if (bidLoader != null) {
                String log = logTag + StringDecoder.decode("") + bidLoader.getPositionId();
                insertLoaderAtHead(bidLoader);
                return findSucceedLoader();
            }
        }
        return null;
    }

    public void addObserver(AdDispatcher observer) {
        if (observers == null) {
            observers = new AdObservable();
        }
        observers.addObserver(observer);
    }

    /**
     * 当前层加载结束：有上一层时交由上一层，否则派发最终结果
     */
    protected void finishLoading() {
        // A child layer hands control up by calling release on its parent; only the root
        // dispatches the final failure.
        if (parentGroup != null) {
            String log = logTag + StringDecoder.decode("");
            parentGroup.release();
        } else {
            String log = logTag + StringDecoder.decode("");
            dispatchFailure();
            loadDone = true;
        }
    }

    @Override
    public AdLoader getTopLoader() {
        // Checks this layer first, then each ancestor through the recursive call; the result is
        // null only when no layer up to the root has a succeeded loader.
        AdLoader topAdLoader = this.findSucceedLoader();
        if (topAdLoader != null) {
            return topAdLoader;
        }
        AdStratifyGroup parentGroup = this.parentGroup;
        if (parentGroup != null) {
            return parentGroup.getTopLoader();
        }
        return null;
    }

    /**
     * 移除超时回调
     */
    @Override
    public void clearListener() {
        // Cancels the pending timeout first, so onLoadTimeout cannot run after the listener has
        // been cleared.
        mainHandler.removeCallbacksAndMessages(null);
        super.clearListener();
    }

    /**
     * 广告加载流程全部结束
     */
    protected void dispatchFailure() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
        } else {
            // Without observers, a loader from tryBidLoader or any succeeded loader in this layer
            // or an ancestor turns the failure into a loaded callback.
            if (tryBidLoader(null)) {
                hasSwappedLoader = true;
            }
            //已有广告加载成功
            if (getTopLoader() != null) {
                hasSwappedLoader = true;
                String log = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdLoaded);
            } else {
                String log = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdFailed);
            }
            if (adWorker != null) {
                adWorker.storeLoader(workerId);
            }
        }
    }

    /**
     * 当前层优先级接口回调时执行
     */
    protected void dispatchResult() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            observers.notifyObservers(event);
            return;
        }

        // Statistics are reported when all failed at the root, when all were processed with no
        // swap at the root, after a timeout if a winner exists or this is the root, or when all
        // were processed after a swap.
        if (isAllFailed()) {
            if (parentGroup == null) {
                getAdWorker().reportStatistics(placementId);
            }
        } else if (isAllProcessed() && !hasSwappedLoader) {
            if (parentGroup == null) {
                getAdWorker().reportStatistics(placementId);
            }
        } else if (hasLoadingFinished && (getTopLoader() != null || parentGroup == null)) {
            getAdWorker().reportStatistics(placementId);
        } else if (isAllProcessed()) {
            getAdWorker().reportStatistics(placementId);
        }
    }

    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        String log = logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
        // The result is handled before dispatchResult so that the statistics check sees the flags
        // it just set.
        handleLoadResult(loader);
        dispatchResult();
    }

    /**
     * 处理广告加载结果
     */
    protected void handleLoadResult(AdLoader loader) {
        // An empty layer has no chain to update, so the result is ignored.
        if (isEmpty()) {
            String log = logTag + StringDecoder.decode("");
            return;
        }

        updateCurrentLoader();
        if (loader.loadSucceed) {
            // showWorker runs for every success, including ones that arrive after the timeout.
            showWorker(loader);

            // After the timeout a success is no longer dispatched; the loader is removed from the
            // chain and handed to the worker.
            if (hasLoadingFinished) {
                String log = logTag + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId();
                dropLoader(loader);
                reportLoaderToWorker(workerId, loader);
                return;
            }

            // Dispatches at once only when hasLowerLoadersFinished approves this loader; otherwise
            // the loader becomes a bestLoader candidate.
            boolean hasLoadsSucceed = hasLowerLoadersFinished(loader);
            if (!loadDone && hasLoadsSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSwappedLoader = true;
                String log = logTag + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId();
                dispatchSucceed(loader);
                loadDone = true;
            } else {
                // The lower weight is kept: a held weight of 5 is replaced by a new weight of 3,
                // but not by 7.
                if (bestLoader == null || bestLoader.getWeightL() > loader.getWeightL()) {
                    bestLoader = loader;
                }
                String log = logTag + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getPositionId();
                dropLoader(loader);
                reportLoaderToWorker(workerId, loader);
            }
        } else if (hasLoadingFinished) {
            String log = logTag + StringDecoder.decode("");
        } else if (bestLoader != null && !loadDone) {
            boolean hasAbove = hasLowerLoadersFinished(bestLoader);
            if (hasAbove) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSwappedLoader = true;
                String log = logTag + StringDecoder.decode("") + bestLoader.getIndex()
                        + StringDecoder.decode("") + bestLoader.getPositionId()
                        + StringDecoder.decode("") + bestLoader.getPositionId();
                insertLoaderAtHead(bestLoader);
                dispatchSucceed(bestLoader);
                loadDone = true;
            }
        } else if (isAllFailed() && bestLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSwappedLoader = false;
            clearLoaders(true);
            if (!hasLoadingFinished) {
                String log = logTag + StringDecoder.decode("");
                finishLoading();
            }
        }
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        String log = logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
        handleLoadResult(loader);
        dispatchResult();
    }

    protected boolean hasObservers() {
        return observers != null && observers.countObservers() > 0;
    }

    /**
     * 广告加载成功
     */
    protected void dispatchSucceed(AdLoader loader) {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringDecoder.decode(""));
            // Lets observers tell which layer produced the success.
            event.source = this;
            observers.notifyObservers(event);
        } else {
            // tryBidLoader runs before the loaded callback, which reaches the listener on the UI
            // thread through reportLoaded.
            tryBidLoader(getTopLoader());
            String log = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> reportLoaded(loader));
            if (adWorker != null) {
                adWorker.storeLoader(workerId);
            }
        }
    }

    protected LoaderState getState() {
        // May return an ancestor's state while that ancestor has a current loader.
        return findState();
    }

    @Override
    public void release() {
        //当前广告层为空，直接结束本层
        if (isEmpty()) {
            // An empty layer ends at once, which passes control to the parent or dispatches
            // failure at the root.
            finishLoading();
        } else {
            AdLoader loader = headLoader;
            // Starts every loader without waiting for results and counts one request for each.
            while (loader != null) {
                String log = logTag + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("");
                // 广告加载
                loader.load();
                getAdWorker().incrementRequestCount(placementId);
                loader = loader.getNextLoader();
            }
            // postDelayed takes milliseconds, so onLoadTimeout runs expireTime ms after the loads
            // start unless a cancel removes it.
            mainHandler.postDelayed(this::onLoadTimeout, expireTime);
            state.nextLoader = headLoader;
        }
    }

    /**
     * 加载事件
     */
    public final static class AdEvent {
        public static final String TAG = StringDecoder.decode("");
        public static final String KEY = StringDecoder.decode("");

        public final String message;
        /**
         * Set only by dispatchSucceed; other events leave it null.
         */
        public BaseAdLoader source;

        public AdEvent(String message) {
            this.message = message;
        }
    }

    public final static class AdObservable extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            // Observable delivers nothing unless its changed flag is set, and it clears the flag
            // after notifying, so every call must set it again.
            setChanged();
            super.notifyObservers(arg);

            if (64 * 4 * 256 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * 广告层状态
     */
    public final static class LoaderState {
        //当前加载中loader
        public AdLoader currentLoader;

        //下层需加载的loader
        public AdLoader nextLoader;
    }

}
