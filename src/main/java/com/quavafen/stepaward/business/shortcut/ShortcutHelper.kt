/*
 * Builds launch intents and PendingIntents that carry a ShortcutParcel to an activity found by
 * class name, and turns an incoming Intent back into a parcel. The parcel travels either whole as
 * a Parcelable extra or split into string extras. getParcelFromIntent tries the Parcelable form
 * first, rebuilds from the strings if that is missing, then runs per-type click handling. openPage
 * sends the parcel on to FragmentFactory, keyed by its jump path.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.ext.FragmentFactory
import com.obraren.step_obraren.StringDecoder
import unnamed.NotifyHelper
import unnamed.RedPacketHelper

object ShortcutHelper {

    /**
     * Also used by openPage as the argument key passed to FragmentFactory.
     */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")

    /**
     * Keys for the split form: createIntentWithExtras writes them and parseParcel reads them.
     * configId has no key here.
     */
    private val EXTRA_TYPE = StringDecoder.decode("")
    private val EXTRA_NAME = StringDecoder.decode("")
    private val EXTRA_JUMP_PATH = StringDecoder.decode("")
    private val EXTRA_TAB_PATH = StringDecoder.decode("")

    /**
     * The target activity is loaded by reflection each time an intent is built, so a missing class
     * makes both builders return null.
     */
    private val ACTIVITY_CLASS_NAME = StringDecoder.decode("")
    private val DEFAULT_ACTION = StringDecoder.decode("")

    /**
     * 直接创建Intent
     */
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent? {
        // Class.forName throws if the class is missing; the catch turns that into a null result.
        return try {
            Intent(context, Class.forName(ACTIVITY_CLASS_NAME)).apply {
                action = StringDecoder.decode("")
                // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK removes the
                // existing task so the target becomes its root.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将ShortcutParcel转换成Intent => 使用bundle Extras方法
     */
    @JvmStatic
    fun createIntentWithExtras(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            Intent(context, Class.forName(ACTIVITY_CLASS_NAME)).apply {
                action = StringDecoder.decode("")
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The enum is stored by name so that parseParcel can use valueOf. configId is
                // dropped, so a rebuilt parcel gets -1.
                putExtra(EXTRA_TYPE, parcel.id.name)
                putExtra(EXTRA_NAME, parcel.name)
                putExtra(EXTRA_JUMP_PATH, parcel.jumpPath)
                putExtra(EXTRA_TAB_PATH, parcel.tabPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 处理不同type的快捷方式、点击事件
     */
    @JvmStatic
    fun handleShortcutClick(intent: Intent?, parcel: ShortcutParcel?) {
        // A null parcel does nothing, and intent is never read here.
        parcel?.let {
            when (it.id) {
                ShortcutType.NOTIFY_IMAGE -> {
                    NotifyHelper.sendImage(StringDecoder.decode(""), it.configId.toString())
                }
                // Widget clicks are only tracked as an event carrying the shortcut name; no page
                // is opened here.
                ShortcutType.WIDGET_SCANNER, ShortcutType.WIDGET_WIFI, ShortcutType.WIDGET_SCANNER_RED_PACKET, ShortcutType.WIDGET_TRAFFIC_RED_PACKET, ShortcutType.WIDGET_WIFI_LINK -> {
                    EventTracker.trackEventWithParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        it.name,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                }
                // Uses fixed arguments and ignores the parcel's name, unlike the WIFI and SCANNER
                // branch below.
                ShortcutType.SHORTCUT_RED_PACKET -> {
                    RedPacketHelper.openRedPacket(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                ShortcutType.SHORTCUT_WIFI, ShortcutType.SHORTCUT_SCANNER -> {
                    RedPacketHelper.openRedPacket(StringDecoder.decode(""), it.name)
                }
                else -> {
                }
            }
        }
    }

    /**
     * PendingIntent requestCode
     */
    private fun getRequestCode(parcel: ShortcutParcel): Int {
        // Each type gets its own request code. A PendingIntent with the same code and an equal
        // intent would be reused, and FLAG_UPDATE_CURRENT would overwrite its extras. Any type not
        // listed here throws.
        return when (parcel.id) {
            ShortcutType.NOTIFY_IMAGE -> 1999
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_WIFI -> 2009
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012

            else -> throw IllegalArgumentException(StringDecoder.decode(""))
        }
    }

    /**
     * 将ShortcutParcel转换成PendingIntent
     *
     * @param parcel 传入的参数信息
     * @return PendingIntent
     */
    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        // The result is null when the activity class can't be loaded. For a type with no request
        // code, getRequestCode throws and nothing here catches it.
        val intent = createIntent(context, parcel)
        return if (intent != null) {
            val requestCode = getRequestCode(parcel)
            // Analytics hooks run before and after the real getActivity call and receive the same
            // code, intent and flags.
            PushAutoTrackHelper.hookIntentGetActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val pendingIntent =
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                pendingIntent,
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            pendingIntent
        } else {
            null
        }
    }

    /**
     * 解析Intent参数，重新构造ShortcutParcel
     *
     * @param intent getIntent()
     * @return ShortcutParcel类
     */
    @JvmStatic
    fun parseParcel(intent: Intent?): ShortcutParcel? {
        var parcel: ShortcutParcel? = null
        if (intent != null) {
            val type = intent.getStringExtra(EXTRA_TYPE)
            val name = intent.getStringExtra(EXTRA_NAME)
            // Missing paths default to empty, matching the constructor defaults.
            val jumpPath = intent.getStringExtra(EXTRA_JUMP_PATH) ?: ""
            val tabPath = intent.getStringExtra(EXTRA_TAB_PATH) ?: ""
            // Both type and name are required. A type string that matches no enum value makes
            // valueOf throw IllegalArgumentException.
            if (type != null && name != null) {
                parcel = ShortcutParcel(ShortcutType.valueOf(type), name, jumpPath, tabPath)
            }
        }
        return parcel
    }

    /**
     * 根据传入的快捷方式参数，执行相应事件
     *
     * @param parcel        action信息
     */
    @JvmStatic
    fun openPage(parcel: ShortcutParcel) {
        // An empty jump path falls back to a fixed route.
        val jumpPathTmp = if (!TextUtils.isEmpty(parcel.jumpPath)) parcel.jumpPath else
            StringDecoder.decode("")
        FragmentFactory.create(jumpPathTmp, EXTRA_PARCEL to parcel)
    }

    /**
     * 处理intent的 => 注意拿到的是extras
     *
     * @param introIntent intent
     * @return shortcutParcel
     */
    @JvmStatic
    fun getParcelFromIntent(introIntent: Intent?): ShortcutParcel? {
        // The Parcelable extra wins. The string extras, as written by createIntentWithExtras, are
        // used only when it is absent.
        var parcel: ShortcutParcel? = if (introIntent == null) null else introIntent.getParcelableExtra(EXTRA_PARCEL)
        if (parcel == null) {
            parcel = parseParcel(introIntent)
        }
        // This runs on every call, so reading the same intent twice repeats the per-type actions.
        handleShortcutClick(introIntent, parcel)
        return parcel
    }
}
