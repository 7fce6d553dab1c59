/*
 * Sends ACTION_APPWIDGET_UPDATE to one widget provider with all of its widget ids and a boolean
 * under EXTRA_STEP_ENABLED; when the provider has no placed widgets, nothing is sent.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 让指定的小组件按当前状态重新生成视图
 */
object AppWidgetUpdater {

    const val EXTRA_STEP_ENABLED = "widget_step_enabled"

    @JvmStatic
    fun updateWidgets(context: Context, component: ComponentName, stepEnabled: Boolean) {
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        if (ids == null || ids.isEmpty()) {
            return
        }
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        // An explicit component means only that provider receives the broadcast.
        intent.component = component
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        intent.putExtra(EXTRA_STEP_ENABLED, stepEnabled)
        context.sendBroadcast(intent)
    }
}
