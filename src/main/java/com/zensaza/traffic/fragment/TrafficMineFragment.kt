/*
 * Builds the mine page by inflating its binding and wiring four entries: feedback, agreement,
 * settings and a page reached through an ARouter path. Feedback is gated by a boolean flag kept in
 * KvStore. When the flag is true, feedback opens at once and an event is tracked. Otherwise the
 * permission guide is shown, and its callback opens feedback, tracks the event and stores the flag
 * as true, so later taps skip the guide.
 */
package com.zensaza.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.zensaza.traffic.R
import com.zensaza.traffic.databinding.FragMineTrafficBinding
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.KvStore
import com.obraren.tool.utils.permission.PermissionGuideActivity
import unnamed.EventTracker
import unnamed.setClickAction

/**
 * 我的页面
 */
@Route(path = "/traffic/TrafficMineFragment")
class TrafficMineFragment : BaseFragment() {

    /**
     * Set in onCreateView, so every access goes through a safe call.
     */
    private var binding: FragMineTrafficBinding? = null

    override fun loadData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragMineTrafficBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.feedbackView.setClickAction {
            checkPermissionAndLaunchFeedback()
        }
        binding?.agreementView.setClickAction {
            FunctionEntrance.launchAgreementPage(requireContext())
        }
        binding?.settingView.setClickAction {
            FunctionEntrance.launchSettingActivity(requireContext(), null)
        }
        binding?.routeView.setClickAction {
            // The route path is decoded at click time and navigated to with default options.
            ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        }

    }

    private fun checkPermissionAndLaunchFeedback() {
        // This flag is written only by the permission callback below, so it is true only after the
        // guide has succeeded once.
        val isGranted = KvStore.getBoolean(StringDecoder.decode(""))
        if (isGranted) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            EventTracker.track(StringDecoder.decode(""))
        }else {
            // The callback's three arguments are ignored; it only repeats the direct branch's
            // steps.
            PermissionGuideActivity.requestPermission(requireActivity(), resources.getString(R.string.write_permission_tips), { _, _, _ ->
                FunctionEntrance.launchUserFeedBackActivity(requireActivity())
                EventTracker.track(StringDecoder.decode(""))
                // Storing the flag after launching means the next tap takes the direct branch
                // without asking again.
                KvStore.putBoolean(StringDecoder.decode(""), true)
            }, StringDecoder.decode(""))
        }
    }
}
