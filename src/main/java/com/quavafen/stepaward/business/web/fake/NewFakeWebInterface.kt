/*
 * Exposes JavascriptInterface methods that a dsbridge web page calls to read network usage and
 * speed data, store two traffic limits, open native pages, run a speed test and save an image to
 * the gallery. Methods that take a CompletionHandler answer with a JSON object serialized to a
 * string. The traffic and current-speed queries build that answer on a background thread. The
 * speed test keeps its state in this instance: startSpeedMonitor resets the speed strings and sets
 * status to 1, the SpeedTester callbacks overwrite the strings, and onFinish sets status to 2,
 * which the status query reads. Image saving runs a permission request, then a Glide download,
 * then a copy into the DCIM folder.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as ImageTarget
import com.quavafen.stepaward.base.utils.PermissionHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.netstat.NetStatsManager
import com.zensaza.traffic.util.speed.SpeedTester
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.AppThreadUtils

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.NumberFormatter
import unnamed.PageNavigator
import unnamed.SizeFormatter
import unnamed.TrafficLimitStore

import wendu.dsbridge.CompletionHandler

class NewFakeWebInterface(private val context: Context) {

    /**
     * Is 0 before any test, 1 once a test starts and 2 after onFinish; Volatile so that a write
     * from the tester's callback thread is visible to the bridge call that reads it.
     */
    @Volatile
    private var status: Int = 0
    /**
     * Is null until the first start; it is kept so that a later start or the end command can
     * cancel the running tester.
     */
    private var speedMonitor: SpeedTester? = null

    /**
     * compareAndSet marks a save as running, and onImageFileReady or onImageDownloadFail clears
     * the mark, so a second request made while a download is in flight only shows a toast.
     */
    private val savingImage = AtomicBoolean(false)

    /**
     * These hold the latest values returned by buildStatusJson; startSpeedMonitor resets them and
     * the tester callbacks replace them.
     */
    private var downloadSpeed: String = StringDecoder.decode("")
    private var uploadSpeed: String = StringDecoder.decode("")
    private var speedValue: String = StringDecoder.decode("")

    @JavascriptInterface
    fun checkHasUsagePermission(params: JSONObject, handle: CompletionHandler<String>) {
        val json = JSONObject()
        // Answers on the calling thread with a single boolean entry.
        json.put(StringDecoder.decode(""), NetStatsManager.hasUsagePermission(context))
        handle.complete(json.toString())
    }

    // 保存图片到相册
    @JavascriptInterface
    fun downloadImageInPhoto(params: JSONObject?) {
        PermissionHelper.requestPermission(context, StringDecoder.decode(""), object : PermissionHelper.PermissionCallback() {
            override fun onGranted() {
                // The check and the mark happen as one atomic step, so two quick calls cannot both
                // start a download.
                if (savingImage.compareAndSet(false, true)) {
                    // A null params gives an empty URL, which leads to the toast branch instead of
                    // a download.
                    val imageUrl = params?.getString(StringDecoder.decode("")) ?: ""
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else if (imageUrl.contains(StringDecoder.decode(""))) {
                        loadImage(imageUrl)
                    } else {
                        loadImage("${StringDecoder.decode("")}${imageUrl}")
                    }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        })
    }

    //  获取时间段的流量使用情况
    @JavascriptInterface
    fun getAppTrafficByTimestamp(params: JSONObject?, handle: CompletionHandler<String>) {
        // The query runs off the bridge thread, so handle.complete is called from the background
        // thread.
        AppThreadUtils.runOnBackgroundThread {
            val json = JSONObject()
            if (params != null) {
                // Both timestamps are read as longs and passed unchanged; getLong throws
                // JSONException if a key is missing.
                val start = params.getLong(StringDecoder.decode(""))
                val end = params.getLong(StringDecoder.decode(""))
                val infoList = NetStatsManager.getAppTrafficList(context, start, end)
                // fastjson turns the list into a string, so the page receives JSON text nested as
                // a string value inside the outer object.
                json.put(StringDecoder.decode(""), JSON.toJSONString(infoList))
            } else {
                json.put(StringDecoder.decode(""), "")
            }
            handle.complete(json.toString())
        }
    }

    // 获取当前系统网速
    @JavascriptInterface
    fun getCurrentNetSpeed(params: JSONObject, handle: CompletionHandler<String>) {
        AppThreadUtils.runOnBackgroundThread {
            val json = JSONObject()
            val speedInfo = NetStatsManager.getCurrentNetSpeed()
            json.put(StringDecoder.decode(""), speedInfo.getDownloadSpeed())
            json.put(StringDecoder.decode(""), speedInfo.getUploadSpeed())
            handle.complete(json.toString())
        }
    }

    // 获取时间段内的移动数据流量
    @JavascriptInterface
    fun getMobileTrafficByTimestamp(params: JSONObject?, handle: CompletionHandler<String>) {
        AppThreadUtils.runOnBackgroundThread {
            val json = JSONObject()
            if (params != null) {
                val start = params.getLong(StringDecoder.decode(""))
                val end = params.getLong(StringDecoder.decode(""))
                val infoList = NetStatsManager.getMobileTraffic(context, start, end)
                // The result is put as returned; a null params puts 0 instead.
                json.put(StringDecoder.decode(""), infoList)
            } else {
                json.put(StringDecoder.decode(""), 0)
            }
            handle.complete(json.toString())
        }
    }

    // 获取用户自定义的流量限制
    @JavascriptInterface
    fun getMobileTrafficLimit(params: JSONObject, handle: CompletionHandler<String>) {
        val json = JSONObject()
        var trafficLimitOne = TrafficLimitStore.getLimitOne(context)
        var trafficLimitTwo = TrafficLimitStore.getLimitTwo(context)
        // A stored 0 is sent as -1 and any other value passes through unchanged, for example 0
        // becomes -1 while 5000 stays 5000.
        trafficLimitOne = if (trafficLimitOne == 0L) -1 else trafficLimitOne
        trafficLimitTwo = if (trafficLimitTwo == 0L) -1 else trafficLimitTwo
        json.put(StringDecoder.decode(""), trafficLimitOne)
        json.put(StringDecoder.decode(""), trafficLimitTwo)
        handle.complete(json.toString())
    }

    // 手动测速
    @JavascriptInterface
    fun networkSpeedTest(params: JSONObject, handle: CompletionHandler<String>) {
        // The command string picks one of three branches. A command that matches none of them
        // falls through the when without calling handle.complete.
        when (params.getString(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> { // 开始测速
                startSpeedMonitor()
                // Start replies at once with the freshly reset values and finished false, before
                // any measurement has arrived.
                handle.complete(buildStatusJson(false))
            }
            StringDecoder.decode("") -> { // 获取测速状态
                // finished is true only after onFinish has set status to 2; while status is 0 or 1
                // the reply carries whatever values the callbacks have written so far.
                if (status == 2) {
                    handle.complete(buildStatusJson(true))
                } else {
                    handle.complete(buildStatusJson(false))
                }
            }
            StringDecoder.decode("") -> { // 结束测速
                // End cancels the tester if there is one and reports finished true with the last
                // stored values; status is left as it was.
                speedMonitor?.cancel()
                handle.complete(buildStatusJson(true))
            }
        }
    }

    // 页面跳转
    @JavascriptInterface
    fun openAboutUs(params: JSONObject) {
        PageNavigator.openAboutPage()
    }

    @JavascriptInterface
    fun openPrivacyPage(params: JSONObject?, handler: CompletionHandler<String>?) {
        FunctionEntrance.launchPolicyPage(context)
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(params: JSONObject) {
        PageNavigator.openPrivacySecurityPage(context)
    }

    @JavascriptInterface
    fun openUserAgreement(params: JSONObject?, handler: CompletionHandler<String>?) {
        FunctionEntrance.launchAgreementPage(context)
    }

    // 保存用户设置的流量限制
    @JavascriptInterface
    fun recordMobileTrafficLimit(params: JSONObject) {
        // Both keys are read before either store, so a missing key throws before anything is saved
        // and the old limits stay.
        val limitOne = params.getLong(StringDecoder.decode(""))
        val limitTwo = params.getLong(StringDecoder.decode(""))
        TrafficLimitStore.setLimitOne(context, limitOne)
        TrafficLimitStore.setLimitTwo(context, limitTwo)
    }

    // 请求使用情况访问权限
    @JavascriptInterface
    fun requestUsagePermission(params: JSONObject) {
        NetStatsManager.requestUsagePermission()
    }

    // 打开反馈页面
    @JavascriptInterface
    fun userFeedback(params: JSONObject) {
        PageNavigator.openFeedback(context, StringDecoder.decode(""))
    }

    private fun copyToGallery(path: String) {
        val savePath = PathUtils.getExternalDcimPath()
        // The file name is a prefix, the current time in milliseconds and a suffix, so repeated
        // saves get distinct names unless two land in the same millisecond.
        val saveFile = File(savePath, "${StringDecoder.decode("")}${System.currentTimeMillis()}${StringDecoder.decode("")}")
        if (FileUtils.copy(path, saveFile.absolutePath)) {
            // After a successful copy, an Intent carrying the saved file's URI is broadcast, then
            // a success toast is shown; a failed copy only shows a toast.
            context.sendBroadcast(Intent(StringDecoder.decode(""),
                    Uri.parse("${StringDecoder.decode("")}${saveFile.absolutePath}")))
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun startSpeedMonitor() {
        downloadSpeed = StringDecoder.decode("")
        uploadSpeed = StringDecoder.decode("")
        speedValue = StringDecoder.decode("")
        // The earlier tester is cancelled before it is replaced, so two runs do not write the
        // shared fields at once.
        speedMonitor?.cancel()
        speedMonitor =
                SpeedTester.Builder()
                        .setOutputCallback { speed -> onSpeedUpdate(speed) }
                        .setSpeedCallback(
                                object : SpeedTester.SpeedCallback {
                                    override fun onStart() {
                                    }

                                    override fun onProgress(
                                            downloadedSpeed: Long,
                                            uploadedSpeed: Long
                                    ) {
                                        setDownloadSpeed(
                                                SizeFormatter.formatMegabytes(downloadedSpeed))
                                        setUploadSpeed(
                                                SizeFormatter.formatMegabytes(uploadedSpeed))
                                    }

                                    override fun onFinish(
                                            downloadedSpeed: Long,
                                            uploadedSpeed: Long
                                    ) {
                                        status = 2
                                        setDownloadSpeed(
                                                SizeFormatter.formatMegabytes(downloadedSpeed))
                                        setUploadSpeed(
                                                SizeFormatter.formatMegabytes(uploadedSpeed))
                                    }
                                }
                        )
                        .setSampleCount(100)
                        .setTimeout(2000)
                        .build()

        // status is set after build and before start, so a status query made during the run
        // reports false until onFinish sets 2.
        status = 1
        speedMonitor?.start()
    }

    private fun onSpeedUpdate(speed: String?) {
        var srcValue = speed ?: return
        srcValue = NumberFormatter.formatRoundUp(srcValue.toDouble(), 0)
        speedValue = srcValue
    }

    private fun setDownloadSpeed(dlSpeed: String) {
        downloadSpeed = dlSpeed
    }

    private fun setUploadSpeed(ulSpeed: String) {
        uploadSpeed = ulSpeed
    }

    /**
     * Builds the reply for every speed-test command from the three stored strings and the finished
     * flag.
     */
    private fun buildStatusJson(finished: Boolean): String {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), downloadSpeed)
        json.put(StringDecoder.decode(""), uploadSpeed)
        json.put(StringDecoder.decode(""), speedValue)
        json.put(StringDecoder.decode(""), finished)
        return json.toString()
    }

    private fun loadImage(imgUrl: String) {
        // downloadOnly fetches the image into a File with no view target, and submit starts the
        // request. Both listener methods return false, so Glide carries on with its own handling
        // after the callback.
        Glide.with(context).downloadOnly().load(imgUrl).listener(object : RequestListener<File> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<File>, isFirstResource: Boolean): Boolean {
                onImageDownloadFail()
                return false
            }

            override fun onResourceReady(resource: File, model: Any, target: ImageTarget<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onImageFileReady(resource)
                return false
            }
        }).submit()
    }

    private fun onImageFileReady(resource: File?) {
        // The flag is cleared before the copy. A null file gives an empty path, which only shows a
        // toast.
        val filePath = resource?.absolutePath ?: ""
        savingImage.set(false)
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            onImageSaved(filePath)
        }
    }

    private fun onImageSaved(path: String) {
        copyToGallery(path)
    }

    private fun onImageDownloadFail() {
        // Clearing the flag here lets the page retry after a failed download.
        savingImage.set(false)
        ToastUtils.showLong(StringDecoder.decode(""))
    }
}
