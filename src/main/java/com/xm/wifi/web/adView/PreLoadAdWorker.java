/*
 * A scene ad worker built the same way as its parent. It also takes entrance and source labels
 * through setShowParams, which wraps them in a new SceneAdPath and hands that path to setAdPath.
 * Each call builds a new path object with only these two values set.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 预加载的场景广告：先加载，展示时再带上本次展示的来源页面
 */
public class PreLoadAdWorker extends SceneAdWorker {

    public PreLoadAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, adRequest, adWorkerParams, adListener);
    }

    public void setShowParams(String activityEntrance, String activitySource) {
        SceneAdPath adPath = new SceneAdPath();
        adPath.setActivityEntrance(activityEntrance);
        adPath.setActivitySource(activitySource);
        setAdPath(adPath);
    }
}
