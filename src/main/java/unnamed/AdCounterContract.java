package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的统计任务：由 {@link AdLoaderDispatcher} 分发，结果以 sourceId 上报
 */
public interface AdCounterContract {
    /**
     * 上报时使用的编码
     */
    int getSourceId();

    /**
     * 广告展示后处理该广告
     */
    void recordLoad(AdLoader adLoader, CounterCallback callback);

    /**
     * 定时任务触发的计数
     */
    void incrementCount(CounterCallback callback);

    interface CounterCallback {
        void onResult(String uid);
    }
}
