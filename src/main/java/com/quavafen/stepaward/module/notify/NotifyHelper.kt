/*
 * Builds and posts a single ongoing notification with a custom layout, filled from two chained
 * network calls. The entry points scheduleRemain, checkRemain, refreshNotification and
 * resetNotification first check config modes and developer-mode detection. The two scheduled ones
 * also throttle through a timestamp kept in KvStore under a key the caller chooses.
 * requestRemainInfo fetches a RemainBean, and its callback then fetches GuideRewardInfo; that
 * second callback picks a layout type, builds the RemoteViews with click intents, and posts them
 * under NOTIFICATION_ID. getLayoutId sets notifyStyle as a side effect, so it has to run before
 * showNotification reports the display event.
 */
package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.DeveloperModeDetector
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.KvStore
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import unnamed.ConfigStore

/**
 * Process-wide singleton, so notifyStyle and stepText are shared by every caller.
 */
object NotifyHelper {

    private val CHANNEL_ID = StringDecoder.decodeWithKey2("")
    private val CHANNEL_GROUP_ID = StringDecoder.decodeWithKey2("")
    /**
     * Used both as the notification ID and as the request code of every PendingIntent built here,
     * and it is also put into the launch intents as an extra.
     */
    private const val NOTIFICATION_ID = 30
    private val NOTIFY = StringDecoder.decodeWithKey2("")
    @JvmField
    val KEY_EXTRA = StringDecoder.decodeWithKey2("")

    // 最近一次所选布局的标识，随展示事件上报
    var notifyStyle: String = ""
        private set

    /**
     * Written into tv_step on every layout that createRemoteViews builds.
     */
    private var stepText = StringDecoder.decodeWithKey2("")

    /**
     * Runs the throttled check at most once per five minutes; here the preview flag comes from
     * canShowNotification, which also counts limited mode.
     */
    @JvmStatic
    fun scheduleRemain(context: Context, lifecycleOwner: LifecycleOwner) {
        // When NotifyTransplantActivity reports an independent deployment, nothing is requested or
        // timestamped.
        if(!NotifyTransplantActivity.isIndependentDeployment()){
            scheduleCheck(
                context,
                StringDecoder.decodeWithKey2(""),
                TimeUnit.MINUTES.toMillis(5),
                canShowNotification(context)
            )
        }
    }

    /**
     * Same throttled path with a ten-second interval. It runs only outside restricted mode and
     * only when a user key is stored.
     */
    @JvmStatic
    fun checkRemain(context: Context) {
        if (!ConfigStore.isRestrictedMode() && !TextUtils.isEmpty(ConfigStore.getUserKey())) {
            scheduleCheck(
                context,
                StringDecoder.decodeWithKey2(""),
                TimeUnit.SECONDS.toMillis(10),
                shouldNotify(context)
            )
        }
    }

    /**
     * A preview value of true stops the chain before any network call, so no notification is
     * posted or replaced.
     */
    private fun requestRemainInfo(context: Context, preview: Boolean) {
        if (preview) {
            return
        }

        // 确保通知渠道已创建
        createChannel(context)
        // The channel is created before the request so that it exists by the time showNotification
        // posts to CHANNEL_ID from the nested callback.
        val apiParams = ApiParams.ofPath(StringDecoder.decodeWithKey2(""))
        NetworkRequest.create(apiParams).execute(RemainCallback(context))
    }

    /**
     * First link of the chain: a non-null RemainBean starts the guide request, and a null bean
     * ends the chain silently.
     */
    class RemainCallback(context: Context) : IResponse<RemainBean> {

        private val context: Context

        init {
            this.context = context
        }

        override fun onSuccess(any: RemainBean?) {
            onRemainLoaded(any)
        }

        /**
         * Failures are dropped, so the existing notification, if any, stays as it is.
         */
        override fun onFailure(code: String?, msg: String?) {
        }

        fun onRemainLoaded(bean: RemainBean?) {

            val context = context
            if (bean != null) {
                requestGuideInfo(context, bean)
            }
        }
    }

    private fun requestGuideInfo(context: Context, bean: RemainBean) {
        val apiParams = ApiParams.ofPath(StringDecoder.decodeWithKey2(""))
        NetworkRequest.create(apiParams).execute(GuideRewardCallback(bean, context))
    }

