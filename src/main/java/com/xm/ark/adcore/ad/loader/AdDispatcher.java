/*
 * Runs one middle layer of a tiered ad load: it starts every loader in its chain, waits for
 * results or a timeout, then weighs its best ready loader against the parent layer's ad by eCPM
 * and any floor price, and reports bid wins, losses and a final loaded or failed callback.
 * release() starts the loads and posts startLoad after expireTime. Loader callbacks pass through
 * handleLoaderResult, which may reorder the chain and schedule a dispatch. update() records the
 * parent's result. processLoaders, run on the UI thread, makes the decision, and the boolean flags
 * stop it from deciding twice. Subclasses supply notifyWinner.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;
import java.util.Observer;

/**
 * 分层加载的中间层，负责本层加载结果与父层结果之间的比价和回调。
 */
public abstract class AdDispatcher extends AdStratifyGroup implements Observer {

    // 本层的排序策略，可为空
    protected BaseAdLoader strategy;

    // 父层策略，父层结果变化时通过 update 通知本层
    protected BaseAdLoader parentStrategy;

    /**
     * Runs on the main looper and holds the expireTime waits posted by release, the floor-price
     * wait and the s2s winner wait. Every removal here uses removeCallbacksAndMessages(null), so
     * cancelling one wait cancels all of them at once.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 竞价胜出后仍在等待加载结果的 s2s 广告源
    private AdLoader timeoutLoader;

    // 达到底价后单独等待加载结果的广告源
    private AdLoader pendingLoader;

    /**
     * Set by either timeout callback. Once it is set, a late result from timeoutLoader is ignored,
     * and processLoaders may run before every loader has answered.
     */
    protected boolean isTimeOut;
    /**
     * Set by startLoad once the initial wait ends. After that, handleLoaderResult no longer
     * reorders the chain and processLoaders decides alone.
     */
    protected boolean isStarted;
    /**
     * True once this layer has given its result, or while a winning s2s or floor-passing loader
     * loads its ad. While it is set, processLoaders only forwards the parent's current ad. Only
     * finishWithLoader clears it.
     */
    protected boolean isWaitingDelay;
    /**
     * True once the parent strategy has reported, or at release when there is no strategy. Until
     * then, processLoaders compares against the strategy's live state instead of currentLoader.
     */
    protected boolean isParentReady;
    /**
     * True when the parent reported no top loader, or when there is no parent. With isParentReady
     * it means no parent ad can compete.
     */
    protected boolean isNoLoaderLeft;
    /**
     * Makes notifyBiddingLoss run its loss notices and chain trim at most once per dispatcher.
     */
    private boolean isFinished = false;
    /**
     * Set when an s2s bidding loader is chosen as winner, so the final callback waits for that
     * loader's ad and retryDispatch holds its report.
     */
    private boolean hasBiddingWinner;
    /**
     * Set by finishWithLoader after a wait times out or the waited loader fails. From then on
     * processLoaders picks no new best and falls back to the parent's ad.
     */
    private boolean loadFinished;
    // 父层当前返回的广告
    protected AdLoader currentLoader;

    /**
     * Passes the request to the group superclass. Every flag starts false, so nothing is decided
     * until release and the parent update arrive.
     */
    public AdDispatcher(AdLoadRequest request) {
        super(request);
    }

