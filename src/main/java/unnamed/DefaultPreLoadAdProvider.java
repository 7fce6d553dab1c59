/*
 * Builds a preloading ad worker for an activity from an ad request. The worker gets the request's
 * worker params and listener unchanged.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 按请求参数创建预加载的场景广告，没有指定场景请求时按广告位创建
 */
public class DefaultPreLoadAdProvider implements PreLoadAdProvider {

    @Override
    public PreLoadAdWorker preload(Activity activity, AdRequest request) {
        SceneAdRequest sceneAdRequest = request.getSceneAdRequest();
        // When the request has no scene request, one is built from the position id alone, so the
        // worker always gets a target.
        if (sceneAdRequest == null) {
            sceneAdRequest = new SceneAdRequest(request.getPositionId());
        }
        return new PreLoadAdWorker(activity, sceneAdRequest, request.getAdWorkerParams(), request.getAdListener());
    }
}