    /**
     * Second link: carries the RemainBean from the first call so both results can build the
     * layout.
     */
    class GuideRewardCallback(private val bean: RemainBean, private val context: Context) :
        IResponse<GuideRewardInfo> {
        override fun onSuccess(any: GuideRewardInfo?) {
            onGuideLoaded(any)
        }

        /**
         * A failure here also leaves the current notification untouched, even though the first
         * call succeeded.
         */
        override fun onFailure(code: String?, msg: String?) {
        }

        fun onGuideLoaded(info: GuideRewardInfo?) {
            info?.let {
                // 设置新手引导完成标识
                GuideRewardUtils.setIsFinishGuide(it.notNew())

                // The old notification is cancelled before the new one is posted under the same
                // ID.
                cancelNotification(context)
                // Example: a user who is not new and has withdrawSum 0 gets type 11 (cash layout);
                // the same user with withdrawSum 5 gets 13 (traffic layout); a new user gets 10
                // whatever the sum. Type 12 is never chosen on this path.
                val type: Int = if (it.notNew()) { // 非新用户
                    if (it.withdrawSum == 0) {
                        11
                    } else {
                        13
                    }
                } else {
                    10
                }
                showNotification(
                    context,
                    createRemoteViews(context, bean, type)
                )
            }
        }
    }

    /**
     * The preview flag is passed through to requestRemainInfo, which skips the request when it is
     * true.
     */
    fun scheduleCheck(
        context: Context,
        key: String,
        schedule: Long,
        preview: Boolean
    ) {
        val lastReportTime = KvStore.getLong(key)
        // Returns without a request when Timer reports the stored stamp still within schedule ms
        // of now. A key never written reads as whatever KvStore.getLong returns by default.
        if (Timer.isWithinInterval(
                lastReportTime,
                TimeUtils.getNowMills(),
                schedule
            )
        ) {
            // 间隔未到，不重复请求
            return
        }
        // The stamp is stored before the request, so a failed request still uses up the interval.
        KvStore.putLong(key, TimeUtils.getNowMills())
        requestRemainInfo(context, preview)
    }

    /**
     * Cancels the notification, then re-runs the unthrottled chain. If shouldNotify returns true,
     * the notification stays removed.
     */
    fun resetNotification(context: Context) {

        cancelNotification(context)
        refreshNotification(context)
    }

    // 返回 true 时不展示通知
    private fun canShowNotification(context: Context): Boolean {
        // Adds limited mode to the checks in shouldNotify, so the scheduleRemain path is the
        // stricter one.
        val preview = ConfigStore.isRestrictedMode() || ConfigStore.isLimitedMode() ||
                DeveloperModeDetector.isDetected(context)
        return preview
    }

    private fun createChannel(context: Context) {
        // Channels exist only on API 26+. Creating a group or channel with an ID that already
        // exists does not duplicate it, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            val group =
                NotificationChannelGroup(CHANNEL_GROUP_ID, CHANNEL_GROUP_ID)

            notificationManager.createNotificationChannelGroup(group)

            val name: CharSequence = StringDecoder.decodeWithKey2("")
            val channel = NotificationChannel(
                CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Linking the channel to the same ID that showNotification uses in setGroup keeps the
            // channel and the notification under one group.
            channel.group = CHANNEL_GROUP_ID
            notificationManager.createNotificationChannel(channel)
        }
    }

    // 返回 true 时不展示通知
    fun shouldNotify(context: Context): Boolean {
        // Unlike canShowNotification, limited mode alone does not suppress the notification here.
        val shouldShow = ConfigStore.isRestrictedMode() || DeveloperModeDetector.isDetected(context)
        return shouldShow
    }

    /**
     * Posts the views as an ongoing, silent, non-dismissable notification, then reports the
     * display with the notifyStyle left by the latest getLayoutId call.
     */
    fun showNotification(context: Context, views: RemoteViews) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.business_app_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            .setGroup(CHANNEL_GROUP_ID)
            .setShowWhen(false)

