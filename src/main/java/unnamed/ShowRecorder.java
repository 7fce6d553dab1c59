/*
 * Eager singleton that maps a show's sessionId to its StatisticsAdBean in a ConcurrentHashMap, so
 * any thread can record a show and later look it up.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示记录：按展示的 sessionId 保存该次展示的统计数据，供之后（如加金币时）按 sessionId 取回
 */
public class ShowRecorder {

    private static final ShowRecorder instance = new ShowRecorder();

    private final Map<String, StatisticsAdBean> shownBeans = new ConcurrentHashMap<>();

    ShowRecorder() {
    }

    public static ShowRecorder getInstance() {
        return instance;
    }

    public void record(String sessionId, StatisticsAdBean bean) {
        // ConcurrentHashMap rejects null keys and values, so both are checked here; a repeated
        // sessionId replaces the earlier bean.
        if (sessionId == null || bean == null) {
            return;
        }
        shownBeans.put(sessionId, bean);
    }

    public StatisticsAdBean getStatisticsBean(String sessionId) {
        // get(null) would throw on a ConcurrentHashMap, hence the explicit null return.
        if (sessionId == null) {
            return null;
        }
        return shownBeans.get(sessionId);
    }
}