    /**
     * Each decision is posted to the UI thread, so processLoaders never runs concurrently with
     * itself.
     */
    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(this::processLoaders, false);
    }

    /*
     * 核心入口：开始时以及每次有新的加载结果时调用。
     */
    private void processLoaders() {

        // 等待延迟结果期间，只把父层当前广告交给 worker
        if (isWaitingDelay) {
            // Forwards the parent's current ad to the worker through that ad's own group, unless
            // it already heads this layer, which would report it twice.
            if (currentLoader != null) {
                AdLoader topLoader = getTopLoader();
                if (topLoader != null && topLoader == currentLoader) {
                    return;
                }
                if (currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().reportLoaderToWorker(
                            workerId, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().storeLoader(workerId);
                    }
                }
            }
            return;
        }

        // Runs only after startLoad, a timeout, or once every loader is processed. An earlier
        // trigger, such as a parent update, would otherwise decide before children answer.
        if (!(isStarted || isTimeOut || isAllProcessed())) {
            String s = logTag + StringDecoder.decode("");
            return;
        }

        String s = logTag + StringDecoder.decode("");

        AdLoader newBest = null;
        // After loadFinished, newBest stays null, so the flow reaches the no-best branch and uses
        // the parent's ad.
        if (!loadFinished) {
            newBest = findBestLoadedLoader();
        }

        if (newBest == null) {

            String s0 = logTag + StringDecoder.decode("");

        } else {
            String s0 = logTag + StringDecoder.decode("")
                    + newBest.getPositionId()
                    + StringDecoder.decode("")
                    + newBest.getEcpmByProperty();
        }

        // 父层尚未返回结果时，与父层当前和下一个广告比价
        AdLoader parentNext;
        boolean shouldAlignWithParent;

        // The parent has not reported yet, so it is judged by its strategy state. Example: best 5
        // and parent current 8 not yet loaded. If the parent's next ad is 4, then 5 >= 4, so the
        // next ad becomes the comparison ad and the flow aligns. If the next ad is 6, it returns
        // and waits for the parent. A parent current ad that has loaded and is priced higher also
        // makes it wait.
        if (!isParentReady) {
            String s1 = logTag + StringDecoder.decode("");

            if (newBest != null && strategy != null) {

                BaseAdLoader.LoaderState loaderState = strategy.getState();
                AdLoader parentCurrent = loaderState.currentLoader;
                parentNext = loaderState.nextLoader;
                double bestEcpm = newBest.getEcpm();

                if (parentCurrent != null) {
                    double parentCurrentEcpm = parentCurrent.getEcpm();
                    String s2 = logTag + StringDecoder.decode("")
                            + parentCurrent.getPositionId()
                            + StringDecoder.decode("")
                            + parentCurrentEcpm;

                    if (!(bestEcpm >= parentCurrentEcpm)) {
                        if (!parentCurrent.loadSucceed) {
                            if (parentNext == null) {
                                String s3 = logTag + StringDecoder.decode("");
                                parentCurrent = null;
                                shouldAlignWithParent = true;
                            } else {
                                double parentNextEcpm = parentNext.getEcpm();
                                String s3 = logTag + StringDecoder.decode("")
                                        + parentNext.getPositionId()
                                        + StringDecoder.decode("")
                                        + parentNextEcpm;

                                if (bestEcpm >= parentNextEcpm) {
                                    String s4 = logTag + StringDecoder.decode("");
                                    parentCurrent = parentNext;
                                    shouldAlignWithParent = true;
                                } else {
                                    parentCurrent = null;
                                    shouldAlignWithParent = false;
                                }
                            }
                        } else {
                            parentCurrent = null;
                            shouldAlignWithParent = false;
                        }
                    } else {
                        String s3 = logTag + StringDecoder.decode("");
                        shouldAlignWithParent = true;
                    }
                    // parentNext now carries the parent ad chosen for comparison, or null, into
                    // the win-price step below.
                    parentNext = parentCurrent;
                } else if (parentNext != null) {
                    double parentNextEcpm = parentNext.getEcpm();
                    String s2 = logTag + StringDecoder.decode("")
                            + parentNext.getPositionId()
                            + StringDecoder.decode("")
                            + parentNextEcpm;

                    if (bestEcpm >= parentNextEcpm) {
                        String s3 = logTag + StringDecoder.decode("");
                        shouldAlignWithParent = true;
                    } else {
                        parentNext = null;
                        shouldAlignWithParent = false;
                    }
                } else {
                    parentNext = null;
                    shouldAlignWithParent = false;
                }
            } else {
                parentNext = null;
                shouldAlignWithParent = false;
            }

            // Leaves without a decision; the parent's later update reschedules processLoaders.
            if (!shouldAlignWithParent) {
                return;
            }
        } else {
            // Once the parent has reported, currentLoader replaces the strategy state as the
            // rival.
            parentNext = null;
            shouldAlignWithParent = false;
        }

        if (newBest != null) {
            String s1 = logTag + StringDecoder.decode("");

            // With no floor, passedFloor starts true. With a floor, it turns true only when
            // newBest's property eCPM reaches the limit. A floor flag with a null limit leaves it
            // false and skips both branches below.
            boolean passedFloor = !adWorker.hasEcpmFloor();
            boolean hasEcpmFloor = adWorker.hasEcpmFloor();
            Double ecpmFloor = adWorker.getBidLimitEcpm();

            if (hasEcpmFloor) {
                // Example: floor 10, best 8. Every bidding loader is told it lost to newBest, the
                // chain is cleared and the parent's current ad becomes this layer's head.
                if (ecpmFloor != null && newBest.getEcpmByProperty() < ecpmFloor) {
                    // 低于底价，全部判负并改用父层当前广告
                    String s2 = logTag + StringDecoder.decode("")
                            + newBest.positionId + StringDecoder.decode("") + adWorker.getBidLimitEcpm()
                            + StringDecoder.decode("");
                    // s2s bidders always get the loss notice; client-side bidders get it only if
                    // their ad loaded.
                    for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
                        if (loader.isBiddingMode()) {
                            if (loader.isBiddingModeS2s()) {
                                loader.biddingECPMLoss(newBest);
                            } else if (loader.mHasLoadResult && loader.loadSucceed) {
                                loader.biddingECPMLoss(newBest);
                            }
                        }
                    }
                    clearLoaders(false);
                    hasSwappedLoader = true;
                    hasBiddingWinner = false;
                    // The parent's ad is taken out of its own group before insertion so that it
                    // sits in one chain only.
                    if (currentLoader != null) {
                        AdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                        if (parentGroup != null) {
                            parentGroup.removeLoader(currentLoader, false);
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                } else {
                    String s2 = logTag + StringDecoder.decode("")
                            + adWorker.getBidLimitEcpm();
                    passedFloor = true;
                }
            }

            if (passedFloor) {
                // The parent reported an ad, so compare with it. Example: best 12 against parent
                // 10, so the best wins. Its win price is the other loader's price only if that
                // price is above 10: an 11 is used, a 9 falls back to the parent ad.
                if (!shouldAlignWithParent && (!isParentReady || !isNoLoaderLeft)) {
                    String s2 = logTag + StringDecoder.decode("")
                            + newBest.getEcpmByProperty() + StringDecoder.decode("")
                            + currentLoader.getEcpmByProperty();

                    if (newBest.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        String s3 = logTag + StringDecoder.decode("");
                        AdLoader otherBest = findBestOtherLoader(newBest);
                        newBest.biddingECPMWin(otherBest == null
                                || !(otherBest.getEcpmByProperty() > currentLoader.getEcpmByProperty())
                                ? currentLoader : otherBest);
                        if (newBest.isBiddingMode() && newBest.isBiddingModeS2s()) {
                            hasBiddingWinner = true;
                        }
                        insertLoaderAtHead(newBest);
                    } else {
                        // The parent ad wins. If newBest still reaches the floor, it leaves this
                        // chain and is told it won with no rival. An s2s bidder that has not
                        // loaded starts loading its winning ad under an expireTime wait held in
                        // pendingLoader. A loaded non-s2s ad is reported and shown at once.
                        String s3 = logTag + StringDecoder.decode("");
                        hasSwappedLoader = true;
                        if (adWorker.hasEcpmFloor() && adWorker.getBidLimitEcpm() != null
                                && newBest.getEcpm() >= adWorker.getBidLimitEcpm()) {
                            String s4 = logTag + StringDecoder.decode("")
                                    + adWorker.getBidLimitEcpm();
                            removeLoader(newBest, false);
                            newBest.biddingECPMWin(null);
                            if (newBest.isBiddingModeS2s()) {
                                if (!newBest.loadSucceed) {
                                    isWaitingDelay = true;
                                    pendingLoader = newBest;
                                    AdLoader delayedLoader = newBest;
                                    // The loader is captured so the timeout finishes the loader
                                    // that was pending when the wait was posted.
                                    mainHandler.postDelayed(() -> onDelayedLoader(delayedLoader), expireTime);
                                    ((S2sAdLoader) newBest).loadWinningAd();
                                }
                            } else if (newBest.loadSucceed) {
                                String s5 = logTag + StringDecoder.decode("");
                                reportLoaderToWorker(workerId, newBest);
                                showWorker(newBest);
                            }
                        }
                        if (currentLoader != null) {
                            AdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup != null) {
                                parentGroup.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                } else {
                    // Reached when aligned with the parent's state or when the parent reported no
                    // ad. The win price is parentNext only if it has a load result and beats
                    // otherBest, or otherBest is null. Example: parentNext loaded at 7 and other
                    // best 6 gives 7; other best 9 gives 9.
                    if (shouldAlignWithParent) {
                        String s2 = logTag + StringDecoder.decode("");
                    }
                    if (isParentReady && isNoLoaderLeft) {
                        String s2 = logTag + StringDecoder.decode("");
                    }
                    AdLoader otherBest = findBestOtherLoader(newBest);
                    newBest.biddingECPMWin(parentNext == null || !parentNext.mHasLoadResult
                            || otherBest != null && !(parentNext.getEcpmByProperty() > otherBest.getEcpmByProperty())
                            ? otherBest : parentNext);
                    if (newBest.isBiddingMode() && newBest.isBiddingModeS2s()) {
                        hasBiddingWinner = true;
                    }
                    insertLoaderAtHead(newBest);
                }
            }

        } else {
            String s1 = logTag + StringDecoder.decode("");

            // No ready loader and no parent ad, so the layer ends here. It reports loaded if
            // getTopLoader still finds an ad, otherwise failed, then freezes and stores to the
            // worker.
            if (isNoLoaderLeft) {

                tryBidLoader(null);

                if (getTopLoader() != null) {
                    String s2 = logTag + StringDecoder.decode("");

                    ThreadUtils.runInUIThread(this::notifyAdLoaded);
                } else {
                    String s2 = logTag + StringDecoder.decode("") + sourceId;
                    String s3 = logTag + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(this::notifyAdFailed);
                }

                retryDispatch();
                // 标记当前层已加载完毕
                isWaitingDelay = true;

                if (adWorker != null) {
                    adWorker.storeLoader(workerId);
                }

                return;
            }

            // No ready loader but the parent has an ad, so the parent's current ad becomes this
            // layer's head.
            String s2 = logTag + StringDecoder.decode("") + sourceId;
            hasSwappedLoader = true;
            if (currentLoader != null) {
                AdStratifyGroup parentGroup = currentLoader.getParentAdLoaderStratifyGroup();
                if (parentGroup != null) {
                    parentGroup.removeLoader(currentLoader, false);
                }
            }
            insertLoaderAtHead(currentLoader);
        }

        // Tells every other bidder it lost to the chosen head and trims the chain to that head;
        // this happens once per dispatcher.
        notifyBiddingLoss();

        // s2s 竞价胜出但广告还未加载完成，等待其结果或超时
        if (hasBiddingWinner) {
            // A winning s2s bidder without its ad yet: load it and wait expireTime.
            // onTimeoutLoader or its result in handleLoaderResult ends the wait.
            AdLoader winner = findSucceedLoaderConsiderS2S();
            if (winner instanceof S2sAdLoader && winner.isBiddingMode() && winner.isBiddingModeS2s()
                    && !winner.loadSucceed) {
                timeoutLoader = winner;
                isWaitingDelay = true;
                mainHandler.postDelayed(this::onTimeoutLoader, expireTime);
                ((S2sAdLoader) timeoutLoader).loadWinningAd();
                return;
            }
        }

        // Final path: winner notice for a bidding or multilevel head, then statistics, bidding and
        // the loaded callback on the UI thread. isWaitingDelay then freezes the layer.
        AdLoader topLoader = getTopLoader();
        if (topLoader != null && (topLoader.isBiddingMode() || topLoader.isMultilevelMode())) {
            notifyWinner(topLoader, currentLoader);
        }
        retryDispatch();
        tryBidLoader(topLoader);
        String s9 = logTag + StringDecoder.decode("");
        ThreadUtils.runInUIThread(this::notifyFinalLoaded);
        isWaitingDelay = true;
        if (adWorker != null) {
            adWorker.storeLoader(workerId);
        }
    }

    /**
     * Runs expireTime after release. hasSwappedLoader records whether any loader is ready, and
     * that gates getTopLoader.
     */
    private void startLoad() {
        isStarted = true;
        String s = logTag + StringDecoder.decode("");
        hasSwappedLoader = hasBestLoader();
        scheduleDispatch();
    }

    /**
     * Returns null until hasSwappedLoader is set. With an empty head it takes the best from
     * pollLoader, puts it at the head and reads again through the new head.
     */
    @Override
    public AdLoader getTopLoader() {
        if (hasSwappedLoader) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }

            AdLoader best = pollLoader(false);
            if (best != null) {
                String s = logTag + StringDecoder.decode("") + best.getPositionId();
                insertLoaderAtHead(best);
                return getTopLoader();
            }
        }
        return null;
    }

    /**
     * With a strategy, the parent level is released too. Without one, the parent is marked ready
     * and empty so decisions never wait for it. An empty chain resets and dispatches at once.
     * Otherwise every loader starts in chain order, each counted as a request for the placement.
     */
    @Override
    public void release() {
        if (strategy != null) {
            strategy.release();
        } else {
            isNoLoaderLeft = true;
            isParentReady = true;
        }

        if (isEmpty()) {
            retryDispatchAfterReset();
            return;
        }

        AdLoader current = headLoader;
        while (current != null) {
            String s = logTag + StringDecoder.decode("") + current.getIndex()
                    + StringDecoder.decode("") + current.getPositionId()
                    + StringDecoder.decode("") + current.getSource().getSourceType()
                    + StringDecoder.decode("");
            current.load();
            getAdWorker().incrementRequestCount(placementId);
            current = current.getNextLoader();
        }
        mainHandler.postDelayed(this::startLoad, expireTime);
    }

    /**
     * Compares the message with two decoded event names. The first re-runs the dispatch and the
     * statistics check. The second treats the event source as the parent strategy's new result.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof BaseAdLoader.AdEvent) {
            BaseAdLoader.AdEvent event = (BaseAdLoader.AdEvent) o;
            String message = event.message;

            if (StringDecoder.decode("").equals(message)) {
                scheduleDispatch();
                retryDispatch();
                return;
            }

            if (StringDecoder.decode("").equals(message)) {
                onParentStrategyChanged(event.source);
            }
        }
    }

    /**
     * Reports statistics only after the parent, if any, is ready and fully processed. With an s2s
     * winner, it reports when the layer is frozen with a top loader, or after loadFinished once
     * all loaders are processed. Otherwise it waits for all loaders to be processed.
     */
    protected void retryDispatch() {
        if (parentStrategy != null) {
            if (!isParentReady || !parentStrategy.isAllProcessed()) {
                return;
            }
        } else if (!isParentReady) {
            return;
        }
        if (hasBiddingWinner) {
            if (isWaitingDelay && getTopLoader() != null) {
                getAdWorker().reportStatistics(placementId);
                return;
            }
            if (!loadFinished) {
                return;
            }
        }
        if (!isAllProcessed()) {
            return;
        }
        getAdWorker().reportStatistics(placementId);
    }

    public void setStrategy(BaseAdLoader strategy) {
        this.strategy = strategy;
    }

    /**
     * Also cancels every pending wait on mainHandler, so no timeout fires after listeners are
     * gone.
     */
    @Override
    public void clearListener() {
        super.clearListener();
        if (strategy != null) {
            strategy.clearListener();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    private boolean hasBestLoader() {
        return findBestLoadedLoader() != null;
    }

    /**
     * True only when every loader has a result and none succeeded, and no s2s bidder holds a
     * price. An empty chain gives true.
     */
    private boolean allLoadersFailed() {

        AdLoader current = headLoader;
        while (current != null) {
            AdLoader next = current.getNextLoader();

            if (current.isBiddingMode() && current.isBiddingModeS2s()
                    && current.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            if (!current.mHasLoadResult) {
                return false;
            }
            if (current.loadSucceed) {
                return false;
            }

            current = next;
        }
        return true;
    }


    /**
     * Called on the UI thread from the no-best branch when a top loader still exists.
     */
    private void notifyAdLoaded() {
        String s = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Logs to the worker first, then hands the failure to the listener if one is set.
     */
    private void notifyAdFailed() {
        if (adWorker != null) {
            adWorker.appendLog(StringDecoder.decode(""));
        }

        String s = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Used when a waited s2s winner finally loads. It logs the winner's source, priority, weight,
     * transfer flag and position, then calls onAdLoaded even if no winner is found.
     */
    private void notifyWinnerLoaded() {
        if (adWorker != null) {
            AdLoader winner = getTopLoader();
            if (winner != null) {
                adWorker.appendLog(StringDecoder.decode("") + winner.getSource().getSourceType());
                adWorker.appendLog(StringDecoder.decode("") + winner.getPriorityS());
                adWorker.appendLog(StringDecoder.decode("") + winner.getWeightL());
                adWorker.appendLog(StringDecoder.decode("") + adWorker.isTransferred());
                adWorker.appendLog(StringDecoder.decode("") + winner.getPositionId());
            }
        }

        if (listener != null) {
            String s = logTag + StringDecoder.decode("");
            listener.onAdLoaded();
        }
    }

    /**
     * Logs winner details only when both worker and winner exist, but calls the listener's
     * onAdLoaded in every case.
     */
    private void notifyFinalLoaded() {
        AdLoader winner = getTopLoader();
        if (adWorker != null && winner != null) {
            adWorker.appendLog(StringDecoder.decode("") + winner.getSource().getSourceType());
            adWorker.appendLog(StringDecoder.decode("") + winner.getPriorityS());
            adWorker.appendLog(StringDecoder.decode("") + winner.getWeightL());
            adWorker.appendLog(StringDecoder.decode("") + adWorker.isTransferred());
            adWorker.appendLog(StringDecoder.decode("") + winner.getPositionId());
        }

        String s = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Failures and successes share handleLoaderResult, then retryDispatch checks whether
     * statistics can be reported.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoaderFailed(AdLoader ad) {
        String s0 = String.format(StringDecoder.decode(""),
                logTag, ad.getIndex(), ad.curADSourceEcpmPrice,
                ad.getPositionId(),
                ad.getSource().getSourceType());

        handleLoaderResult(ad);
        retryDispatch();
    }

    @Override
    protected void onLoaderSucceed(AdLoader ad) {
        String s0 = logTag
                + StringDecoder.decode("")
                + ad.getIndex()
                + StringDecoder.decode("")
                + ad.getPositionId()
                + StringDecoder.decode("");

        handleLoaderResult(ad);
        retryDispatch();
    }

    /**
     * The checks run in order: the waited s2s winner, then the floor-passing pending loader, then
     * normal results before startLoad. Each earlier case returns or finishes before the later ones
     * run.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }

        // 等待中的 s2s 胜出广告源回调
        if (timeoutLoader != null && loader == timeoutLoader) {

            // A result after the timeout is ignored because the timeout already dropped this
            // loader and re-dispatched.
            if (isTimeOut) {
                String s = logTag + StringDecoder.decode("");
                return;
            }

            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Clears all pending waits, including this loader's timeout.
                mainHandler.removeCallbacksAndMessages(null);

                if (loader.loadSucceed) {
                    showWorker(loader);

                    notifyWinner(loader, currentLoader);
                    tryBidLoader(getTopLoader());

                    String s0 = logTag + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(this::notifyWinnerLoaded);

                    isWaitingDelay = true;
                    if (adWorker != null) {
                        adWorker.storeLoader(workerId);
                    }
                    return;
                }
                String s0 = logTag
                        + StringDecoder.decode("")
                        + timeoutLoader.getPositionId();
                String s1 = logTag
                        + StringDecoder.decode("") + timeoutLoader.getPositionId();
                // The waited winner failed: it is dropped, the flags are reset and processLoaders
                // runs again with loadFinished set.
                finishWithLoader(timeoutLoader);
            }
        }

        // 达到底价后单独等待的广告源回调
        if (pendingLoader != null) {
            // On success, the wait is cancelled and the loader is reported. Any pending state
            // returns here, so no reordering happens while that loader is awaited.
            if (loader == pendingLoader && loader.loadSucceed) {

                mainHandler.removeCallbacksAndMessages(null);
                reportLoaderToWorker(workerId, loader);

                pendingLoader = null;
                String s = logTag
                        + StringDecoder.decode("");
            } else {
                String s = logTag
                        + StringDecoder.decode("");
            }
            return;
        }

        // After startLoad, results no longer reorder the chain here; processLoaders owns the
        // decision.
        if (isStarted) {
            String s = logTag + StringDecoder.decode("");
            return;
        }

        // A ready loader is shown if it has loaded, and the current best moves to the head. If all
        // loaders are processed, the startLoad wait is cancelled and the dispatch runs now.
        if (isLoaderReady(loader)) {
            if (loader.loadSucceed)
                showWorker(loader);

            AdLoader loadedWinner = findBestLoadedLoader();

            if (loadedWinner != null) {
                String s = logTag + StringDecoder.decode("");
                removeLoader(loadedWinner, false);
                insertLoaderAtHead(loadedWinner);
            }
            if (isAllProcessed()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loadedWinner != null) {
                    hasSwappedLoader = true;
                    String s = logTag + loadedWinner.getPositionId() + StringDecoder.decode("")
                            + loadedWinner.getSource().getSourceType();
                }
                scheduleDispatch();
            } else {
                String s = logTag
                        + StringDecoder.decode("");
            }
            return;
        }

        // A result that is not ready can still complete the set; if a best exists, the dispatch
        // runs early.
        if (isAllProcessed() && hasBestLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSwappedLoader = true;
            scheduleDispatch();
            return;
        }

        // Every loader failed, so the wait is cancelled, the chain cleared and a dispatch runs,
        // which reaches the no-best branch.
        if (allLoadersFailed()) {
            // 已全部失败，不再等待超时
            mainHandler.removeCallbacksAndMessages(null);
            String s = logTag + StringDecoder.decode("");
            clearLoaders(true);
            retryDispatchAfterReset();
        }
    }

    /**
     * Records the parent and marks it ready. currentLoader becomes the parent's top ad. A null
     * parent or a null top sets isNoLoaderLeft.
     */
    private void onParentStrategyChanged(BaseAdLoader parent) {
        this.parentStrategy = parent;
        isParentReady = true;
        if (parent == null) {
            isNoLoaderLeft = true;
        } else {
            isNoLoaderLeft = (currentLoader = parent.getTopLoader()) == null;
        }

        if (isAllProcessed()) {
            scheduleDispatch();
        } else {
            String s = logTag
                    + StringDecoder.decode("");
        }
    }

    /**
     * A loader counts as ready either as an s2s bidder holding a price without a final callback,
     * or as a loader that loaded successfully.
     */
    protected boolean isLoaderReady(AdLoader loader) {
        // s2s 竞价已拿到出价且未回调结果，或已加载成功
        if (loader.isBiddingMode() && loader.isBiddingModeS2s()
                && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /**
     * Clearing hasSwappedLoader makes getTopLoader return null until a winner is chosen again.
     */
    protected void retryDispatchAfterReset() {
        hasSwappedLoader = false;
        scheduleDispatch();
    }

    /**
     * Ready loaders with a null price are skipped. Ties keep the earlier loader because the
     * comparison is strict. Example: prices 5, 7, 7 pick the first 7.
     */
    private AdLoader findBestLoadedLoader() {
        // 在已就绪的广告源中找出 ecpm 最高者
        if (headLoader == null) {
            return null;
        }

        AdLoader best = null;

        AdLoader current = headLoader;
        while (current != null) {

            AdLoader next = current.getNextLoader();
            if (isLoaderReady(current)) {
                Double price = current.curADSourceEcpmPrice;
                if (price != null && (best == null || price > best.curADSourceEcpmPrice)) {
                    best = current;
                }
            }
            current = next;
        }

        return best;
    }

    /**
     * Skips ad itself. s2s bidders count by their price even before loading; others must have
     * loaded.
     */
    private AdLoader findBestOtherLoader(AdLoader ad) {
        if (headLoader == null) {
            return null;
        }

        AdLoader best = null;

        AdLoader current = headLoader;
        while (current != null) {

            AdLoader next = current.getNextLoader();
            if (current != ad) {
                // S2S 竞价源按报价参与，其余需已加载成功
                if (current.isBiddingMode() && current.isBiddingModeS2s()
                        || current.mHasLoadResult && current.loadSucceed) {
                    Double price = current.curADSourceEcpmPrice;
                    if (price != null && (best == null || price > best.curADSourceEcpmPrice)) {
                        best = current;
                    }
                }
            }
            current = next;
        }

        return best;
    }

    /**
     * Gated by hasSwappedLoader, like getTopLoader.
     */
    public AdLoader findSucceedLoaderConsiderS2S() {
        if (hasSwappedLoader) {
            if (headLoader != null) {
                return headLoader.getSucceedLoaderConsiderS2S();
            }
        }
        return null;
    }

    public BaseAdLoader getStrategy() {
        return strategy;
    }

    /**
     * Setting isTimeOut blocks the late callback; finishing drops the waited winner and
     * re-dispatches.
     */
    private void onTimeoutLoader() {
        isTimeOut = true;
        String s = logTag
                + StringDecoder.decode("");

        finishWithLoader(timeoutLoader);
    }

    /**
     * Same as the winner timeout, for the floor-passing loader captured when its wait was posted.
     */
    private void onDelayedLoader(AdLoader ad) {
        isTimeOut = true;
        String s = logTag
                + StringDecoder.decode("");

        finishWithLoader(ad);
    }

    /**
     * Does nothing without a chosen loader, so it can run again later until one exists.
     */
    private void notifyBiddingLoss() {
        if (isFinished) {
            return;
        }

        String s = logTag + StringDecoder.decode("");

        if (headLoader == null) {
            return;
        }

        AdLoader newBest = findSucceedLoaderConsiderS2S();
        if (newBest == null) {
            return;
        }

        AdLoader current = headLoader;
        while (current != null) {
            AdLoader next = current.getNextLoader();

            if (current != newBest && current.isBiddingMode()) {
                if (current.isBiddingModeS2s()) {
                    current.biddingECPMLoss(newBest);
                } else if (current.mHasLoadResult && current.loadSucceed) {
                    current.biddingECPMLoss(newBest);
                }
            }
            current = next;
        }

        clearLoaders(false);
        insertLoaderAtHead(newBest);
        String s0 = logTag + StringDecoder.decode("");
        isFinished = true;
    }

    /**
     * Clearing isWaitingDelay lets processLoaders run again, and loadFinished sends it to the
     * no-best branch.
     */
    private void finishWithLoader(AdLoader ad) {
        if (ad != null) {
            dropLoader(ad);
        }
        isWaitingDelay = false;
        hasSwappedLoader = false;
        loadFinished = true;
        scheduleDispatch();
    }

    /**
     * Receives the winning loader and the parent's current ad.
     */
    protected abstract void notifyWinner(AdLoader adload, AdLoader childload);

    /**
     * Marks the loader as handled by its parent, then runs the normal result handling without
     * retryDispatch.
     */
    protected void processLoaderResult(AdLoader loader) {
        loader.markParentHasProcess();
        handleLoaderResult(loader);
    }
}
