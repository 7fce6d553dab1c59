/*
 * Process-wide access point for ad preloading. getInstance creates the instance lazily on first
 * use, and every preload call is delegated to one static DefaultPreLoadAdProvider.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public class PreLoadAdManager {

    private static final PreLoadAdProvider impl = new DefaultPreLoadAdProvider();

    private static PreLoadAdManager instance;

    public static PreLoadAdManager getInstance() {
        if (instance == null) {
            instance = new PreLoadAdManager();
        }
        return instance;
    }

    /**
     * 广告预加载
     */
    public PreLoadAdWorker preload(Activity activity, AdRequest request) {
        return impl.preload(activity, request);
    }

}
