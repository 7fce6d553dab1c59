/*
 * Sets up an ad SDK's risk layer and answers checks against its stored data. init runs only in the
 * main process and starts the ad core first. Unless RiskParams turns risk off, it then starts
 * device monitoring, the device-id query through Main, StepHandle and FMAgent. The query callback
 * records the cdid on AdCoreManager, asks a remote endpoint for the device state and releases
 * initState's latch. syncCdid, started on another thread, waits on that latch before sending a
 * changed cdid to the user service. Results leave through ReportHelper, AdCoreManager.reportEvent
 * and SecurityNetRequest, while the top-level fields hold the shared latch, the risk switch and
 * the fallback reward-video positions.
 */
@file:JvmName("SceneAdSdkExt")

package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent
import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringDecoder
import risk.sdk.core.internal.AppStatusReceiver
import risk.sdk.core.internal.DeviceStateChecker
import risk.sdk.core.internal.InitState
import risk.sdk.core.internal.ReportHelper
import risk.sdk.core.internal.SdkContextInit
import risk.sdk.core.internal.StepHandle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Shared by onQueryIdResult, which sets flag 2 and counts down its latch under a lock on this
 * object, and syncCdid, which blocks on that latch.
 */
@JvmField
val initState = InitState(2);

/**
 * Starts as true, so reads before init report risk as on. init sets it to false when RiskParams
 * disables risk and to true otherwise; isRiskEnabled reads it.
 */
@JvmField
var riskEnabled = true

/**
 * Fallback list for isRewardVideoAdPosition, used only when the stored remote config is empty or
 * an empty array. While it is null there is no fallback, and those checks return false.
 */
@JvmField
var defaultRewardVideoAdPositions: Array<String>? = null

/**
 * Starts FMAgent in production mode with installed-package and sensor collection turned off, and
 * hands each callback string to uploadFmAgentResult.
 */
fun initFMAgent(context: Context) {
    val environment = FMAgent.ENV_PRODUCTION;
    val option = HashMap<String, Boolean>();
    option[FMAgent.OPTION_INSTALLPACKAGES_ENABLE] = false;
    option[FMAgent.OPTION_SENSOR_ENABLE] = false;
    FMAgent.initWithCallback(context, environment, option
    ) { s ->
        uploadFmAgentResult(s)
    }

    StringDecoder.decrypt("")
    StringDecoder.decrypt("")

}

/**
 * Posts the FMAgent result as JSON, with the integer 2 under one key and the result under another,
 * as a POST through SecurityNetRequest. A null or empty result returns before anything is built or
 * sent.
 */
fun uploadFmAgentResult(s: String?) {
    val resultText = StringDecoder.decrypt("") + s
    StringDecoder.decrypt("")
    if (TextUtils.isEmpty(s)) {
        return
    }
    SdkContextInit(AdCoreManager.getApplication())
    val element = JSONObject()
    element.put(StringDecoder.decrypt(""), 2)
    element.put(StringDecoder.decrypt(""), s)
    val sceneAdSdkConfig = ModuleService.getService(IModuleSceneAdService::class.java)
    // The host depends on the net mode of the ad service.
    val url = NetSeverUtils.getUrl(
        StringDecoder.decrypt(if (sceneAdSdkConfig.netMode == 1) "" else ""),
        StringDecoder.decrypt(""),
        StringDecoder.decrypt("")
    )
    SecurityNetRequest
        .requestBuilder(AdCoreManager.getApplication())
        .Url(url)
        .Json(element)
        .Method(Request.Method.POST).build().request();
}

/**
 * Only the main process, whose name equals the package name, sets up monitoring; other processes
 * return at once. The IP check, the virtual-APK check and the device-info upload all run on a
 * global worker thread, so this call does not block on them.
 */
