/*
 * Loads one ad for a scene chosen from the recommendStep argument and a shared flag, shows it once
 * it loads, and runs the callback when loading fails, showing fails or the ad is closed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.ext.AdWorkerExt
import com.xm.ark.ext.SimpleAdListenerExt

/**
 * 添加小组件后的广告：在页面上加载并展示，结束后回调
 */
class WidgetAdLoader {

    private var adWorker: AdWorkerExt? = null

    fun show(context: Context, recommendStep: Boolean, callback: NoArgCallback<Unit>) {
        // Without an Activity there is nothing to show the ad on, so the callback runs at once.
        if (context !is Activity) {
            callback()
            return
        }
        // The step scene needs both this call's recommendStep and the flag set through
        // setWidgetFlag to be true.
        val scene = if (recommendStep && widgetFlag) STEP_WIDGET_AD_SCENE else WIDGET_AD_SCENE
        val worker = AdWorkerFactory.create(context, SceneAdRequest(scene), null)
        worker.setAdListener(object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                worker.show(context)
            }

            override fun onAdFailed(msg: String?) {
                callback()
            }

            override fun onAdShowFailed() {
                callback()
            }

            override fun onAdClosed() {
                callback()
            }
        })
        adWorker = worker
        worker.load()
    }

    companion object {
        private const val WIDGET_AD_SCENE = "widget_ad"
        private const val STEP_WIDGET_AD_SCENE = "widget_step_ad"

        /**
         * Shared by every instance, so the last setWidgetFlag call applies to later show calls.
         */
        private var widgetFlag = false

        @JvmStatic
        fun setWidgetFlag(recommendStep: Boolean) {
            widgetFlag = recommendStep
        }
    }
}
