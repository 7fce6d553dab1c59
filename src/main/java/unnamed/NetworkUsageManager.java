/*
 * Singleton that reports a connection label, a network name and the remaining mobile data to a
 * NetworkUsageListener. init clears state, registers a NetworkMonitor callback, reports once, then
 * reports again on every NetworkStateReceiver event. On Wi-Fi from Android O, reading the network
 * name needs a permission. A prompt is shown only when a TimestampStore entry has expired, and
 * permissionRequested blocks a second prompt while one is open. runWithUsagePermission runs a
 * callback only when another permission is granted, and calls init after a prompt is accepted.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.rn.io.utils.TimestampStore;
import com.quavafen.charge.module.networkDataUsage.NetworkStateCallback;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.PreferenceUtils;
import com.quavafen.stepaward.base.utils.WifiUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.KvStore;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Description:网络状态监听管理器
 */
public class NetworkUsageManager {

    private final String networkTypeKey = StringDecoder.decode("");
    private final String usageKey = StringDecoder.decode("");
    // context 非 Activity
    private Context appContext;
    private boolean permissionRequested;
    private NetworkUsageListener listener;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NetworkUsageManager instance;

    /**
     * Only the application context is kept, so the singleton holds no Activity.
     */
    private NetworkUsageManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 网络状态变化时触发
     */
    private void onNetworkStateChanged(FragmentActivity activity) {
        reportDataUsage(activity);
    }

    /**
     * 上报流量使用情况和网络状态
     *
     * @param activity 当前的Activity
     */
    private void reportDataUsage(FragmentActivity activity) {
        String data = StringDecoder.decode("");
        String prefix = "";
        // usages is an array so that the permission lambda can write the network name into it
        // later.
        String[] usages = {""};

        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                data = StringDecoder.decode("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && ContextCompat.checkSelfPermission(appContext, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    // While an earlier prompt is open, this returns without reporting;
                    // onPermissionResult clears the flag.
                    if (permissionRequested) {
                        return;
                    }
                    permissionRequested = true;
                    // A prompt is shown only once the stored time has expired. Otherwise the flag
                    // is cleared and a preference is saved instead.
                    if (TimestampStore.isExpired(StringDecoder.decode(""))) {
                        // The request does not wait for the result, so this report continues with
                        // usages[0] still unchanged.
                        PermissionGuideActivity.requestPermission(activity, StringDecoder.decode(""), (success, deniedList, grantedList) -> onPermissionResult(usages, success, deniedList, grantedList), StringDecoder.decode(""));
                    } else {
                        permissionRequested = false;
                        PreferenceUtils.save(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                    }
                } else {
                    usages[0] = WifiUtils.getWifiName(appContext);
                }
            } else {
                data = StringDecoder.decode("");
                usages[0] = NetworkUtils.getNetworkType().name();
            }
        }

