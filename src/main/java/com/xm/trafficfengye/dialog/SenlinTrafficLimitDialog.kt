/*
 * Asks for a monthly plan traffic cap in GB, converts it to bytes and saves it with
 * TrafficLimitStore. Confirm runs saveLimit, which calls applyLimit; on success it shows a toast,
 * calls the callback with true and closes the dialog. Empty input or input below one byte shows a
 * toast and leaves the dialog open. Parse or range errors are caught in saveLimit.
 */
package com.xm.trafficfengye.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import cn.obraren.company.base.R
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.dialog.BaseFragmentDialog
import com.xm.trafficfengye.databinding.SenlinDialogTrafficLimitBinding
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DecimalInputFilter
import unnamed.TrafficLimitStore

class SenlinTrafficLimitDialog : BaseFragmentDialog<SenlinDialogTrafficLimitBinding>() {

    /**
     * Only ever called with true, after a successful save. Cancel and invalid input never call it.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        val dialog = this
        with(mBinding) {
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            editDayLimit.filters = arrayOf<InputFilter>(DecimalInputFilter())
            // 防止重复点击：点击后 1 秒内不可再次点击
            tvConfirm.setOnClickListener {
                tvConfirm.isClickable = false
                saveLimit()
                // Clicking is turned back on after 1000 ms whether or not the save worked, so the
                // user can correct the input and retry.
                tvConfirm.postDelayed({
                    tvConfirm.isClickable = true
                }, 1000L)
            }
        }
    }

    override fun initData() {

    }

    /**
     * A non-numeric value (NumberFormatException) or a byte count beyond Long range
     * (ArithmeticException from longValueExact) ends up here. The user sees a generic toast and
     * the dialog stays open.
     */
    private fun saveLimit() {
        try {
            // Period 2 routes the value to setLimitTwo. The block only acts on success, because
            // applyLimit has already shown a toast for each failure.
            applyLimit(mBinding.editDayLimit, 2, "每月套餐流量上限") {
                if (it) {
                    ToastUtils.showShort("设置成功")
                    callback?.invoke(true)
                    dismiss()
                }
            }
        } catch (exp: Exception) {
            ToastUtils.showLong("未知错误，请重新输入后重试")
            exp.printStackTrace()
        }
    }

    /**
     * period picks the store slot: 1 goes to setLimitOne and any other value to setLimitTwo. block
     * gets false after a rejected input and true after a save.
     */
    private fun applyLimit(
        et: EditText,
        period: Int,
        name: String,
        block: (Boolean) -> Unit
    ) {
        // Bytes per GB, 1024^3.
        val gbToByteRate = BigDecimal(1073741824)
        val limit = et.text.toString()
        if (TextUtils.isEmpty(limit)) {
            ToastUtils.showLong("请输入$name")
            block(false)
            return
        }
        // Example: "1.5" gives 1610612736 bytes. Rounding down drops fractional bytes, so
        // "0.0000000001" (about 0.107 bytes) becomes 0.
        val content = BigDecimal(limit)
            .multiply(gbToByteRate)
            .setScale(0, RoundingMode.DOWN)
            .longValueExact()

        // Any input worth less than one whole byte ends up as 0 or less and is rejected here.
        if (content <= 0) {
            ToastUtils.showLong("$name" + "必须大于1B")
            block(false)
            return
        }

        if (period == 1) {
            TrafficLimitStore.setLimitOne(requireContext(), content)
        } else {
            TrafficLimitStore.setLimitTwo(requireContext(), content)
        }
        block(true)
    }

    override fun getDialogOffset(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_32)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): SenlinDialogTrafficLimitBinding {
        return SenlinDialogTrafficLimitBinding.inflate(inflater)
    }

    companion object {
        /**
         * Each call creates a new dialog and sets the callback before showing it, so the callback
         * is in place before the user can confirm.
         */
        fun show(manager: FragmentManager, callBack: (Boolean) -> Unit) {
            SenlinTrafficLimitDialog().also {
                it.callback = callBack
            }.show(manager, "SenlinTrafficLimitDialog")
        }
    }
}
