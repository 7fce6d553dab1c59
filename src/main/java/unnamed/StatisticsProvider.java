/*
 * Supplies a statistics event filter, building a new listener on each call.
 */
package unnamed;

import com.xm.ark.statistics.support.JsonEventFilter;

public class StatisticsProvider {
    /**
     * 创建统计器
     *
     * @return JsonEventFilter
     */
    public JsonEventFilter createStatistics() {
        // Each call builds a new instance, which must subtype JsonEventFilter to be returned.
        EventFilterListener eventFilterListener = new EventFilterListener(null);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return eventFilterListener;
    }
}