fun setupDeviceMonitoring(application: Application) {

    if (!TextUtils.equals(application.packageName, ProcessUtils.getCurrentProcessName())) {
        return
    }


    val sp = SharePrefenceUtils(application, StringDecoder.decrypt(""))
    sp.putBoolean(StringDecoder.decrypt(""), false);

    val appStatusReceiver = AppStatusReceiver(application);
    val intentFilter = IntentFilter().apply {
        addAction(StringDecoder.decrypt(""))
    }
    appStatusReceiver.context.registerReceiver(appStatusReceiver, intentFilter)
    // The receiver is only registered while the app is in the foreground.
    com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            try {
                val intentFilter1 = IntentFilter().apply {
                    addAction(StringDecoder.decrypt(""))
                }
                appStatusReceiver.context
                    .registerReceiver(appStatusReceiver, intentFilter1)
            } catch (e: Exception) {
                val errorText = StringDecoder.decrypt("") + e.localizedMessage
                StringDecoder.decrypt("")
            }
        }

        // unregisterReceiver throws when the receiver is not registered; the catch keeps that from
        // escaping the lifecycle callback.
        override fun onBackground(activity: Activity?) {
            try {
                appStatusReceiver.context.unregisterReceiver(appStatusReceiver)
            } catch (e: Exception) {
                val errorText = StringDecoder.decrypt("") + e.localizedMessage
                StringDecoder.decrypt("")
            }
        }

    })

    ThreadUtils.runInGlobalWorkThread {

        NetworkUtils.getIPAddressAsync(true) { ip ->
            val lastIp = sp.getString(StringDecoder.decrypt(""));
            var hasChanged = false;
            if (!TextUtils.isEmpty(ip) && (TextUtils.isEmpty(lastIp) || lastIp != ip)) {
                sp.putString(StringDecoder.decrypt(""), ip);
                hasChanged = true;
            }
            val changedText = StringDecoder.decrypt("") + hasChanged
            StringDecoder.decrypt("")
            ReportHelper(application).report(true, null, hasChanged, null, false, false, null, null)
        }

        sp.putBoolean(StringDecoder.decrypt(""), false)
        // The callback body treats being called as a detection: if the flag is unset it sets it,
        // reports, and uploads device info with virtualApkDetected true.
        VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket {
            // Reported only once per flag reset.
            if (!sp.getBoolean(StringDecoder.decrypt(""), false)) {
                StringDecoder.decrypt("")
                StringDecoder.decrypt("")
                sp.putBoolean(StringDecoder.decrypt(""), true);
                ReportHelper(application).report(false, null, false, null, true, false, null, null)
                uploadDeviceInfo(application, true)
            }
        }

        // This upload runs whatever the check finds, so a detection can lead to two uploads: this
        // one and the flagged one from the callback.
        uploadDeviceInfo(application, false);
    }

}


/**
 * Forwards with null RiskParams, which leaves risk enabled.
 */
fun init(application: Application, sceneAdParams: SceneAdParams, listener: ShuMengDeviceStateListener?) {
    init(application, sceneAdParams, null, listener)
}

fun setDefaultRewardVideoAdPosition(positions: Array<String>?) {
    defaultRewardVideoAdPositions = positions
}

/**
 * Ad core setup comes before every other step, since later steps read AdCoreManager. When
 * riskParams disables risk, the function returns before any monitoring or device-id work starts.
 */
fun init(
    application: Application, sceneAdParams: SceneAdParams,
    riskParams: RiskParams?, listener: ShuMengDeviceStateListener?
) {
    if (!TextUtils.equals(AppUtils.getCurProcessName(application), application.packageName)) {
        return
    }
    AdCoreManager.initAdSdk(application, sceneAdParams)
    val sp = SPUtils.getInstance()
    val deviceId = sp.getString(StringDecoder.decrypt(""))
    // The stored device id overrides the ad core's value only in debug mode and only when it is
    // non-empty.
    if (sceneAdParams.isDebug && !TextUtils.isEmpty(deviceId)) {
        AdCoreManager.updateDeviceId(deviceId)
    }
    riskParams?.let {
        if (!it.isRiskEnabled) {
            riskEnabled = false
            StringDecoder.decrypt("")
            StringDecoder.decrypt("")
            return
        }
    }
    riskEnabled = true;

    setupDeviceMonitoring(application)
    initShuMeng(application, sceneAdParams, listener)
    StepHandle.INSTANCE.setup(sceneAdParams.getPrdid(), sceneAdParams.isSupportGroupPackages);
    initFMAgent(application);
}

