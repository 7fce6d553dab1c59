package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfo
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import risk.control.ad.core.RequestHeaderHandler
import risk.control.ad.core.RewardVideoTracker
import risk.control.ad.core.RewardRiskReporter
import risk.control.ad.core.SensorListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps an AdWorker and forwards each of its ad callbacks to an optional IAdListenerExt, adding
 * risk-control steps for reward-video ads when isRiskEnabled() is true. When a reward video shows,
 * it registers the SensorListener on the gyroscope and raises a per-date show count in shared
 * preferences. When that video closes, it unregisters the sensor and sends a RewardRiskReporter
 * event carrying a stored boolean flag; onAngleXChanged writes that flag as true and onAdLoaded
 * writes it as false. Before starting a reward-video load, load() and loadPushCacheSafe() check
 * isRewardQuotaAvailable(); when the quota is spent they fail through the listener and report risk
 * info instead. Most other members delegate to adWorker.
 */
class AdWorkerExt @JvmOverloads constructor(
    context: Context,
    sceneAdRequest: SceneAdRequest,
    workerParams: AdWorkerParams? = null,
    adListener: IAdListenerExt? = null
) : RequestHeaderHandler {
    
    private val context = context
    /**
     * Preference store for the boolean flag that onAngleXChanged and onAdLoaded write and that
     * onAdClosed reads.
     */
    private val sharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))

    /**
     * Receives this instance as its RequestHeaderHandler, and this class overrides onAngleXChanged
     * from that type.
     */
    private val sensorListener = SensorListener.create(context, this)
    /**
     * Kept so load() and loadPushCacheSafe() can ask isRewardVideoAdPosition whether the quota
     * check applies.
     */
    private val adProductId = sceneAdRequest.adProductId
    
    /**
     * A var so setAdListener can replace it; the callbacks below read it when each event fires, so
     * a replaced listener receives the later events.
     */
    private var adListener: IAdListenerExt? = adListener
    
    /**
     * The callback object is built inside adWorker's own initializer, so its methods reach the
     * worker through worker() instead of using the property directly.
     */
    private val adWorker: AdWorker = AdWorker(context, sceneAdRequest, workerParams, object : AdListener() {
        // Clicks need no risk handling and go straight to the listener.
        override fun onAdClicked() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onAdClicked()
        }

        override fun onAdClosed() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            // Risk steps run only when a worker exists and risk control is on; either way the
            // listener is still notified at the end.
            if(worker() == null){
                StringDecoder.decode("")
                StringDecoder.decode("")
            }else if(!isRiskEnabled()){
                StringDecoder.decode("")
                StringDecoder.decode("")
            }else{
                //关闭广告&&支持风控&&激励视频广告时停止监听传感器
                worker()?.adInfo?.let {
                    // Only reward-video closes stop the sensor and report; other ad types skip to
                    // the listener call.
                    if(it.adSourceType == AdSourceType.REWARD_VIDEO){
                        val listener = sensorListener
                        val sensorManager = listener.sensorManager
                        // Unregisters only when a manager was obtained in onAdShowed, then clears
                        // it; a second close finds null and skips this step.
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(listener)
                            listener.sensorManager = null
                        }
                        // Defaults to false when nothing is stored; the value goes to the report
                        // as hasOaid.
                        val riskFlag = sharePrefenceUtils.getBoolean(StringDecoder.decode(""),false)
                        val message = StringDecoder.decode("") + riskFlag
                        StringDecoder.decode("")
                        val tracker = RewardRiskReporter(context)
                        // One close report is sent for every reward-video close while risk control
                        // is on, with isClosed true and every other flag false or null.
                        tracker.report(cancelInstallDialog = false, rewardType = null, isSkipAd = false, hasOaid = riskFlag, hasTriAngleVideo = false, isClosed = true, cancelType = null, checkedAgain = null)
                    }
                }
            }
            this@AdWorkerExt.adListener?.onAdClosed()
        }

        override fun onAdFailed(msg: String?) {
            val message = StringDecoder.decode("") + msg
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onAdFailed(msg)
        }

        // Writes false to the flag on every load, so a value set during an earlier show does not
        // carry into the next close report.
        override fun onAdLoaded() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            sharePrefenceUtils.putBoolean(StringDecoder.decode(""),false)
            this@AdWorkerExt.adListener?.onAdLoaded()
        }

        override fun onAdShowed() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            // Same guard as onAdClosed; a missing worker or disabled risk control goes straight to
            // the listener call.
            if(worker() == null){
                StringDecoder.decode("")
            }else if(!isRiskEnabled()){
                StringDecoder.decode("")
            }else{
                //显示广告&&支持风控&&激励视频广告时开始监听传感器
                val info = worker()?.adInfo
                // Only reward videos start sensing, tracking and counting; other types take the
                // else branch.
                if(info != null && info.adSourceType == AdSourceType.REWARD_VIDEO){
                    val listener = sensorListener
                    // If the weak context is gone, no sensor is registered, but the tracker call
                    // and the show count below still run.
                    if (listener.contextRef?.get() != null) {
                        // The manager is fetched lazily and cached on the listener until
                        // onAdClosed clears it.
                        if (listener.sensorManager == null) {
                            listener.sensorManager = listener.contextRef!!.get()!!.getSystemService(StringDecoder.decode("")) as SensorManager
                        }
                        val sensorManager = listener.sensorManager!!
                        // getDefaultSensor returns null on devices without a gyroscope, so
                        // registration can silently fail there.
                        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL)
                    }
                    val tracker = RewardVideoTracker(context)
                    tracker.onShown(false)
                    //统计激励视频曝光次数（缓存数据）
                    val util = SharePrefenceUtils(context, StringDecoder.decode(""))
                    // The count is kept under the key returned by getDateTimeKey(); for example, a
                    // stored 2 becomes 3. isRewardQuotaAvailable and reportUserRiskInfo read this
                    // same key.
                    var number = util.getInt(getDateTimeKey())
                    util.putInt(getDateTimeKey(),++number)
                    val message = StringDecoder.decode("") + number
                }else{
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("")
            // The listener hears about the show after the risk steps, whichever branch ran.
            this@AdWorkerExt.adListener?.onAdShowed()
        }

        // The show-failed, reward, skip, stimulate and video-finish callbacks below pass through
        // without risk handling.
        override fun onAdShowFailed() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onAdShowFailed()
        }

        override fun onRewardFinish() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onRewardFinish()
        }

        override fun onSkippedVideo() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onSkippedVideo()
        }

        override fun onStimulateSuccess() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onStimulateSuccess()
        }

        override fun onVideoFinish() {
            StringDecoder.decode("")
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onVideoFinish()
        }

        // Both show-failure overloads forward to the listener; a null errorInfo is passed on
        // unchanged.
        override fun onAdShowFailed(errorInfo: ErrorInfo?) {
            if (errorInfo != null) {
                val msg = StringDecoder.decode("") + errorInfo.message
            } else {
                StringDecoder.decode("")
            }
            StringDecoder.decode("")
            this@AdWorkerExt.adListener?.onAdShowFailed(errorInfo)
        }
    })

    /**
     * 角度改变回调
     *
     * @param angleX X 轴角度
     * @param angleY Y 轴角度
     * @param angleZ Z 轴角度
     */
    override fun onAngleXChanged(angleX: Int, angleY: Int, angleZ: Int) {
        // The angles only feed a formatted message; any reported change, whatever the values,
        // writes the flag as true.
        val message = String.format(StringDecoder.decode(""), angleX, angleY, angleZ)
        StringDecoder.decode("")
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), true)
    }

    /**
     * 是否还有激励视频广告的配额
     */
    fun isRewardQuotaAvailable(): Boolean {
        // Reads a limit, today's show count under getDateTimeKey() and two consent booleans from a
        // separate preference store.
        val util = SharePrefenceUtils(context, StringDecoder.decode(""))
        val data = util.getInt(StringDecoder.decode(""))
        val number = util.getInt(getDateTimeKey())
        val hasUserAgreeAuthorizationForTract = util.getBoolean(StringDecoder.decode(""), false)
        val hasUserSecondaryConfirmAgreeAuthorizationForTract = util.getBoolean(StringDecoder.decode(""), false)
        // The first consent flag wins: when it is true the result is false, even if the second
        // flag is also true.
        if (hasUserAgreeAuthorizationForTract) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return false
        } else {
            // When only the second flag is true, the limit is ignored and loading is allowed.
            if (hasUserSecondaryConfirmAgreeAuthorizationForTract) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return true
            }
            StringDecoder.decode("")
            // A limit of zero or below means no cap. Example: with a limit of 3, a count of 2
            // gives true and a count of 3 gives false.
            if (data <= 0) {
                StringDecoder.decode("")
                return true
            } else {
                if (number < data) {
                    StringDecoder.decode("")
                    return true
                }
                StringDecoder.decode("")
                return false
            }
        }
    }

    /**
     * 广告回调里取 adWorker（回调对象在 adWorker 的初始化式里创建）
     */
    private fun worker(): AdWorker? = adWorker

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * Takes effect for the next callback, because the callbacks read the field at call time.
     */
    fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    @JvmOverloads
    fun show(activity: Activity?, sceneAdId: Int = -1) {
        // With the default sceneAdId of -1, the caller can omit the scene id.
        adWorker?.showAdAt(activity, sceneAdId)
    }

    fun isNormalMode(): Boolean {
        return adWorker?.isPreloadEnabled ?: false
    }

    fun allAdLoaderLoadError(): Boolean {
        // Returns the worker's isAllLoadersReady value; a null worker would give true.
        return adWorker?.isAllLoadersReady ?: true
    }

    fun isLoadVAdPosIdHostRequest(): Boolean {
        return adWorker?.isBackgroundMode ?: false
    }

    fun isVAdPosIdRequestMode(): Boolean {
        return adWorker?.isStratifyMode ?: false
    }

    fun isReady(): Boolean {
        return adWorker?.isReady ?: false
    }

    fun isFillHighEcpmPoolMode(): Boolean {
        return adWorker?.isHighEcpmRequest ?: false
    }

    fun loadFillHighEcpmPool(highEcpmPositionConfigItem: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?, ecpm: Long, priceValue: Long) {
        // Passes the config item and both prices through unchanged.
        adWorker?.setHighEcpmConfig(highEcpmPositionConfigItem, ecpm, priceValue)
    }

    fun isFillVAdPosIdCacheMode(): Boolean {
        return adWorker?.isPreloadMode ?: false
    }

    fun loadFillVADPosIdCache() {
        adWorker?.enablePreload()
    }

    fun isFillHighEcpmMode(): Boolean {
        return adWorker?.isCachedMode ?: false
    }

    fun isPushCacheMode(): Boolean {
        return adWorker?.isRetryMode ?: false
    }

    fun loadPushCache() {
        adWorker?.reloadAd()
    }

    fun loadPushCacheSafe() {
        if (adWorker == null) return
        // Without risk control, every position loads directly.
        if(!isRiskEnabled()){
            adWorker.loadPushCacheSafe()
        }else{
            val isRewardQuotaAvailable = isRewardQuotaAvailable()
            val isRewardVideoAdPosition = isRewardVideoAdPosition(adProductId)
            val positionMessage = StringDecoder.decode("") + isRewardVideoAdPosition
            StringDecoder.decode("")
            val quotaMessage = StringDecoder.decode("") + isRewardQuotaAvailable
            StringDecoder.decode("")
            val productMessage = StringDecoder.decode("") + adProductId
            StringDecoder.decode("")
            // Only reward-video positions are limited by the quota; other positions always load.
            if (isRewardVideoAdPosition) {
                if(!isRewardQuotaAvailable){
                    // If no listener is set, a spent quota produces neither a failure callback nor
                    // a risk report, and nothing loads.
                    adListener?.let {
                        it.onAdFailed(StringDecoder.decode(""))
                        reportUserRiskInfo()
                    }
                }else{
                    adWorker.loadPushCacheSafe()
                }
            }else{
                adWorker.loadPushCacheSafe()
            }
        }
    }

    fun isSupportNativeRender(): Boolean {
        return adWorker?.isNativeRender ?: false
    }

    fun updateAdPath(sceneAdPath: SceneAdPath?) {
        adWorker?.setAdPath(sceneAdPath)
    }

    val position: String?
       get() = adWorker?.positionId
    val vAdPosId: String?
       get() = adWorker?.vAdPosId
    val highEcpmPoolCacheKey: String?
       get() = adWorker?.adPositionTypeKey
    val normalCacheKey: String?
       get() = adWorker?.effectivePositionId
    val cacheKey: String?
       get() = adWorker?.currentPositionKey
    val lowestEcmp: Double?
        get() = if (adWorker != null) adWorker.cacheEcpm else 0.0
    val adLoaderStratifyGroupCount: Int
       get() = adWorker?.stratifyDepth ?: 0
    val isCacheMode: Boolean
       get() = adWorker?.isTransferred ?: false
    val succeedLoader: AdLoader?
       get() = adWorker?.currentLoader
    val isDestroy: Boolean
       get() = adWorker?.isDestroyed ?: false
    val adSource: AdSource?
       get() = adWorker?.currentSource
    val loadMode: String?
       get() = adWorker?.flagBits
    val debugMessage: String?
       get() = adWorker?.log
    val params: AdWorkerParams?
       get() = adWorker?.workerParams
    val adPositionType: Int
       get() = adWorker?.adPositionType ?: 0
    val adInfo: AdInfo?
       get() = adWorker?.currentLoader?.adInfo

    fun getUnitRequestNum(unitId: String?): Int {
        return adWorker?.getRequestCount(unitId) ?: 0
    }

    fun addUnitRequestNum(unitId: String?) {
        // Counts one request against the given unit id on the worker.
        adWorker?.incrementRequestCount(unitId)
    }

    fun addAdLoadedSuccessCount(unitId: String?) {
        adWorker?.incrementFillCount(unitId)
    }

    fun getUnitRequestType(unitId: String?): String? {
        return adWorker?.getRequestType(unitId)
    }

    fun uploadAdUnitRequestEvent(remainType: String?) {
        adWorker?.reportStatistics(remainType)
    }

    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    fun trackMGet() {
        adWorker?.trackMGet()
    }

    fun destroy() {
        // Delegates teardown to the worker; any sensor registered in onAdShowed is released only
        // in the close callback.
        adWorker?.destroy()
    }

    fun setLoadVAdPosIdHostRequest() {
        adWorker?.enableBackground()
    }

    fun loadVAdPosIdRequest(adLoader: AdLoader?) {
        adWorker?.setPendingLoader(adLoader)
    }

    /**
     * Same gating as loadPushCacheSafe, except that an allowed load calls restartLoad instead.
     */
    fun load() {
        if (adWorker == null) return
        if(!isRiskEnabled()){
            adWorker.restartLoad()
        }else{
            val isRewardQuotaAvailable = isRewardQuotaAvailable()
            val positionMessage = StringDecoder.decode("") + isRewardVideoAdPosition(adProductId)
            StringDecoder.decode("")
            val quotaMessage = StringDecoder.decode("") + isRewardQuotaAvailable
            StringDecoder.decode("")
            val productMessage = StringDecoder.decode("") + adProductId
            StringDecoder.decode("")
            // isRewardVideoAdPosition is called again here rather than reusing the value computed
            // for the log message above.
            if (isRewardVideoAdPosition(adProductId)) {
                if(!isRewardQuotaAvailable){
                    adListener?.let {
                        it.onAdFailed(StringDecoder.decode(""))
                        reportUserRiskInfo()
                    }
                }else{
                    adWorker.restartLoad()
                }
            }else{
                adWorker.restartLoad()
            }
        }
    }

    fun close() {
        adWorker?.notifyClosed()
    }

    fun appendDebugMessage(remainType: String?): String? {
        return adWorker?.appendLog(remainType)
    }

    /**
     * Parses the JSON string from getUserRiskInfo, copies selected fields into a new object with
     * defaults for missing ones ("" for strings, 0 for numbers, false for booleans), adds today's
     * show count, and sends the result as a tracked event.
     */
    fun reportUserRiskInfo(){
        var data: JSONObject? = null
        try {
            val util = SharePrefenceUtils(context, StringDecoder.decode(""))
            val riskInfo = getUserRiskInfo(context)
            // A malformed risk-info string throws JSONException here, which the catch below
            // handles before any event is tracked.
            val riskInfoJSONInfo = JSONObject(riskInfo)
            val androidId = riskInfoJSONInfo.optString(StringDecoder.decode(""),"")
            val oaid = riskInfoJSONInfo.optString(StringDecoder.decode(""),"")
            val surplusUnlockNumber = riskInfoJSONInfo.optInt(StringDecoder.decode(""),0)
            val hasUserAgreeAuthorizationForTract = riskInfoJSONInfo.optBoolean(StringDecoder.decode(""),false)
            val hasUserSecondaryConfirmAgreeAuthorizationForTract = riskInfoJSONInfo.optBoolean(StringDecoder.decode(""),false)
            val requestSinceSystemAppeared = riskInfoJSONInfo.optInt(StringDecoder.decode(""),0)
            val showNumber = util.getInt(getDateTimeKey())
            data = JSONObject()
            data.put(StringDecoder.decode(""),androidId)
            data.put(StringDecoder.decode(""),oaid)
            data.put(StringDecoder.decode(""),surplusUnlockNumber)
            data.put(StringDecoder.decode(""),hasUserAgreeAuthorizationForTract)
            data.put(StringDecoder.decode(""),hasUserSecondaryConfirmAgreeAuthorizationForTract)
            data.put(StringDecoder.decode(""),requestSinceSystemAppeared)
            data.put(StringDecoder.decode(""),showNumber)
            AdCoreManager.trackEvent(StringDecoder.decode(""),data)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        StringDecoder.decode("")
        val message = StringDecoder.decode("") + data
    }
}
