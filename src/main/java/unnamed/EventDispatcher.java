/*
 * Fans ad statistics calls out to a fixed chain of two handlers, a FrequencyLimiter followed by a
 * DailyShowLimiter, which the constructor builds. getInstance lazily creates one shared dispatcher
 * so callers share the same chain and its state. Event and error reports reach every handler.
 * handleEvent stops at the first handler that returns a positive code. dispatchConfig sends each
 * setting only to the handler type that accepts it.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Volatile is what makes the double-checked locking in getInstance work, because it guarantees
     * other threads see a fully constructed dispatcher.
     */
    private static volatile EventDispatcher instance;
    /**
     * List order is query order, so FrequencyLimiter answers handleEvent before DailyShowLimiter.
     */
    private ArrayList<AdStatReporter> handlers = new ArrayList<>();

    /**
     * The constructor is public, so any extra instance gets its own separate handler chain and
     * does not share state with the singleton.
     */
    public EventDispatcher() {
        FrequencyLimiter frequencyLimiter = new FrequencyLimiter();
        DailyShowLimiter dailyShowLimiter = new DailyShowLimiter();
        handlers.add(frequencyLimiter);
        handlers.add(dailyShowLimiter);
    }

    public static EventDispatcher getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        for (int i = 0; i < 10; i++) {

        }
        return instance;
    }
    public void dispatchEvent(String placement, String ecpm, String date, int ref, String type) {
        // Every handler receives the event, in list order, with no early exit.
        for (AdStatReporter handler : this.handlers) {
            handler.reportEvent(placement, ecpm, date, ref, type);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int handleEvent(String placement, String ecpm, String date, boolean type, boolean ref) {
        for (AdStatReporter handler : this.handlers) {
            // The first positive code wins. For example, if FrequencyLimiter returns 0 and
            // DailyShowLimiter returns 2, the result is 2. If FrequencyLimiter returns 1,
            // DailyShowLimiter is never asked. Zero and negative codes are skipped, and 0 is
            // returned when no handler gives a positive code.
            int code = handler.reportResult(placement, ecpm, date, type, ref);
            if (code > 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return code;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    public void dispatchConfig(int cacheSize, int cacheTimeSec, int value, List<String> switchList) {
        for (AdStatReporter handler : this.handlers) {
            // Cache settings reach only FrequencyLimiter, and value and switchList reach only
            // DailyShowLimiter. A handler of any other type is ignored.
            if (handler instanceof FrequencyLimiter) {
                FrequencyLimiter frequencyLimiter = (FrequencyLimiter) handler;
                frequencyLimiter.configure(cacheSize, cacheTimeSec);
            } else if (handler instanceof DailyShowLimiter) {
                DailyShowLimiter dailyShowLimiter = (DailyShowLimiter) handler;
                dailyShowLimiter.setConfig(value, switchList);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void buildKey(String adId, String flowId) {
        String adIdKey = StringDecoder.decode("") + adId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void dispatchReport(String placementId, String cpm, String currency) {
        // Every handler gets the error report, in list order.
        for (AdStatReporter handler : this.handlers) {
            handler.reportError(placementId, cpm, currency);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
