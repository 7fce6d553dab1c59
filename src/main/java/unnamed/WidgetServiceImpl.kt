/*
 * Widget module service found through an ARouter path. It opens the widget guide screen, refreshes
 * three home-screen widget types with the current step switch, sends a broadcast aimed at the
 * traffic widget, and forwards ad display and the widget flag to WidgetAdLoader. tryShowAd shows
 * an ad only while the app is in the foreground, whereas showAd has no such check.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.quavafen.stepaward.base.utils.ext.AdSwitchUtils
import com.obraren.step_obraren.StringDecoder
import com.zensaza.toolwidgets.activity.WidgetGuideActivity
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget
import com.zensaza.toolwidgets.widgets.WifiLinkWidget
import com.zensaza.toolwidgets.widgets.WifiWidget

@Route(path = "/widget/IModuleWidgetService")
class WidgetServiceImpl : IModuleWidgetService {

    override fun init(context: Context?) {

    }

    override fun startWidgetGuide(context: Context, recommendStep: Boolean) {
        context.startActivity(Intent(context, WidgetGuideActivity::class.java).apply {
            // The flag is stored under a decoded key so the guide activity can read it back.
            putExtra(StringDecoder.decode(""), recommendStep)
        })
    }

    override fun updateAllWidgets(context: Context) {
        // the message is built but never used
        StringDecoder.decode("") + isStepEnabled()
        // Each widget class gets its own update call, and the step switch is read again for each
        // call.
        AppWidgetUpdater.updateWidgets(context, ComponentName(context, TrafficRedPacketWidget::class.java), isStepEnabled())
        AppWidgetUpdater.updateWidgets(context, ComponentName(context, WifiWidget::class.java), isStepEnabled())
        AppWidgetUpdater.updateWidgets(context, ComponentName(context, WifiLinkWidget::class.java), isStepEnabled())
    }

    override fun tryShowAd(context: Context, recommendStep: Boolean, callback: NoArgCallback<Unit>) {
        // When the app is in the background, nothing is shown and the callback is not passed on.
        if (AppUtils.isAppForeground()) {
            WidgetAdLoader().show(context, recommendStep, callback)
        }
    }

    override fun sendTrafficWidgetBroadcast(context: Context) {
        val intent = Intent(StringDecoder.decode(""))
        // The explicit component delivers the broadcast only to the traffic widget's receiver.
        intent.component = ComponentName(context, TrafficRedPacketWidget::class.java)
        context.sendBroadcast(intent)
    }

    override fun setWidgetFlag(recommendStep: Boolean) {
        WidgetAdLoader.setWidgetFlag(recommendStep)
    }

    private fun isStepEnabled(): Boolean {
        return AdSwitchUtils.isStepEnabled()
    }

    override fun showAd(context: Context, recommendStep: Boolean, callback: NoArgCallback<Unit>) {
        WidgetAdLoader().show(context, recommendStep, callback)
    }

}