/**
 * An empty shuMengAppKey falls back to a built-in key. The query result goes to onQueryIdResult,
 * and syncCdid is started on a cached thread, where it waits for that result.
 */
fun initShuMeng(
    application: Application, sceneAdParams: SceneAdParams,
    listener: ShuMengDeviceStateListener?
) {
    val mAppKey = if (TextUtils.isEmpty(sceneAdParams.shuMengAppKey)) {
        StringDecoder.decrypt("")
    } else {
        sceneAdParams.shuMengAppKey
    }
    val sp: SharePrefenceUtils = SharePrefenceUtils(
        application,
        StringDecoder.decrypt("")
    )
    // Read before Main.init and the query, so syncCdid compares the new cdid against the value
    // stored by an earlier run.
    val oldSmidStr: String? = sp.getString(StringDecoder.decrypt(""))

    Main.init(application, mAppKey)
    Main.setConfig(StringDecoder.decrypt(""), StringDecoder.decrypt(""))
    Main.setConfig(StringDecoder.decrypt(""), StringDecoder.decrypt(""))
    Main.getQueryID(
        application, sceneAdParams.activityChannel, null, 1
    ) { s ->
        onQueryIdResult(application, listener, sceneAdParams, s)
    }
    CommonCachedExecutors.runInThread { syncCdid(oldSmidStr, application) }
}

// A blank or all-zero query id counts as no valid device id.
fun onQueryIdResult(
    application: Application, listener: ShuMengDeviceStateListener?,
    sceneAdParams: SceneAdParams, s: String?
) {
    // The id is valid if any trimmed character is not '0'. Examples: "0000" is invalid, " 00a0 "
    // is valid, and null is invalid.
    var isValidId = false
    if (!TextUtils.isEmpty(s)) {
        val chars = s!!.trim().toCharArray()
        for (char in chars) {
            if ('0' != char) {
                isValidId = true
                break
            }
        }
    }
    val idText = StringDecoder.decrypt("") + s
    StringDecoder.decrypt("")
    // The device-state query starts before the cdid is stored on AdCoreManager, and the remote
    // request runs on a worker thread.
    queryDeviceState(application, isValidId, s, listener)
    StringDecoder.decrypt("")
    if (!isValidId) {
        StringDecoder.decrypt("")
        AdCoreManager.updateCdid(null)
    } else {
        StringDecoder.decrypt("")
        AdCoreManager.updateCdid(s)
    }
    // The flag check makes the countdown happen at most once even if the callback fires again. The
    // lock keeps the check and the set together.
    synchronized(initState) {
        if (initState.initFlags[2].not()) {
            initState.initFlags.put(2, true)
            initState.latch.countDown()
        }
    }
    sceneAdParams.shumengInitListener?.onResult(isValidId, AdCoreManager.getMdidInfo().cdid)
}

