/*
 * Shows the device's mobile and Wi-Fi data usage: this billing month, today, the quota left, and a
 * seven-day stacked bar chart. onCreateView inflates the binding and onViewCreated calls initView,
 * which checks the usage-stats app-op, reads traffic through NetworkStatsReader, sets up the chart
 * and starts a Timer. The timer posts message 1 every 5 seconds to a Handler that re-checks the
 * permission and Wi-Fi name on the Handler's thread. onResume repeats the refresh once
 * initialized, and onStop cancels the timer. Quota, billing start day and a manual usage offset
 * are read from KvStore on each refresh.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.DateUtils
import com.quavafen.stepaward.base.utils.StatEventReporter
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.DateWeekUtils
import com.zensaza.traffic.R
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import com.zensaza.traffic.weight.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.ApiParams
import com.obraren.tool.network.NetworkRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.KvStore
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import unnamed.ByteFormat
import unnamed.ChartDataSet
import unnamed.ConfigStore
import unnamed.DismissListener
import unnamed.NetworkStatsReader
import unnamed.NetworkUsageManager
import unnamed.ValueFormatterBase
import unnamed.hide
import unnamed.show

/**
 * Registered with ARouter under this path so other modules can open the fragment by route string.
 */
@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment. Only what == 1, the refresh timer's signal, triggers work; other
     * messages are ignored.
     */
    private val refreshHandler: Handler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) { //此方法在ui线程运行
            super.handleMessage(msg)
            when (msg.what) {
                // Re-checking the permission also reloads the usage numbers when access is
                // granted, so the figures refresh every 5 seconds while resumed.
                1 -> {
                    updateUsagePermissionUi()
                    updateWifiName()
                }
            }
        }
    }


    /**
     * Null until onCreateView; every access goes through ?. so UI writes made before then are
     * silently skipped.
     */
    private var binding: FragmentTraffickingControlBinding? = null
    /**
     * Set only by initView; onResume does its refresh work only after this is true, so the chart
     * and views are configured first.
     */
    private var initialized: Boolean = false
    private var refreshPending: Boolean = false
    private var monthUsageBytes: Long = 0 // 月总流量
    private var todayUsageBytes: Long = 0 // 当天流量
    private var todayTotalBytes: Long = 0 // 当天 wifi 流量
    /**
     * Cached from the chart in setupChart so later code can reuse the configured axes.
     */
    private var xAxis: XAxis? = null


    private var leftAxis: YAxis? = null
    private var rightAxis: YAxis? = null

    private val appPackages = ArrayList<ApplicationPackAgeBean>()
    private val courseRequestCode: Int = 4

    // 定时更新流量的 Timer
    private var refreshTimer: Timer? = null

    /** 是否已经获取到权限  */
    private var hasUsageAccess: Boolean = false

    /** 每月流量总量，单位 G  */
    private var quotaGb: Float = 0.0f

    /**
     * Created on first use and reused for every later show.
     */
    private var permissionDialog: TrafficPermisDialog? = null

    override fun initData() {
        throw NotImplementedError(
            StringDecoder.decode("")
                    + StringDecoder.decode(
                ""
            )
        )
    }

    /**
     * Runs once the view exists. setupChart runs before loadWeeklyChart so the axis formatters and
     * chart styling are in place when data is first set. Click listeners are bound last, after the
     * timer has started.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initView() {
        initialized = true
        refreshPending = true
        // If access is already granted, this also fills the month and today usage labels through
        // loadDataUsage.
        updateUsagePermissionUi()
        updateDataLimitView()
        setupChart()
        updateWifiName()
        loadWeeklyChart()
        addAppPackageItem()

        // 启动5秒定时刷新
        startRefreshTimer()
        // 重置刷新请求标志
        resetRefreshPending()

        // 注册悬浮窗关闭监听器
        FloatWindowManager.setDismissListener(object : DismissListener {
            // Keeps the float-window buttons in sync when the window is closed by
            // FloatWindowManager rather than by the close button here.
            override fun onDismiss() {
                binding?.tvCloseFloatWindow?.visibility = View.GONE
                binding?.tvOpenFloatWindow?.visibility = View.VISIBLE
            }
        })
        bindClickListeners()

    }

    private fun addAppPackageItem() {
        appPackages.add(ApplicationPackAgeBean())
    }

    /**
     * 重置刷新请求标志
     */
    private fun resetRefreshPending() {
        refreshPending = false
    }

    /**
     * The conditional layout is shown only when both ConfigStore flags are false; either one being
     * true hides it.
     */
    private fun bindClickListeners() {
        if (ConfigStore.isFlagLoaded() || ConfigStore.isNoticeEnabled()) {
            binding?.conditionalLayout.hide()
        } else {
            binding?.conditionalLayout.show()
        }

        // Closes the float window and swaps which of the two buttons is visible, matching the
        // dismiss listener's effect.
        binding?.tvCloseFloatWindow?.setOnClickListener {
            // 实现关闭悬浮窗的逻辑
            FloatWindowManager.dismiss() // 使用FloatWindowManager关闭悬浮窗
            binding?.tvCloseFloatWindow?.visibility = View.GONE
            binding?.tvOpenFloatWindow?.visibility = View.VISIBLE
        }

        binding?.ivAppList?.setOnClickListener {
            checkAndJump()
        }

        // The lambda runs through NetworkUsageManager's permission gate. requestUsageAccess then
        // re-checks the app-op itself and opens settings only if it is not yet allowed.
        binding?.tvRequestUsageAccess?.setOnClickListener {
            NetworkUsageManager.getInstance(requireContext())
                .runWithUsagePermission(
                    requireActivity()
                ) {
                    requestUsageAccess()
                }
        }

        // The two tabs are exclusive: each click shows its own marker and content and hides the
        // other tab's.
        binding?.rlFirstTab?.setOnClickListener {
            binding?.ivFirstTabSelected?.setVisibility(View.VISIBLE)
            binding?.ivSecondTabSelected?.setVisibility(View.GONE)
            binding?.rlFirstContent?.setVisibility(View.VISIBLE)
            binding?.rlSecondContent?.setVisibility(View.GONE)
        }

        // NetworkUsageManager.init is called on every click of this tab, not only the first.
        binding?.rlSecondTab?.setOnClickListener {
            // 初始化NetworkUsageManager
            NetworkUsageManager.getInstance(requireContext()).init(requireActivity())

            binding?.ivFirstTabSelected?.setVisibility(View.GONE)
            binding?.ivSecondTabSelected?.setVisibility(View.VISIBLE)
            binding?.rlFirstContent?.setVisibility(View.GONE)
            binding?.rlSecondContent?.setVisibility(View.VISIBLE)
        }

        // 点击课程设置
        binding?.tvCourseSetting?.setOnClickListener {
            // Uses courseRequestCode (4) as the request code for the course settings screen.
            startActivityForResult(
                Intent(
                    activity,
                    CourseSettingActivity::class.java
                ),
                courseRequestCode
            )

        }

        binding?.tvPermissionTip?.setOnClickListener {
           showPermissionDialog()
        }

        binding?.ivSessionEntry?.setOnClickListener {
            StatEventReporter.reportSession(requireContext())
        }

        binding?.ivLaunchEntry?.setOnClickListener {
            StatEventReporter.reportLaunch(requireContext())
        }


        // Navigates by route string with one int extra set to 0 and one boolean extra set to true.
        binding?.llNavigate?.setOnClickListener {
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 0)
                .withBoolean(StringDecoder.decode(""), true)
                .navigation()
        }


    }

    /**
     * 检查并跳转
     */
    private fun checkAndJump() {
        // The app list opens only inside the permission gate; applicationPackageList then also
        // checks hasUsageAccess.
        NetworkUsageManager.getInstance(requireContext())

            .runWithUsagePermission(
                requireActivity()
            ) {
                applicationPackageList()
            }
    }


    // 跳转流量权限限制列表
    private fun applicationPackageList() {
        // hasUsageAccess is refreshed by updateUsagePermissionUi (timer and onResume), so it can
        // lag a fresh grant by up to one timer tick. In that case this falls back to
        // requestUsageAccess, which re-checks the op directly.
        if (hasUsageAccess) {
            startActivityForResult(
                Intent(
                    activity,
                    ApplicationPackageListActivity::class.java
                ),
                1
            )
        } else {
            requestUsageAccess()
        }
    }

    /**
     * Shows the current SSID in both Wi-Fi labels. A null SSID and an SSID equal to the compared
     * sentinel both get fixed fallback text; any other value is shown as it is.
     */
    private fun updateWifiName() {
        val connManager =
            requireContext().applicationContext
                .getSystemService(StringDecoder.decode(""))
        // A missing system service ends the refresh with an exception instead of leaving the
        // labels unchanged.
        if (connManager == null) throw NullPointerException(
            StringDecoder.decode(
                ""
            )
        )
        val wifiInfo =
            (connManager as WifiManager)
                .getConnectionInfo()

        val wifiName: String? = wifiInfo?.getSSID()
        if (wifiName == null) {
            binding?.tvWifiName?.setText(StringDecoder.decode(""))
            binding?.tvWifiNameSecond?.setText(StringDecoder.decode(""))
        } else {
            if (wifiName == StringDecoder.decode("")) {
                binding?.tvWifiName?.setText(StringDecoder.decode(""))
                binding?.tvWifiNameSecond?.setText(StringDecoder.decode(""))
            } else {
                binding?.tvWifiName?.setText(wifiName)
                binding?.tvWifiNameSecond?.setText(wifiName)
            }
        }
    }

    /**
     * 请求使用情况访问权限
     */
    private fun requestUsageAccess() {
        // Reads the app-op mode for this process's uid and package with checkOpNoThrow, which
        // returns a mode instead of throwing for an unknown op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appOps =
                requireContext().getSystemService(StringDecoder.decode(""))
            if (appOps == null) throw NullPointerException(
                StringDecoder.decode(
                    ""
                )
            )
            val mode: Int = (appOps as AppOpsManager).checkOpNoThrow(
                StringDecoder.decode(""),
                Process.myUid(), ContextUtil.getPackageName()
            )
            // Only a non-allowed mode opens the settings intent, with request code 10; if access
            // is already granted, nothing happens.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                startActivityForResult(
                    Intent(StringDecoder.decode("")),
                    10
                )
            }
        }
    }

    /**
     * 初始化图表样式和配置
     */
    private fun setupChart() {
        // Makes the chart display-only: touch, scaling and pinch zoom are off, values and markers
        // are not drawn, and the left axis starts at 0.
        binding?.barChart?.getDescription()?.setEnabled(false)
        binding?.barChart?.setMaxVisibleValueCount(40)
        binding?.barChart?.setDrawBorders(false)

        xAxis = binding?.barChart?.getXAxis()
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)

        leftAxis = binding?.barChart?.getAxisLeft()
        rightAxis = binding?.barChart?.getAxisRight()
        xAxis?.setDrawGridLines(false)
        leftAxis?.setDrawGridLines(false)
        rightAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.setValueFormatter(XAxisValueFormatter())
        rightAxis?.enableGridDashedLine(10.0f, 10.0f, 0f)
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)

        binding?.barChart?.setDrawBarShadow(false)
        binding?.barChart?.setScaleEnabled(false)
        binding?.barChart?.setTouchEnabled(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.setDrawMarkers(false)

        binding?.barChart?.setHighlightFullBarEnabled(false)
        // Uses !!, so calling this before the binding exists throws rather than skipping like the
        // other lines.
        val yAxisLeft = binding?.barChart?.getAxisLeft()!!
        yAxisLeft.setValueFormatter(DecimalValueFormatter())
        yAxisLeft.setAxisMinimum(0f)
        // The right axis gets grid styling above but is disabled here, so only the left axis is
        // shown.
        binding?.barChart?.getAxisRight()?.setEnabled(false)

        // Places the legend horizontally at the bottom right, outside the plot area.
        val l: Legend = binding?.barChart?.getLegend()!!
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setDrawInside(false)
        l.setFormSize(8f)
        l.setTextSize(10f)
        l.setXEntrySpace(6f)
    }

    /**
     * Formats the timestamp with the pattern and parses it back, which drops every field the
     * pattern omits. loadDataUsage passes the result as the start of its "today" window.
     */
    fun toMillis(timestamp: kotlin.Long): kotlin.Long {
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        val date: Date = dateFormat.parse(dateFormat.format(Date(timestamp)))!!
        return date.time
    }

    /**
     * Formats a millisecond timestamp with the pattern in the default time zone; loadWeeklyChart
     * passes the text to DateWeekUtils.
     */
    fun formatDate(timestamp: kotlin.Long): String? {
        // 定义日期格式
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        // 将时间戳转换为Date对象
        val date: Date = Date(timestamp)
        // 格式化日期
        return dateFormat.format(date)
    }

    /**
     * 按字节大小选择单位并格式化数值（不带单位）
     */
    fun formatBytesFloat(size: Float): String? {
        // The thresholds are 1024, 1024² and roughly 1024³ as a Float, and each branch divides by
        // the matching power. For example, 2048f is divided by 1024 to give 2. No unit is added,
        // so the caller must know which branch applied.
        val format = DecimalFormat(StringDecoder.decode(""))
        return if (size < 1024f) {
            format.format(size)
        } else if (size < 1.048576E6f) {
            format.format(size.toDouble() / 1024)
        } else if (size < 1.0737418E9f) {
            format.format(size.toDouble() / 1048576)
        } else {
            format.format(size.toDouble() / 1073741824)
        }
    }

    /**
     * 按字节大小选择单位并格式化为带单位的文本
     */
    fun formatBytes(size: Long): String? {
        val format = DecimalFormat(StringDecoder.decode(""))
        // Zero gets its own fixed text before the unit branches. Otherwise 1536 falls in the
        // second branch, 1536 / 1024 = 1.5, and that branch's suffix is appended. Negative sizes
        // take the first branch because they are below 1024.
        return if (size == 0L) {
            StringDecoder.decode("")
        } else if (size < 1024L) {
            format.format(size.toDouble()) + StringDecoder.decode("")
        } else if (size < 1048576L) {
            format.format(size.toDouble() / 1024) + StringDecoder.decode("")
        } else if (size < 1073741824L) {
            format.format(size.toDouble() / 1048576) + StringDecoder.decode("")
        } else {
            format.format(size.toDouble() / 1073741824) + StringDecoder.decode("")
        }
    }

    // X 轴标签格式化器
    class XAxisValueFormatter : ValueFormatterBase() {
        private val format = DecimalFormat(StringDecoder.decode(""))

        /**
         * The prefix is added to the formatted x value; loadWeeklyChart sets x values to
         * currentDay + i.
         */
        override fun formatValue(value: Float): String {
            return StringDecoder.decode("") + format.format(value)
        }
    }

    // 数值格式化器
    private class DecimalValueFormatter : ValueFormatterBase() {

        /**
         * Used for the left axis labels and the bar values. The other overrides only delegate to
         * the base class, so formatValue is the only one that changes output.
         */
        private val format = DecimalFormat(StringDecoder.decode(""))

        override fun formatAxisLabel(value: Float, axis: AxisBase): String {
            return super.formatAxisLabel(value, axis)
        }

        override fun formatCandleLabel(entry: CandleEntry): String {
            return super.formatCandleLabel(entry)
        }

        override fun formatBarLabel(entry: BarEntry): String {
            return super.formatBarLabel(entry)
        }

        override fun formatValue(value: Float): String {
            return format.format(value)
        }
    }


    /**
     * 启动 5 秒定时刷新
     */
    private fun startRefreshTimer() {
        // An existing timer is reused, and each call schedules another task on it. Every call
        // without an onStop in between therefore adds one more 5-second task. onStop nulls the
        // field because a cancelled java.util.Timer rejects new schedules.
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }

        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's background thread. It posts only while the fragment is
                // RESUMED and leaves the view work to refreshHandler.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    refreshHandler.sendEmptyMessage(1) // 使用消息来触发刷新
                }
            }
        }, 0, 5000) // 0秒延迟，5秒间隔
    }

    /**
     * Repeats initView's refreshes on every return to the foreground, restarts the timer that
     * onStop cancelled, and loads the cash balance when either ConfigStore flag is false.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if (initialized) {
            updateWifiName()
            updateUsagePermissionUi()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loadWeeklyChart()
            }
            updateDataLimitView()
            placeholderHook()
            // 启动定时刷新
            startRefreshTimer()
            // 重置刷新请求标志
            resetRefreshPending()

            if (!ConfigStore.isFlagLoaded() || !ConfigStore.isNoticeEnabled()) {
                loadCashBalance()
            }
        }

    }

    /**
     * Cancelling and nulling here makes the next startRefreshTimer create a fresh Timer.
     */
    override fun onStop() {
        super.onStop()
        // 停止定时刷新
        refreshTimer?.cancel()
        refreshTimer = null
    }

    // 加载现金余额
    private fun loadCashBalance() {
        // Sends a GET to the prefixed URL. On success, the money text is applied only while the
        // lifecycle is at least STARTED, so late responses after stopping are dropped. Failures
        // are ignored and the label keeps its old text.
        NetworkRequest.get(
            ApiParams
                .prependBaseUrl(
                    StringDecoder.decode(""))
        )
            .enqueue(object :
                IResponse<Cash> {
                override fun onSuccess(result: Cash?) {
                    // 使用lifecycle检查状态
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        binding?.tvCash?.setText(result?.getMoney())
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }

    /**
     * Returns early when the fragment is detached. Otherwise it reads the usage app-op: when
     * allowed, it swaps the tip for the granted label, sets hasUsageAccess and reloads usage; any
     * other mode clears the flag and shows the tip again.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateUsagePermissionUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDetached) {
                return
            }
            val appOps =
                requireContext().getSystemService(StringDecoder.decode(""))
            if (appOps == null) throw NullPointerException(
                StringDecoder.decode(
                    ""
                )
            )
            val mode: Int = (appOps as AppOpsManager).checkOpNoThrow(
                StringDecoder.decode(""),
                Process.myUid(), ContextUtil.getPackageName()
            )
            if (mode == AppOpsManager.MODE_ALLOWED) {
                binding?.tvPermissionTip?.visibility = View.GONE
                binding?.tvPermissionGranted?.visibility = View.VISIBLE

                hasUsageAccess = true
                loadDataUsage()
            } else {
                hasUsageAccess = false
                binding?.tvPermissionTip?.visibility = View.VISIBLE
                binding?.tvPermissionGranted?.visibility = View.GONE
            }
        }
    }

    private fun showPermissionDialog(){
        // Built with the activity on first use and reused afterwards; setDeleteMode(false) is
        // applied after each show.
        if(permissionDialog == null){
            permissionDialog = TrafficPermisDialog(activity)
        }
        permissionDialog?.show(requireActivity().supportFragmentManager, " ")
        permissionDialog?.setDeleteMode(false)
    }

    /**
     * 获取本计费周期开始（配置的每月起始日 0 点）的毫秒时间戳
     */
    private val monthStartMillis: kotlin.Long
        get() {
            // The billing start day defaults to 0. With start day 10 and today the 5th, the
            // calendar goes to the 10th of this month at 00:00:00 and then back one month. On the
            // 15th it stays on the 10th of this month. Milliseconds are not cleared. Day 0
            // leniently becomes the last day of the previous month, and January minus one month
            // rolls to December.
            val dataOfMonth =
                KvStore.getIntWithDefault(StringDecoder.decode(""), 0)
            val cal = Calendar.getInstance()
            val currentDay = cal.get(Calendar.DAY_OF_MONTH)
            cal.set(Calendar.DAY_OF_MONTH, dataOfMonth)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            if (currentDay < dataOfMonth) {
                // Lenient Calendar turns month -1 into the previous year's last month, so January
                // needs no special case.
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1)
            }
            return cal.timeInMillis
        }

    /**
     * 加载并展示网络使用数据
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadDataUsage() {
        // Start of the "today" window, truncated by toMillis.
        val startTime = this.toMillis(System.currentTimeMillis())
        val networkStatsManager =
            requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
        if (networkStatsManager == null) return

        // 获取配置的流量数据量（转换为 byte）
        val configuredDataGb =
            if (KvStore.getFloatWithDefault(
                    StringDecoder.decode(""),
                    0.0f
                ) != 0.0f
            ) KvStore.getFloat(
                StringDecoder.decode("")
            ) else 0.0f
        // Converts a gigabyte setting to bytes; 0.5 gives 536870912. This amount is added to the
        // measured mobile bytes, so the month total includes the manual offset.
        val configuredDataBytes: Float = configuredDataGb * 1024 * 1024 * 1024f

        val mobileMonthBytes = NetworkStatsReader.getInstance(networkStatsManager)
            .getMobileTotalBytes(requireContext(), monthStartMillis)
        // Long plus Float gives a Float in Kotlin, so the sum has only about 24 bits of precision
        // before toLong.
        val totalDataBytes: kotlin.Long =
            (mobileMonthBytes + configuredDataBytes).toLong()

        monthUsageBytes = totalDataBytes
        binding?.tvMonthUsage?.setText(formatBytes(monthUsageBytes))

        // 当天流量
        todayUsageBytes = NetworkStatsReader.getInstance(networkStatsManager)
            .getMobileTotalBytes(requireContext(), startTime)

        binding?.tvTodayUsage?.setText(formatBytes(todayUsageBytes))

        // 当天 wifi 流量
        todayTotalBytes =
            NetworkStatsReader.getInstance(networkStatsManager)
                .getWifiTotalBytes(requireContext(), startTime)

        // Must run after todayTotalBytes is set above, because updateUsageTexts displays it.
        updateUsageTexts(networkStatsManager)
    }

    /**
     * Shows Wi-Fi usage since the billing start in both month labels and today's Wi-Fi value from
     * the field loadDataUsage filled. Below API 23, Wi-Fi month usage is shown as 0.
     */
    private fun updateUsageTexts(networkStatsManager: NetworkStatsManager) {
        val monthStart = monthStartMillis
        val wifiTotalBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkStatsReader.getInstance(networkStatsManager)
                .getWifiTotalBytes(requireContext(), monthStart)
        } else {
            0L
        }
        binding?.tvWifiMonthUsage?.text = formatBytes(wifiTotalBytes)
        binding?.tvWifiMonthUsageSecond?.text = formatBytes(wifiTotalBytes)

        binding?.tvWifiTodayUsage?.text = formatBytes(todayTotalBytes)
    }

    /**
     * Hides the remaining-data label and stops when the checked setting is 0. Otherwise it
     * computes remaining = quota bytes - mobile bytes since billing start - manual offset bytes,
     * then sets the progress ring, the percent text and the days left until the next billing day.
     */
    private fun updateDataLimitView() {
        val isUnlimited =
            KvStore.getFloatWithDefault(
                StringDecoder.decode(""),
                0.0f
            ) == 0f
        if (isUnlimited) {
            binding?.tvRemainingData?.visibility = View.GONE
            return
        }
        binding?.tvLimitTitle?.text = StringDecoder.decode("")
        quotaGb = KvStore.getFloatWithDefault(StringDecoder.decode(""), 0f)

        val decimalFormat = DecimalFormat(StringDecoder.decode(""))

        val manualDataGb = KvStore.getFloatWithDefault(
            StringDecoder.decode(""),
            0f
        )
        val manualDataBytes = if (manualDataGb == 0f) 0f else manualDataGb * 1024 * 1024 * 1024f

        val monthStart = monthStartMillis
        var mobileBytes = 0L
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val statsManager =
                requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
            if (statsManager == null) return
            mobileBytes = NetworkStatsReader.getInstance(statsManager)
                .getMobileTotalBytes(requireContext(), monthStart)
        }

        // Going through the Float's string form works with exponent output such as 1.07374182E10,
        // which BigDecimal parses. toLong then truncates any fraction.
        val totalBytesLong = BigDecimal((quotaGb * 1024 * 1024 * 1024f).toString()).toLong()
        val usedBytesLong = mobileBytes
        // Long minus Float gives a Float, converted back with toLong. For a 10 GB quota, 2 GB
        // mobile and no offset, this is 10737418240 - 2147483648 = 8589934592.
        val remainingBytes = (totalBytesLong - usedBytesLong - manualDataBytes).toLong()
        // A negative remainder means over quota. The absolute value is formatted either way, but
        // it is shown only when not over.
        val isOverLimit = remainingBytes < 0
        val formattedRemaining =
            ByteFormat.formatSize(abs(remainingBytes), 1)

        if (isOverLimit) {
            binding?.tvRemainingData?.text = StringDecoder.decode("")
        } else {
            binding?.tvRemainingData?.text =
                formattedRemaining[0].toString() + "" + formattedRemaining[1]
        }
        binding?.tvRemainingData?.visibility = View.VISIBLE

        if (!isOverLimit) {
            // This is remaining divided by quota. In the example, 8589934592 / 10737418240 = 0.8,
            // which is above 0.75 and takes the first label and color branch.
            val usageFraction = remainingBytes / (totalBytesLong * 1.0f)
            val progress =
                decimalFormat.format(usageFraction).toFloat()
            if (usageFraction > 0.75f) {
                binding?.rlFirstTab?.setProgress(
                    decimalFormat.format(progress)
                        .toFloat(), StringDecoder.decode("")
                )
                binding?.tvRemainingPercent?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                binding?.rlFirstTab?.setProgress(
                    decimalFormat.format(progress)
                        .toFloat(), StringDecoder.decode("")
                )
                binding?.tvRemainingPercent?.setTextColor(
                    Color.parseColor(StringDecoder.decode(""))
                )
            }
            // The rounded fraction times 100 is printed as a Double; 0.8 gives "80.0%" if the
            // format keeps 0.8.
            binding?.tvRemainingPercent?.text =
                (decimalFormat.format(progress)
                    .toDouble() * 100).toString() + "%"
        } else {
            // Over quota, the ring is filled completely with its own label, color and fixed
            // percent text.
            binding?.rlFirstTab?.setProgress(
                1f, StringDecoder.decode("")
            )
            binding?.tvRemainingPercent?.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            binding?.tvRemainingPercent?.text = StringDecoder.decode("")
        }

        val monthStartDay =
            KvStore.getIntWithDefault(StringDecoder.decode(""), 0)
        binding?.tvBillingDay
            ?.setText("" + monthStartDay)

        // 计算剩余天数
        val today = Calendar.getInstance()
        // startCalendar is the same object as today, so todayMillis keeps the current instant
        // before the fields change. With start day 10, the 20th moves to the 10th of next month.
        // The 5th and the 10th stay in this month.
        val startCalendar = today
        val todayMillis = today.time
        val day = today[Calendar.DAY_OF_MONTH]
        val month = today[Calendar.MONTH]
        if (day > monthStartDay) {
            startCalendar[Calendar.MONTH] = month + 1
        }
        startCalendar[Calendar.DAY_OF_MONTH] = monthStartDay
        val remainingDays: Int =
            DateUtils.daysBetween(todayMillis, startCalendar.time)
        binding?.tvRemainingDays?.text = "" + remainingDays
    }

    /**
     * 获取过去7天的流量数据并刷新图表
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun loadWeeklyChart() {
        // 获取当前日期
        val c = Calendar.getInstance()
        // The result is discarded; calling get only forces the calendar to compute its fields.
        c.get(Calendar.DAY_OF_WEEK)

        // Another reference to c, not a copy. Setting DAY_OF_WEEK to 1 (Calendar.SUNDAY) and
        // reading it back makes currentDay 1, so the bar x values run from 1 to 7.
        val startWeekEnd = c
        //设置周几
        startWeekEnd[Calendar.DAY_OF_WEEK] = 1

        val currentDay = startWeekEnd.get(Calendar.DAY_OF_WEEK).toLong()

        val data = ArrayList<BarEntry>()
        val networkStatsManager =
            requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
        if (networkStatsManager == null) return

        val dateText = formatDate(System.currentTimeMillis())


        // Expected to return at least seven day-start timestamps, because the loop indexes 0 to 6
        // without checking the size.
        val dateStr =
            DateWeekUtils.getWeekTimestamps(dateText.toString(), StringDecoder.decode(""))
        for (i in 0..6) {
            val startMills=dateStr[i]
            // Each day ends where the next begins. The last day, which has no successor, ends
            // 86400000 ms after its start.
            val endMills= if (i < dateStr.size - 1) dateStr[i + 1] else dateStr[i] + 24 * 60 * 60 * 1000L
            StringDecoder.decode("")
            val s = StringDecoder.decode("") + startMills +
                    StringDecoder.decode("") +
                    endMills + StringDecoder.decode(
                        ""
                    ) + i

            val mobileDayBytes = NetworkStatsReader.getInstance(networkStatsManager)
                .getMobileTotalBytesBetween(
                    requireContext(),
                        startMills,
                        endMills
                )

            val wifiDayBytes = NetworkStatsReader.getInstance(networkStatsManager)
                .getWifiTotalBytesBetween(
                    requireContext(),
                        startMills,
                        endMills
                )

            // Bytes are turned into MB by dividing by 1048576, so 5242880 bytes becomes 5.0. The
            // !! throws if the reader returns null.
            val mobileDataMb =
                (mobileDayBytes)!!.toFloat() / 1048576f
            val wifiDataMb = (wifiDayBytes)!!.toFloat() / 1048576f

            // One stacked bar per day, with mobile first and Wi-Fi on top, matching the color and
            // stack-label order below.
            data.add(
                BarEntry(
                    (i + currentDay).toFloat(), floatArrayOf(
                        mobileDataMb,
                        wifiDataMb
                    ), null
                )
            )

        }


        // The first load builds the data set with colors and stack labels. Later loads replace
        // only the entries and notify the chart, so the colors and labels set here are kept.
        if (binding?.barChart?.getData() == null || binding?.barChart!!.getData().getDataSetCount() <= 0) {
            val set1: BarDataSet = BarDataSet(data, " ")
            set1.setDrawIcons(false)
            // 设置堆叠颜色和标签
            set1.setColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_7291F3
                ), ContextCompat.getColor(
                    requireContext(),
                    R.color.color_27DDCB
                )
            )
            // The first stack label is copied from tvChartLabel's current text when the data set
            // is first built.
            set1.setStackLabels(
                arrayOf(
                    binding?.tvChartLabel?.getText().toString(),
                    StringDecoder.decode("")
                )
            )

            val dataSets: MutableList<ChartDataSet> = ArrayList()
            dataSets.add(set1)

            val dd: BarData = BarData(dataSets)
            dd.setValueFormatter(DecimalValueFormatter())
            dd.setValueTextColor(Color.WHITE)
            dd.setDrawValues(false)

            binding?.barChart?.setData(dd)
        } else {
            (binding?.barChart!!.getData()
                .getDataSetByIndex(0) as BarDataSet)
                .setValues(data)
            binding?.barChart!!.getData()
                .notifyDataChanged()
            binding?.barChart!!.notifyDataSetChanged()
        }

        binding?.barChart?.setFitBars(true)

        // Value drawing is turned off for every data set on both paths; !! assumes the chart has
        // data, which it always does by this point.
        for (dataSet in binding?.barChart?.getData()?.getDataSets()!!) {
            (dataSet as BarDataSet).setDrawValues(false)
        }
        binding?.barChart?.invalidate()
    }

    protected fun getBinding(): FragmentTraffickingControlBinding? {
        return binding
    }

    /**
     * attachToParent is false because the fragment system attaches the returned root view itself.
     */
    fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTraffickingControlBinding {
        val traffickBinding =
            FragmentTraffickingControlBinding.inflate(inflater, container, false)
        return traffickBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val traffickBinding = inflateBinding(inflater, container)
        // Stored before returning so initView, called from onViewCreated, finds a non-null
        // binding.
        binding = traffickBinding
        return traffickBinding.getRoot()
    }

    /**
     * initView runs here because its views and chart exist only after onCreateView has returned.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun placeholderHook() {}
}
