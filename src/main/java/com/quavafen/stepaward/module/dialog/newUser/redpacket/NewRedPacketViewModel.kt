/*
 * Holds the observable state for the new-user red packet dialog, which the view reads through the
 * getters at the end. requestRedPacket asks the repository for a reward, and the result appears in
 * rewardLive because that is the repository's own holder. setScene stores the scene string, and
 * openRedPacket, getSceneName and reportSceneToServer all read it through isFirstScene. So
 * setScene has to run before those calls for them to pick the intended branch.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.NewPeopleRewardRepository
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.quavafen.stepaward.module.notify.NotifyHelper
import com.xm.ark.adcore.core.AdCoreManager
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import org.json.JSONObject
import unnamed.StatReporter
import unnamed.TipTextProvider

class NewRedPacketViewModel : AbstractViewModel() {

    /**
     * Each view model creates its own repository, so no two instances share reward or message
     * holders.
     */
    private val repository = NewPeopleRewardRepository()
    /**
     * This is the same instance as repository.reward, not a copy, so fetched rewards need no
     * forwarding.
     */
    private val rewardLive: Live<NewPeopleReward> = repository.reward
    private val progressLive = Live<Int>()
    private val stepLive = Live<Int>()
    private val titleText = Live<String>()
    private val subtitleText = Live<String>()
    private val tipState = Live<Pair<String, Boolean>>()
    private val statusText = Live<String>()
    private val loadingLive = Live<Boolean>()
    private val firstSceneFlag = Live<Boolean>()
    private val secondSceneFlag = Live<Boolean>()
    /**
     * Only setScene writes this, and it stores any value, including ones that match neither
     * branch.
     */
    private var scene: String = ""

    fun requestRedPacket(extra: String = "", source: String = "") {
        // Only whether extra is present is sent, never its content: "abc" gives 1, and the default
        // gives 0.
        val hasExtra = if (extra != "") 1 else 0
        // The type argument is always 0 from this call.
        repository.fetchReward(0, source, hasExtra)
    }

    /**
     * 打开红包
     */
    fun openRedPacket() {
        reportEvent(
                if (isFirstScene()) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
        )
        // The event is reported first, and then loading is raised for observers.
        loadingLive.setValue(true)
    }

    fun finishGuideAndNotify() {
        setStatusText(StringDecoder.decode(""))
    }

    fun getSceneName(): String {
        return if (isFirstScene()) {
            TipTextProvider.firstSceneTip()
        } else {
            TipTextProvider.secondSceneTip()
        }
    }

    fun resetView() {
        progressLive.setValue(0)
        // This is the only difference from resetState, which sets the step to 0 instead of 8.
        stepLive.setValue(8)
        titleText.setValue(StringDecoder.decode(""))
        subtitleText.setValue(StringDecoder.decode(""))
    }

    fun setScene(value: String) {
        scene = value
        // There is no else branch, so an unmatched value sets no flag and reports nothing. The
        // flags are only ever set to true, so two calls can leave both flags true.
        when (value) {
            StringDecoder.decode("") -> {
                firstSceneFlag.setValue(true)
                reportEvent(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                secondSceneFlag.setValue(true)
                reportEvent(StringDecoder.decode(""))
            }
        }
    }

    fun reportSceneToServer() {
        try {
            val params = JSONObject()
            // Sends 1 for the first scene and 2 for any other stored scene.
            params.put(StringDecoder.decode(""), if (isFirstScene()) 1 else 2)
            AdCoreManager.postMessage(StringDecoder.decode(""), params.toString())
        } catch (exception: Exception) {
            StringDecoder.decode("") + exception.message
        }
    }

    fun isFirstScene(): Boolean = scene == StringDecoder.decode("")

    fun reportEvent(value: String) {
        StatReporter.report(value)
    }

    /**
     * Besides setting the status text, this marks the guide as finished and resets the
     * notification only when a top activity exists.
     */
    fun clearStatus() {
        setStatusText(StringDecoder.decode(""))
        GuideRewardUtils.setIsFinishGuide(true)
        if (ActivityUtils.getTopActivity() != null) {
            NotifyHelper.resetNotification(ActivityUtils.getTopActivity())
        }
    }

    fun resetState() {
        progressLive.setValue(0)
        stepLive.setValue(0)
        titleText.setValue(StringDecoder.decode(""))
        subtitleText.setValue(StringDecoder.decode(""))
    }

    fun showTip(value: String) {
        // Always paired with true, so observers get the text together with a visible flag.
        tipState.setValue(value to true)
    }

    fun setStatusText(value: String) {
        statusText.setValue(value)
    }

    fun getTipStateValue(): Live<Pair<String, Boolean>> = tipState

    fun getStatusTextValue(): Live<String>  = statusText


    fun getRewardLiveValue(): Live<NewPeopleReward> = rewardLive

    fun getProgressLiveValue(): Live<Int> = progressLive


    fun getStepLiveValue(): Live<Int> = stepLive


    fun getTitleTextValue(): Live<String>  = titleText


    fun getSubtitleTextValue(): Live<String>  = subtitleText


    fun getFirstSceneFlagValue(): Live<Boolean>  = firstSceneFlag


    fun getSecondSceneFlagValue(): Live<Boolean>  = secondSceneFlag


    fun getLoadingLiveValue(): Live<Boolean> = loadingLive
}
