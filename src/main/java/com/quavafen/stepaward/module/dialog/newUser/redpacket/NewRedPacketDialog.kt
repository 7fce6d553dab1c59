/*
 * An activity shown as a dialog and reached through an ARouter route: it presents a red packet,
 * counts down, loads a feed ad into a container, and then either routes onward or finishes.
 * initData injects the route arguments, sets the scene from packetId and reacts to reward and flag
 * updates. initView binds view-model values to views and wires the clicks. The loading value
 * starts the countdown and the content, and the first-scene flag switches to the opened result.
 * The countdown's end and a tap on the packet both go through one guarded method, so at most one
 * of them navigates.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.quavafen.stepaward.databinding.DialogNewRedPacketBinding
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.ext.AdWorkerExt
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.MessageBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdWorkerFactory
import unnamed.MediaPlayerManager
import unnamed.ProviderRegistry
import unnamed.formatScale
import unnamed.hide
import unnamed.setClickAction
import unnamed.show
import unnamed.toDecimal

@Route(path = "/main/Dialog/NewRedPacketDialog")
class NewRedPacketDialog : AbstractActivity<DialogNewRedPacketBinding>() {

    /**
     * Filled by ARouter.inject in initData and stays empty until then; initData passes it to
     * setScene.
     */
    @JvmField
    @Autowired
    var packetId: String = ""

    @JvmField
    @Autowired
    var sourceTag: String = ""

    /**
     * Passed with the second red-packet request in showOpenedResult.
     */
    @JvmField
    @Autowired
    var source: String = ""

    private val viewModel: NewRedPacketViewModel by viewModels()

    /**
     * The latest worker from loadFeedAd. The onAdLoaded callback reads this field rather than a
     * local, so it shows whichever worker was assigned last; onDestroy closes it.
     */
    private var adWorker: AdWorkerExt? = null
    /**
     * Stays empty until a reward update arrives, so routing before that sends an empty amount.
     */
    private var rewardAmount: String = ""

    @SuppressLint("")
    var timerJob: Job? = null
        private set

    /**
     * Loaded on first use in playResultAnimation, after the activity context exists.
     */
    private val resultAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anim_red_packet_result)
    }

    /**
     * Set once by routeAndFinish and never reset, so a second trigger returns early.
     */
    private val navigated = AtomicBoolean(false)

    /**
     * Resets the tip and state, hides the close button while the countdown shows, then requests
     * the packet and loads an ad into the container.
     */
    private fun bindContent() {
        setAnimatedText()
        viewModel.showTip(StringDecoder.decode(""))
        viewModel.resetState()
        binding.ivClose.hide()
        binding.tvCountdown.show()
        viewModel.requestRedPacket()
        val adContainerView = binding.flAdContainer
        loadFeedAd(adContainerView)
    }

    private fun loadFeedAd(adContainerView: ViewGroup) {
        // The result may be null; the safe call below then skips loading, and adWorker becomes
        // null.
        val worker = AdWorkerFactory.createAdWorker(
            this,
            viewModel.getSceneName(),
            adContainerView,
            onAdLoaded = {
                binding.flAdContainer.show()
                adWorker?.show(this@NewRedPacketDialog)
            },
            onAdFailed = { msg: String ->
                val message = StringDecoder.decode("") + viewModel.getSceneName() + " " + msg + " "
            },
            onAdShowed = {
                val message = StringDecoder.decode("") + viewModel.getSceneName() + "  "
                playResultAnimation()
            },
            onAdClosed = {
                val message = StringDecoder.decode("") + viewModel.getSceneName() + "  "
            }
        )
        // Assigned before load so the onAdLoaded callback can reach the worker through the field.
        adWorker = worker
        worker?.load()
    }

    /**
     * Shows the content and the close button in place of the countdown, then loads a fresh ad and
     * requests the packet again with the source argument.
     */
    private fun showOpenedResult() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.tvCountdown.hide()
        binding.ivClose.show()
        setAnimatedText(StringDecoder.decode(""), false)
        viewModel.resetView()
        val adContainerView = binding.flAdContainer
        loadFeedAd(adContainerView)
        viewModel.requestRedPacket(StringDecoder.decode(""), source)
    }

    /**
     * Runs from onAdShowed, so the packet animation and light effect follow the ad being
     * displayed.
     */
    private fun playResultAnimation() {
        binding.ivRedPacket.startAnimation(resultAnimation)
        binding.lightEffect.play()
        binding.lightEffect.show()
    }

    // Runs at most once: either the countdown or a tap may trigger it.
    private fun routeAndFinish() {
        // compareAndSet lets only the first caller past, even if the countdown and a tap race.
        if (!navigated.compareAndSet(false, true)) {
            return
        }

        // In the first scene the timer is stopped and the stored reward amount goes with the
        // navigation; otherwise only messages are posted.
        if (viewModel.isFirstScene()) {
            timerJob?.cancel()
            viewModel.setStatusText(StringDecoder.decode(""))
            viewModel.reportEvent(StringDecoder.decode(""))
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), rewardAmount)
                .navigation()
        } else {
            viewModel.reportEvent(StringDecoder.decode(""))
            MessageBus.post(StringDecoder.decode(""), "")
            AdCoreManager.postMessage(StringDecoder.decode(""), "")
        }

        // Reached in both branches, so the dialog always closes after routing.
        finish()
    }

    /**
     * With the defaults the text is set without animation; the 1500 ms duration and interpolator
     * apply only when animation is true.
     */
    private fun setAnimatedText(s: String = StringDecoder.decode(""), animation: Boolean = false) {
        binding.tvAmount.apply {
            animationDuration = 1500L
            animationInterpolator = FastOutSlowInInterpolator()
            setText(s, animation)
        }
    }

    /**
     * Releases the ad worker that loadFeedAd stored last.
     */
    override fun onDestroy() {
        super.onDestroy()
        adWorker?.close()
    }

    private fun startCountdown() {
        binding.contentLayout.visibility = View.GONE
        // Starts at 5 on the main dispatcher, so tick and finish callbacks may touch views
        // directly. Each tick writes the new value into tvCountdown, and the finish callback
        // routes onward.
        timerJob = Timer.countdown(5, Dispatchers.Main, { newValue: Int ->
            val message = StringDecoder.decode("") + newValue + StringDecoder.decode("")
            binding.tvCountdown.text = newValue.toString() + StringDecoder.decode("")
        }, onFinish = {
            timerJob?.cancel()
            viewModel.reportEvent(StringDecoder.decode(""))
            routeAndFinish()
        })
    }

    /**
     * The user provider is told before the activity finishes, and the timer is then cancelled so
     * it cannot fire after closing.
     */
    override fun finish() {
        ProviderRegistry.getInstance().userProvider.onPageFinish(this)
        super.finish()
        timerJob?.cancel()
    }

    override fun initView() {
        StatusBarUtils.setTranslucentStatusBar(this, false)
        // Style 1 is Typeface.BOLD.
        binding.tvAmount.typeface = Typeface.defaultFromStyle(1)
        // The countdown starts first and hides contentLayout, then bindContent shows the countdown
        // text and requests the packet.
        viewModel.getLoadingLiveValue().observeValue(this) {
            startCountdown()
            bindContent()
        }
        viewModel.getFirstSceneFlagValue().observeValue(this) {
            showOpenedResult()
        }
        viewModel.getTipStateValue().observeValue(this) { data ->
            binding.tvAmount.setText(data.first, data.second)
        }
        viewModel.getProgressLiveValue().observeValue(this) { data ->
            binding.contentLayout.visibility = data
        }
        viewModel.getTitleTextValue().observeValue(this) { data ->
            binding.tvTitle.text = data
        }
        viewModel.getSubtitleTextValue().observeValue(this) { data ->
            binding.tvSubtitle.text = data
        }
        viewModel.getStepLiveValue().observeValue(this) { data ->
            binding.layoutStep.visibility = data
        }
        // The close button finishes directly without routeAndFinish, after reporting the scene and
        // opening the packet.
        binding.ivClose.setClickAction {
            viewModel.reportSceneToServer()
            viewModel.openRedPacket()
            finish()
        }
        binding.ivRedPacket.setClickAction {
            routeAndFinish()
        }
    }

    override fun initData() {
        // Must run before setScene so packetId holds the route argument instead of the empty
        // default.
        ARouter.getInstance().inject(this)
        viewModel.setScene(packetId)
        viewModel.getStatusTextValue().observeValue(this) { data ->
            MediaPlayerManager.playOnce(data)
        }
        viewModel.getRewardLiveValue().observeValue(this) {
            // Formats rewardCoid with scale 2 and keeps it for the first-scene navigation in
            // routeAndFinish.
            rewardAmount = toDecimal(it.rewardCoid).formatScale(2)
            if (viewModel.isFirstScene()) {
                viewModel.finishGuideAndNotify()
            } else {
                viewModel.clearStatus()
            }
            AdCoreManager.postMessage(StringDecoder.decode(""), "")
        }
        // A message is posted only when the flag is true; false is ignored.
        viewModel.getSecondSceneFlagValue().observeValue(this) { refresh ->
            if (refresh) {
                MessageBus.post(StringDecoder.decode(""), "")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): DialogNewRedPacketBinding {
        return DialogNewRedPacketBinding.inflate(inflater)
    }

    companion object
}