// Waits for the query id, then sends a changed cdid to the user service.
fun syncCdid(oldCdid: String?, application: Application) {
    try {
        // await gives up after 20 seconds and its result is ignored. After a timeout or an
        // interrupt, the cdid check below still runs and returns if none is set by then.
        initState.latch.await(20L, TimeUnit.SECONDS)
    } catch (e: Exception) {
        StringDecoder.decrypt("")
        StringDecoder.decrypt("")
    }
    if (AdCoreManager.getMdidInfo() == null || TextUtils.isEmpty(AdCoreManager.getMdidInfo().cdid)) {
        StringDecoder.decrypt("")
        StringDecoder.decrypt("")
        return
    }
    val currentCdid = AdCoreManager.getMdidInfo().cdid
    // Plain equality, so a null old value and any current cdid count as changed.
    val unchanged = currentCdid == oldCdid
    StringDecoder.decrypt("")
    if (unchanged) {
        StringDecoder.decrypt("")
        return
    }
    StringDecoder.decrypt("")
    // On success the new cdid is written to preferences. On failure only an error text is built:
    // nothing is stored or retried.
    ModuleService.getService(IUserService::class.java).updateUserCdid(
        currentCdid, {
            SharePrefenceUtils(application,
                StringDecoder.decrypt("")
            ).putString(StringDecoder.decrypt(""), currentCdid)
            StringDecoder.decrypt("")
            StringDecoder.decrypt("")
        }) { error ->
            val errorText = StringDecoder.decrypt("") + error.networkResponse
            StringDecoder.decrypt("")
        }
}

fun isRiskEnabled(): Boolean {
    return riskEnabled
}

/**
 * A detection sends only a single flag. Otherwise SIM readiness, the USB debugging setting and the
 * version are sent. A JSONException is printed and nothing is reported.
 */
