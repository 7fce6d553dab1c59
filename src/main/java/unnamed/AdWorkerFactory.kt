/*
 * Builds AdWorkerExt instances in two ways. create passes its arguments straight through.
 * createAdWorker sets the container on new AdWorkerParams and adapts four Kotlin lambdas into a
 * SimpleAdListenerExt.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.ext.AdWorkerExt
import com.xm.ark.ext.SimpleAdListenerExt

/**
 * 创建应用里用的广告加载器
 */
object AdWorkerFactory {

    /**
     * Lets Java call AdWorkerFactory.create directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun create(activity: Activity, request: SceneAdRequest, params: AdWorkerParams?): AdWorkerExt {
        return AdWorkerExt(activity, request, params)
    }

    /**
     * 按广告位创建信息流广告，展示在 container 里
     */
    fun createAdWorker(
        context: Context,
        sceneName: String,
        container: ViewGroup,
        onAdLoaded: () -> Unit,
        onAdFailed: (String) -> Unit,
        onAdShowed: () -> Unit,
        onAdClosed: () -> Unit
    ): AdWorkerExt {
        val loaded = onAdLoaded
        val failed = onAdFailed
        val showed = onAdShowed
        val closed = onAdClosed
        val params = AdWorkerParams()
        // The container is the only AdWorkerParams setting createAdWorker makes.
        params.setBannerContainer(container)
        return AdWorkerExt(context, SceneAdRequest(sceneName), params, object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                loaded()
            }

            override fun onAdFailed(msg: String?) {
                // A null failure message reaches onAdFailed as an empty string, so the lambda
                // always gets a non-null String.
                failed(msg ?: "")
            }

            override fun onAdShowed() {
                showed()
            }

            override fun onAdClosed() {
                closed()
            }
        })
    }
}