        // setCustomContentView is used from API 26 up; older versions fall back to the deprecated
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(views)
        } else {
            builder.setContent(views)
        }
        // 非小米设备才设为组摘要通知
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        // Reusing NOTIFICATION_ID replaces any earlier notification instead of adding a second
        // one.
        NotificationManagerCompat.from(context)
            .notify(NOTIFICATION_ID, builder.build())

        EventTracker.trackEventWithParams(
            StringDecoder.decodeWithKey2(""),
            StringDecoder.decodeWithKey2(""),
            StringDecoder.decodeWithKey2(""),
            StringDecoder.decodeWithKey2(""),
            notifyStyle
        )
    }

    /**
     * Fills the layout for the given type and attaches click intents. Type 11 and the default open
     * LaunchActivity from the whole layout, with type 11 adding a boolean extra. Type 13 instead
     * attaches to notification_step and rl_withdraw, the second opening LaunchAdActivity.
     */
    @SuppressLint("RemoteViewLayout")
    private fun createRemoteViews(
        context: Context,
        bean: RemainBean,
        type: Int
    ): RemoteViews {
        val layoutId = getLayoutId(type)
        val views = RemoteViews(context.packageName, layoutId)
        // Text comes straight from the RemainBean of the first request.
        views.setTextViewText(R.id.tv_withdraw_count, bean.remain)
        views.setTextViewText(R.id.tv_step, stepText)

        // Hidden on every layout before any click handlers are attached.
        views.setViewVisibility(R.id.notification_step, View.INVISIBLE)
        when (type) {
            11 -> views.setOnClickPendingIntent(
                R.id.layout_notification, PendingIntent.getActivity(
                    context,
                    NOTIFICATION_ID,
                    createLaunchIntent(1, context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            10 -> {
                views.setOnClickPendingIntent(
                    R.id.layout_notification, PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createLaunchIntent(0, context),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            13 -> {
                views.setOnClickPendingIntent(
                    R.id.notification_step, PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createLaunchIntent(0, context),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                views.setOnClickPendingIntent(
                    R.id.rl_withdraw, PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createLaunchIntent(2, context),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            else -> views.setOnClickPendingIntent(
                R.id.layout_notification, PendingIntent.getActivity(
                    context,
                    NOTIFICATION_ID,
                    createLaunchIntent(0, context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
        // Every layout's close icon opens NotifyTransplantActivity through type 14.
        views.setOnClickPendingIntent(
            R.id.iv_close, PendingIntent.getActivity(
                context,
                NOTIFICATION_ID,
                createLaunchIntent(14, context),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return views
    }

    // 10 新人，11 提现，12 步数，13 流量
    fun getLayoutId(type: Int): Int {
        val id: Int
        when (type) {
            10 -> {
                id = R.layout.layout_step_notification_new_people
                notifyStyle = StringDecoder.decodeWithKey2("")
            }
            11 -> {
                id = R.layout.layout_step_notification_cash
                notifyStyle = StringDecoder.decodeWithKey2("")
            }
            12 -> {
                id = R.layout.layout_step_notification
                notifyStyle = StringDecoder.decodeWithKey2("")
            }
            13 -> {
                id = R.layout.layout_traffic_notification
                notifyStyle = StringDecoder.decodeWithKey2("")
            }
            else -> {
                id = R.layout.layout_step_notification
                notifyStyle = StringDecoder.decodeWithKey2("")
            }
        }
        return id
    }

    /**
     * Unthrottled path: nothing is written to KvStore, so the chain runs on every call unless
     * shouldNotify returns true.
     */
    fun refreshNotification(context: Context) {
        val preview = shouldNotify(context)
        requestRemainInfo(context, preview)
    }

    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    /**
     * Types 0 and 1 target LaunchActivity with the NOTIFY action and the ID extra, and 1 adds a
     * boolean flag. Type 2 targets LaunchAdActivity with its own action and extras. Any other type
     * opens NotifyTransplantActivity with no flags.
     */
    fun createLaunchIntent(type: Int, context: Context): Intent {
        val intent: Intent
        intent = when (type) {
            0 -> {
                // CLEAR_TASK together with NEW_TASK starts a fresh task from the notification,
                // which runs outside any activity.
                Intent(context, LaunchActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                ).setAction(NOTIFY).putExtra(KEY_EXTRA, NOTIFICATION_ID)
            }
            1 -> {
                Intent(context, LaunchActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                ).setAction(NOTIFY).putExtra(KEY_EXTRA, NOTIFICATION_ID).putExtra(StringDecoder.decodeWithKey2(""), true)
            }
            2 -> {
                Intent(context, LaunchAdActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    .setAction(StringDecoder.decodeWithKey2(""))
                    .putExtra(StringDecoder.decodeWithKey2(""), StringDecoder.decodeWithKey2(""))
                    .putExtra(StringDecoder.decodeWithKey2(""), StringDecoder.decodeWithKey2(""))
            }
            14 -> {
                Intent(context, NotifyTransplantActivity::class.java)
            }
            else -> {
                Intent(context, NotifyTransplantActivity::class.java)
            }
        }
        return intent
    }
}