        if (listener != null) {
            // The remaining-data figure is computed only for this connection label. All other
            // labels report an empty string with false.
            if (data.contains(StringDecoder.decode(""))) {
                float totalMobile = KvStore.getFloatWithDefault(StringDecoder.decode(""), 0f);
                int dayOfMonth = KvStore.getIntWithDefault(StringDecoder.decode(""), 0);
                // A stored day of 1 to 31 is required. With 0 or no stored value, a fixed decoded
                // text is sent with false.
                if (dayOfMonth > 0 && dayOfMonth < 32) {
                    Calendar calendar = Calendar.getInstance();
                    int dayOfCurrentMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    // The period starts at midnight on the stored day. For example, a stored day
                    // of 15 on the 10th falls back to the 15th of last month, while on the 20th it
                    // stays in this month.
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    if (dayOfCurrentMonth < dayOfMonth) {
                        // In January, month 0 minus 1 is normalised by the default lenient
                        // Calendar to December of the previous year.
                        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                    }
                    long startTime = calendar.getTimeInMillis();

                    long consumeMobile;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NetworkStatsManager usageStatsManager = (NetworkStatsManager) appContext.getSystemService(StringDecoder.decode(""));
                        // This is the number of bytes of mobile traffic since startTime. Below
                        // Android M it counts as 0.
                        consumeMobile = NetworkStatsReader.getInstance(usageStatsManager).getMobileTotalBytes(appContext, startTime);
                    } else {
                        consumeMobile = 0;
                    }

                    float correctTotal = KvStore.getFloatWithDefault(StringDecoder.decode(""), 0f);
                    // A correction stored in GB is scaled to bytes. It applies only when the
                    // separately read correction total is non-zero.
                    float correctUsed = correctTotal != 0 ? KvStore.getFloat(StringDecoder.decode("")) * 1024 * 1024 * 1024 : 0;

                    // The stored plan size is in GB. For example, 2.5f becomes 2.5 × 1073741824 =
                    // 2684354560 bytes. The multiply happens in float before BigDecimal sees the
                    // value.
                    BigDecimal bigDecimal = new BigDecimal(totalMobile * 1024 * 1024 * 1024);
                    long total = bigDecimal.longValue(); // 总流量，byte

                    // For example, a total of 2684354560 with 3221225472 used gives -536870912, so
                    // negative is true and the magnitude is formatted.
                    long diff = (long) (total - consumeMobile - correctUsed); // 剩余流量
                    boolean negative = diff < 0;

                    long absDiff = Math.abs(diff);
                    String[] split = ByteFormat.formatSize(absDiff, 1);

                    correctTotal = KvStore.getFloatWithDefault(StringDecoder.decode(""), 0f);
                    long totalByte = new BigDecimal(correctTotal * 1024 * 1024 * 1024).longValue();

                    // The two format parts are joined after a sign-chosen prefix. The flag is true
                    // when the remaining bytes fall below the correction total in bytes. With a
                    // correction total of 0, it is true only when diff is negative.
                    listener.onUsageUpdate(data, usages[0], (negative ? StringDecoder.decode("") : prefix) + split[0] + split[1], diff < totalByte);
                } else {
                    listener.onUsageUpdate(data, usages[0], StringDecoder.decode(""), false);
                }
            } else {
                listener.onUsageUpdate(data, usages[0], "", false);
            }
        }
    }

    /**
     * 权限回调函数
     *
     * @param usages      保存网络名称的数组
     * @param allGranted  是否全部通过
     * @param deniedList  权限拒绝列表
     * @param grantedList 权限通过列表
     */
    private void onPermissionResult(String[] usages, boolean allGranted, List deniedList, List grantedList) {
        // Runs whatever the grant outcome. It stores the time so that isExpired can limit the next
        // prompt, then clears permissionRequested so that reports resume.
        TimestampStore.saveCurrentTime(StringDecoder.decode(""));
        usages[0] = WifiUtils.getWifiName(appContext);

        permissionRequested = false;
    }

    /**
     * 权限回调函数
     *
     * @param allGranted 全部权限通过
     * @param deniedSet  拒绝的权限
     * @param grantedSet 通过的权限
     */
    private void onPermissionGranted(SimpleCallback callback, FragmentActivity activity, boolean allGranted, List deniedSet, List grantedSet) {
        TimestampStore.saveCurrentTime(StringDecoder.decode(""));

        // callback and init both run whether or not allGranted is true.
        callback.onDone();

        init(activity);
    }

    private void reset() {
    }

    /**
     * 注册网络连接状态监听器
     *
     * @param activity 当前的Activity
     */
    private void registerListener(FragmentActivity activity) {
        // The anonymous NetworkStateCallback adds no overrides of its own.
        NetworkMonitor.getInstance(appContext).register(new NetworkStateCallback() {

        });
    }

    /**
     * 静态方法: 获取网络状态监听管理器实例
     *
     * @param context 上下文, 获取 context 的 ApplicationContext
     * @return 网络状态监听管理器实例
     */
    public static NetworkUsageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkUsageManager.class) {
                if (instance == null) {
                    instance = new NetworkUsageManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 开启网络状态监控
     *
     * @param activity 当前的Activity
     */
    private void startMonitoring(FragmentActivity activity) {
        // 首次调用, 上报流量使用情
        reportDataUsage(activity);
        // 网络状态变化时, 会调用
        NetworkStateReceiver.register(appContext, () -> {
                    // The lambda keeps the Activity from this init call and reports against it on
                    // every network change.
                    onNetworkStateChanged(activity);
        });
    }

    /**
     * 初始化网络使用量监听
     *
     * @param activity 当前的Activity
     */
    public void init(FragmentActivity activity) {
        reset();
        registerListener(activity);
        startMonitoring(activity);
    }

    /**
     * 申请权限
     *
     * @param activity 当前的Activity
     * @param callback 权限通过后的回调函数
     */
    public void runWithUsagePermission(FragmentActivity activity, SimpleCallback callback) {
        // The check uses the current top Activity, not the Activity passed in. When the permission
        // is granted, the callback runs at once and init is not called.
        if (PermissionX.isGranted(ActivityUtils.getTopActivity(), StringDecoder.decode(""))) {
            callback.onDone();
        } else {
            if (TimestampStore.isExpired(StringDecoder.decode(""))) {
                PermissionGuideActivity.requestPermission(activity, StringDecoder.decode(""), (allGranted, deniedSet, grantedSet) -> onPermissionGranted(callback, activity, allGranted, deniedSet, grantedSet), StringDecoder.decode(""));
            } else {
                // With no expired timestamp no prompt is shown, and callback is not called.
                permissionRequested = false;
                PreferenceUtils.save(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
            }
        }
    }

}
