/*
 * Singleton that sends each ad event to a fixed set of AdCounterContract tasks, running each task
 * as a separate background job. Whatever uid a task returns through its callback is passed to
 * DeviceActivateManager as a prejudge code, paired with that task's source id.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderDispatcher {

    /**
     * Filled only in the constructor and never changed afterwards, so the worker threads only read
     * it.
     */
    private final List<AdCounterContract> adTasks = new ArrayList<>();

    public static AdLoaderDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Adding order fixes submission order only; since each task runs in its own job, completion
     * order is not guaranteed.
     */
    private AdLoaderDispatcher() {
        adTasks.add(AdRevenueTracker.getInstance());
        adTasks.add(new FeedAdTask());
        adTasks.add(new EcpmReporter());
        adTasks.add(new EcpmPriorityStrategy());
        adTasks.add(new InterstitialAdTask());
        adTasks.add(new AdCounter());
    }

    /**
     * The callback pairs the returned uid with the same counter's source id, so each report is
     * attributed to the task that produced it.
     */
    private void dispatchTaskWithLoader(AdCounterContract counter, AdLoader loader) {
        counter.recordLoad(loader, new AdCounterContract.CounterCallback() {
            @Override
            public void onResult(String uid) {
                DeviceActivateManager.getInstance().reportPrejudgeCode(counter.getSourceId(), uid);
            }
        });
    }

    private void dispatchTask(AdCounterContract counter) {
        counter.incrementCount(new AdCounterContract.CounterCallback() {
            @Override
            public void onResult(String uid) {
                DeviceActivateManager.getInstance().reportPrejudgeCode(counter.getSourceId(), uid);
            }
        });
    }

    /**
     * 由广告自动加载分发给对应的任务
     */
    public void dispatchLoad(AdLoader loader) {
        // A null loader is dropped before any task is scheduled.
        if (loader == null) {
            return;
        }
        for (AdCounterContract task : adTasks) {
            CommonCachedExecutors.runInThread(() -> dispatchTaskWithLoader(task, loader));
        }
    }

    public void startAllTasks() {
        for (AdCounterContract task : adTasks) {
            CommonCachedExecutors.runInThread(() -> dispatchTask(task));
        }
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final AdLoaderDispatcher INSTANCE = new AdLoaderDispatcher();
    }
}
