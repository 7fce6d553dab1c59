/*
 * Wraps one already-loaded ad loader in a group, so a cached ad is served through the same group
 * calls as freshly dispatched loaders. create builds the group, and attachLoader makes that loader
 * both the head and the last loader. Load results come in through onLoaderSucceed or
 * onLoaderFailed and go through handleLoadResult, which sets hasSwappedLoader and posts the
 * listener callback to the UI thread. getTopLoader, canShow and showInActivity only find a loader
 * while hasSwappedLoader is true. When the head loader's ad has already been shown through a
 * transfer, they poll a replacement, put it at the head and try again.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class CacheStratifyGroup extends AdStratifyGroup {

    /**
     * logTag is built from sourceId, the place id and position, plus a suffix that depends on
     * whether LoaderLogMode is enabled.
     */
    public CacheStratifyGroup(AdLoadRequest entry) {
        super(entry);
        String defaultSuffix = StringDecoder.decode("");
        String suffix = LoaderLogMode.isEnabled() ? StringDecoder.decode("") : defaultSuffix;
        logTag = StringDecoder.decode("") + sourceId + StringDecoder.decode("")
                + entry.getPlaceId() + StringDecoder.decode("") + position + StringDecoder.decode("") + suffix
                + StringDecoder.decode("");
    }

    /**
     * Runs on the UI thread, posted by handleLoadResult; with no listener set the failure is
     * dropped silently.
     */
    private void notifyLoadFailed() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 接管第一个loader.
     *
     * @param loader 待接管loader
     */
    private void attachLoader(AdLoader loader) {
        // head and last are set before the parent check, so the loader is attached even when it
        // already belongs to another CacheStratifyGroup.
        headLoader = loader;
        lastLoader = loader;
        // A loader with no parent, or a parent of another group type, is moved into this group;
        // instanceof is false for null, so both cases take this branch.
        if (loader.getParentAdLoaderStratifyGroup() == null || !(loader.getParentAdLoaderStratifyGroup() instanceof CacheStratifyGroup)) {
            dropLoader(loader);
            // Assigned again after dropLoader, so both fields point at the loader when the method
            // returns.
            headLoader = loader;
            lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void notifyLoaded() {
        String msg = logTag + StringDecoder.decode("");

        if (listener != null) {
            listener.onAdLoaded();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Factory for this group; attachLoader must run before the group is used, because every show
     * path reads headLoader.
     */
    public static CacheStratifyGroup create(AdLoadRequest entry, AdLoader loader) {
        CacheStratifyGroup group = new CacheStratifyGroup(entry);
        group.attachLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return group;
    }

    /**
     * 在广告填充后, 在UI线程回调加载结果
     */
    private void handleLoadResult(AdLoader loader) {

        // Results that arrive after the group is finished are dropped with no listener callback.
        boolean boo = isFinished();
        if (boo) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The outcome depends only on the loader's loadSucceed flag, not on which hook called this
        // method, so onLoaderFailed with a loaded loader still reports success.
        boolean isSucceed = loader.loadSucceed;
        if (isSucceed) {
            // This flag gates getTopLoader: while it is false, getTopLoader returns null and
            // showInActivity reports -500.
            hasSwappedLoader = true;
            String sucMsg = logTag + StringDecoder.decode("")
                    + loader.getIndex() + StringDecoder.decode("")
                    + loader.getPositionId() + StringDecoder.decode("")
                    + loader.getPositionId();
            String msg = logTag + StringDecoder.decode("");
            // Listener callbacks are posted to the UI thread instead of being called on the
            // loading thread.
            ThreadUtils.runInUIThread(this::notifyLoaded);
        } else {
            hasSwappedLoader = false;
            ThreadUtils.runInUIThread(this::notifyLoadFailed);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 将头部loader按加载失败处理
     */
    private void dispatchLoader() {
        // The result still depends on headLoader.loadSucceed inside handleLoadResult, and a null
        // headLoader is ignored by onLoaderFailed's null guard.
        onLoaderFailed(headLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showInActivity(Activity activity, int adContainerSize) {
        String msg = logTag + StringDecoder.decode("");

        // Nothing can be shown until a load result has set hasSwappedLoader; otherwise the else
        // branch reports -500.
        if (hasSwappedLoader) {
            AdLoader loader = getTopLoader();
            if (loader == null) {
                // If the worker asks for show failures and a listener exists, a 506 goes straight
                // to the listener; if the listener is null, this falls through to notifyShowFailed
                // with -500.
                if (getAdWorker() != null && getAdWorker().shouldReportShowFailure()) {
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                }
                String nullMsg = logTag + StringDecoder.decode("");
                notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            String log = logTag + StringDecoder.decode("");
            // 已转移展示的缓存loader不能再展示, 换成下一个可用loader
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                String entityLog = logTag + StringDecoder.decode("") + loader.getPositionId();
                // The current loader's isHighEcpmPoolCache result is passed on to pollLoader when
                // picking the replacement.
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();
                    // The spent loader is dropped and the replacement is put at the head, so the
                    // recursive call sees the new loader. For example, if head A has transferred
                    // and B is polled, A is removed and B is shown. Recursion stops at the first
                    // loader that has not transferred, or when pollLoader returns null.
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    showInActivity(activity, adContainerSize);
                } else {

                    String noFoundLog = logTag + StringDecoder.decode("");
                    // The 506 path needs a worker that reports show failures and a non-null
                    // listener; otherwise the spent loader records its stat and 503 is sent
                    // through notifyShowFailed.
                    if (getAdWorker() != null && getAdWorker().shouldReportShowFailure() && listener != null) {
                        loader.showFailStat(StringDecoder.decode(""));
                        listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }

                    loader.showFailStat(StringDecoder.decode(""));
                    notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // The loader is turned into a showable entity, using this group's context, worker,
            // params, placement id and listener, and shown at once.
            loader.toEntity(context, getAdWorker(), workerParams, placementId, listener).show(activity, adContainerSize);
        } else {
            String msgFailed = logTag + StringDecoder.decode("");
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public AdLoader getTopLoader() {
        /*
         * headLoader 为空时, 从缓存中取下一个loader放到头部后重新获取
         */
        if (hasSwappedLoader) {
            if (headLoader != null) {
                // This may be null if the head loader has no succeeded loader.
                AdLoader loader = headLoader.getSucceedLoader();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return loader;
            } else {
                // The loader is polled with false, put at the head, and the recursive call reads
                // it back through the non-null branch.
                AdLoader loader = pollLoader(false);
                if (loader != null) {
                    String log = logTag + StringDecoder.decode("") + loader.getPositionId();
                    insertLoaderAtHead(loader);
                    AdLoader topLoader = getTopLoader();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return topLoader;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reached when hasSwappedLoader is false, or when the head is empty and nothing can be
        // polled.
        return null;
    }


    @Override
    protected void onLoaderSucceed(AdLoader loader) {
        String msg = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode("");
        // Success and failure both go to handleLoadResult, which checks the flag itself.
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        // Has side effects: a transferred loader is dropped and replaced at the head, just as
        // showInActivity does, so a later show starts from the replacement.
        AdLoader loader = getTopLoader();
        int i = 0;
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader nextLoader = pollLoader(loader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    String loaderLog = logTag + StringDecoder.decode("") + nextLoader.getPositionId();
                    dropLoader(loader);
                    insertLoaderAtHead(nextLoader);
                    boolean can = canShow();
                    for (; i < 10; i++) {
                    }
                    return can;
                }
            }

            for (; i < 10; i++) {
            }
            // True whenever a top loader exists, including a transferred one with no replacement;
            // showInActivity reports 503 for that same state.
            return true;
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    @Override
    protected void onLoaderFailed(AdLoader loader) {
        // A null loader comes from dispatchLoader when headLoader is empty.
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String msg = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void release() {
        // A finished group skips posting dispatchLoader, so release has no further effect.
        if (isFinished()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String msg = logTag + StringDecoder.decode("") + headLoader.getPositionId();
        ThreadUtils.runInUIThread(this::dispatchLoader, false);
        for (int i = 0; i < 10; i++) {
        }
    }
}
