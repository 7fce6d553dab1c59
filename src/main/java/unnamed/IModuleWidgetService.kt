/*
 * Widget module service published through ARouter as an IProvider; callers pass a Context and a
 * recommendStep flag, and the ad methods report back through a NoArgCallback.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 小组件模块服务：引导添加、刷新小组件、小组件广告
 */
interface IModuleWidgetService : IProvider {

    fun startWidgetGuide(context: Context, recommendStep: Boolean)

    fun updateAllWidgets(context: Context)

    fun tryShowAd(context: Context, recommendStep: Boolean, callback: NoArgCallback<Unit>)

    fun sendTrafficWidgetBroadcast(context: Context)

    fun setWidgetFlag(recommendStep: Boolean)

    fun showAd(context: Context, recommendStep: Boolean, callback: NoArgCallback<Unit>)
}