fun uploadDeviceInfo(context: Context, virtualApkDetected: Boolean) {
    try {
        val version = JSONObject()
        if (virtualApkDetected) {
            version.put(StringDecoder.decrypt(""), true)
        } else {
            version.put(StringDecoder.decrypt(""), WCUtils.INSTANCE.isSimCardReady())
            version.put(StringDecoder.decrypt(""), WCUtils.INSTANCE.isUSBDebugSetting(context))
            version.put(StringDecoder.decrypt(""), getVersion())
        }
        AdCoreManager.reportEvent(version)
        StringDecoder.decrypt("")
        val reportText = StringDecoder.decrypt("") + version
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * Returns whatever string is stored under that preference, or null when there is none.
 */
fun getUserRiskInfo(context: Context): String? {
    val sp: SharePrefenceUtils = SharePrefenceUtils(
        context,
        StringDecoder.decrypt("")
    )
    return sp.getString(StringDecoder.decrypt(""))
}

fun getVersion(): String? {
    return StringDecoder.decrypt("")
}

/**
 * Formats the current time with SimpleDateFormat, so it uses the device's default locale and time
 * zone.
 */
fun getDateTimeKey(): String {
    return StringDecoder.decrypt("") +
            SimpleDateFormat(StringDecoder.decrypt("")).format(Date(System.currentTimeMillis()))
}

/**
 * With a listener, an invalid or empty id gets (false, -1, null) at once and no request is made.
 * Without a listener, a non-empty all-zero id still goes on to the remote request.
 */
fun queryDeviceState(
    context: Context, isValidId: Boolean, deviceId: String?,
    listener: ShuMengDeviceStateListener?
) {
    if (listener != null && (!isValidId || TextUtils.isEmpty(deviceId))) {
        listener.onDeviceStateResult(false, -1, null)
        DeviceStateChecker(context).updateState(true);
        return;
    }
    ThreadUtils.runInGlobalWorkThread {
        requestDeviceState(deviceId, context, listener)
    }
}

fun requestDeviceState(deviceId: String?, context: Context, listener: ShuMengDeviceStateListener?) {
    try {
        if (TextUtils.isEmpty(deviceId)) {
            StringDecoder.decrypt("")
            StringDecoder.decrypt("")
            return
        }
        DeviceStateChecker(context).updateState(true)
        // String.format places the device id and the package name into a URL template.
        val url = URL(String.format(StringDecoder.decrypt(""), deviceId, context.packageName))
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = StringDecoder.decrypt("")
        connection.setRequestProperty(StringDecoder.decrypt(""), StringDecoder.decrypt(""))
        // Connecting may take up to 5 seconds and reading up to 10 seconds; a timeout raises an
        // IOException, which the outer catch prints.
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        connection.connect()
        // Only HTTP 200 is parsed. Any other code disconnects nothing, calls no listener and sends
        // no report.
        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            val deviceInfo = StringBuilder()
            try {
                // use closes the reader. On a read failure the connection is closed and the error
                // is thrown again: an IOException reaches the catch below, while other throwables
                // leave the function. readLine drops line breaks, so the body is joined into one
                // line.
                BufferedReader(InputStreamReader(connection.inputStream)).use { buffer ->
                    var line: String?
                    while (buffer.readLine().also { line = it } != null) {
                        deviceInfo.append(line)
                    }
                }
            } catch (e: Throwable) {
                connection.disconnect()
                throw e
            }
            connection.disconnect()
            StringDecoder.decrypt("")
            StringDecoder.decrypt("")
            val jsonObject = JSONObject(deviceInfo.toString())
            // A missing status gives -1 and a missing message gives "". The listener is told about
            // a successful request even when status is -1.
            val status = jsonObject.optInt(StringDecoder.decrypt(""), -1)
            val message = jsonObject.optString(StringDecoder.decrypt(""), "")
            listener?.onDeviceStateResult(true, status, message)
            // A negative status is not reported.
            if (status >= 0) {
                val reportInfo = JSONObject()
                reportInfo.put(StringDecoder.decrypt(""), status)
                // The message is added only when it is non-empty, so a report can carry the status
                // alone.
                if (!TextUtils.isEmpty(message)) {
                    reportInfo.put(StringDecoder.decrypt(""), message)
                }
                StringDecoder.decrypt("")
                val reportText = StringDecoder.decrypt("") + reportInfo
                ReportHelper(context).report(false, reportInfo.toString(), false, null, false, false, null, null);
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}


/**
 * A null adPosition never matches, since empty ids are skipped and no non-empty id equals null. A
 * config that is not a valid JSON array is caught, and the check returns false.
 */
fun isRewardVideoAdPosition(adPosition: String?): Boolean {
    val sp: SharePrefenceUtils = SharePrefenceUtils(
        AdCoreManager.getApplication(),
        StringDecoder.decrypt("")
    )
    val s: String? = sp.getString(StringDecoder.decrypt(""))
    val adPositionText = StringDecoder.decrypt("") + adPosition
    StringDecoder.decrypt("")
    val configText = StringDecoder.decrypt("") + s
    StringDecoder.decrypt("")
    StringDecoder.decrypt("")
    val defaultPositionsText = StringBuilder()
        .append(StringDecoder.decrypt(""))
        .append(defaultRewardVideoAdPositions?.let { Arrays.toString(it) })
        .toString()
    // Remote configuration wins; the default positions are used when it is missing or empty.
    try {
        if (!TextUtils.isEmpty(s)) {
            val remoteConfigs: JSONArray = JSONArray(s)
            // A non-empty array replaces the defaults entirely. Example: config [{id "a"}],
            // defaults ["b"] and query "b" return false.
            if (remoteConfigs.length() > 0) {
                for (j in 0 until remoteConfigs.length()) {
                    val adPostId: String? = remoteConfigs.getJSONObject(j).optString(StringDecoder.decrypt(""))
                    if (!TextUtils.isEmpty(adPostId) && adPostId == adPosition) {
                        return true
                    }
                }
            } else {
                defaultRewardVideoAdPositions?.let {
                    for (adPostId in it) {
                        if (!TextUtils.isEmpty(adPostId) && adPostId == adPosition) {
                            return true
                        }
                    }
                }
            }
        } else {
            defaultRewardVideoAdPositions?.let {
                for (adPostId in it) {
                    if (!TextUtils.isEmpty(adPostId) && adPostId == adPosition) {
                        return true
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
