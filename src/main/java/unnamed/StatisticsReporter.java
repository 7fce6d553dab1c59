/*
 * Process-wide reporter that forwards events rejected by a JsonEventFilter to a
 * StatCacheNetController. It flushes that controller once no activity remains started.
 * setEventFilter must run before the first report, because report reads the filter without a null
 * check. The same call registers the lifecycle callback that drives flushing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.JsonEventFilter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 埋点分发实现
 *
 */
public final class StatisticsReporter implements StatsReporter {

    /**
     * Receives every forwarded event and every flush; it is built once, from the first Context
     * passed in.
     */
    private final StatsReporter netController;
    private JsonEventFilter eventFilter;

    private StatisticsReporter(Context context) {
        this.netController = new StatCacheNetController(context);
    }

    private static volatile StatisticsReporter instance;

    /**
     * Double-checked locking on the volatile field builds one instance; the context is used only
     * on the first call and ignored afterwards.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void report(String event, JSONObject object) {

        // Events the filter accepts are held back; only rejected ones reach netController.
        if (!eventFilter.accept(event, object)) {
            netController.report(event, object);
        } else {
            String msg = StringDecoder.decode("") + event + StringDecoder.decode("");
        }
    }

    @Override
    public void flush() {
        netController.flush();
    }

    public void setEventFilter(JsonEventFilter eventFilter) {
        this.eventFilter = eventFilter;
        IModuleSceneAdService instance = ModuleService.getService(IModuleSceneAdService.class);
        // Each call registers another callback with its own counter, and each of them flushes
        // independently.
        instance.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount ++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // startedCount is started minus stopped activities: two starts give 2, one stop
                // leaves 1 with no flush, and the second stop reaches 0 and flushes.
                startedCount --;
                checkAndFlush();
            }

            private void checkAndFlush() {
                // Using <= also flushes if the count goes negative, as when the callback is
                // registered while an activity is already started.
                if (startedCount <= 0) {
                    StatisticsReporter.this.flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
