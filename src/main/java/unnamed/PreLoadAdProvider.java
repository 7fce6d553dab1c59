/*
 * Single factory method: given an Activity and an AdRequest, it returns a PreLoadAdWorker.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 创建预加载的场景广告
 */
public interface PreLoadAdProvider {
    PreLoadAdWorker preload(Activity activity, AdRequest request);
}
