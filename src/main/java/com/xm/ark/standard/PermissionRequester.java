/*
 * Asks the user for a runtime permission and reports the outcome, either as a stage change to
 * DeviceActivateManager (1 on the success paths, 2 on the failure paths) or by running
 * caller-supplied callbacks. The singleton loads two request timestamps from shared preferences
 * once, and recordRequestTime keeps those fields and the stored values in step. Each request that
 * actually prompts the user first stores the current time, then hands a permission name to the
 * PermissionLog, and the result callbacks clear that log. The stored timestamps throttle prompting
 * to at most once per 24 hours.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionRequester {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile PermissionRequester instance;
    /**
     * Milliseconds since the epoch of the last request that gates requestPermission; the code
     * treats 0 as meaning no earlier request.
     */
    private long firstRequestTime;
    /**
     * Same as firstRequestTime, but it gates requestPermissionWithCallbacks.
     */
    private long secondRequestTime;
    private PermissionLog log;

    /**
     * Runs once, so AdCoreManager.getApplication() must already be set when getInstance is first
     * called.
     */
    private PermissionRequester() {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        firstRequestTime = prefenceUtils.getLong(StringDecoder.decode(""));
        secondRequestTime = prefenceUtils.getLong(StringDecoder.decode(""));
        log = new PermissionLog();
    }

    /**
     * The null check outside the lock skips synchronization after the first call, and the check
     * inside it stops two threads from each creating an instance.
     */
    public static PermissionRequester getInstance() {
        if (instance == null) {
            synchronized (PermissionRequester.class) {
                if (instance == null) {
                    instance = new PermissionRequester();
                }
            }
        }
        PermissionRequester result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public void requestPermission(Context context) {
        // A matching channel reports success without checking or requesting anything.
        if (StringDecoder.decode("").equals(AdCoreManager.resolveChannel(context))) {
            DeviceActivateManager.getInstance().postStageChange(1);
            // 匹配该渠道时不申请权限，直接按申请成功处理
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // 6.0以下无需运行时权限，直接上报成功
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().postStageChange(1);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 10.0及以上不申请，直接上报失败
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().postStageChange(2);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // 6.0以上直接申请
        int permissionCode = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionCode == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            // 已经获取到权限，执行权限申请成功回调
            DeviceActivateManager.getInstance().postStageChange(1);
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // 两次申请间隔不足1天则不申请，直接回传失败逻辑
        if (firstRequestTime != 0 && System.currentTimeMillis() - firstRequestTime < 86400000L) {
            StringDecoder.decode("");

            // 执行权限申请失败回调
            DeviceActivateManager.getInstance().postStageChange(2);
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        StringDecoder.decode("");
        // The time is stored before the dialog opens, so a denial still starts the 24-hour wait.
        recordRequestTime(StringDecoder.decode(""));
        recordPermissionName("");

        // The result arrives asynchronously in the callbacks below, and each of them reports
        // exactly one stage.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {

                    @Override
                    public void rationale(final UtilsTransActivity activity,
                                          final ShouldRequest shouldRequest) {
                        // Passing true continues with the request right after the rationale,
                        // without showing any explanation to the user.
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");

                        // 执行权限申请完成
                        StringDecoder.decode("");
                        // Clearing the log first means it is already empty when the stage change
                        // is reported.
                        clearLog();
                        DeviceActivateManager.getInstance().postStageChange(1);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        clearLog();
                        // Both permanent and one-time denials report failure (2).
                        DeviceActivateManager.getInstance().postStageChange(2);
                        // 执行权限申请拒绝
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 记录权限申请时间，保存到本地并更新对应的内存值
     */
    public void recordRequestTime(String permissionName) {

        long currentMills = System.currentTimeMillis();
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putLong(permissionName, currentMills);
        if (StringDecoder.decode("").equals(permissionName)) {
            firstRequestTime = currentMills;
        } else if (StringDecoder.decode("").equals(permissionName)) {
            secondRequestTime = currentMills;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Called from every result callback, so a log entry lasts only while a request is pending.
     */
    public void clearLog() {
        this.log.clear();
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * 权限申请、带成功和失败的回调
     */
    public void requestPermissionWithCallbacks(final Activity activity, String permissionName, final Runnable grantedCallBack, final Runnable deniedCallBack) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // 已经获取到权限，执行权限申请成功回调
            grantedCallBack.run();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // 1天内重复申请拒绝、执行拒绝回调，并且触发跳转系统设置页面
        if (secondRequestTime != 0 && System.currentTimeMillis() - secondRequestTime < 86400000L) {
            StringDecoder.decode("");
            deniedCallBack.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
            intent.setData(uri);
            // FLAG_ACTIVITY_NEW_TASK lets the settings screen open as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        recordRequestTime(StringDecoder.decode(""));
        // An empty or null permissionName is replaced with a default before it is logged.
        recordPermissionName(TextUtils.isEmpty(permissionName) ? StringDecoder.decode("") : permissionName);

        // Captured just before the request so onDenied can measure how quickly the result came
        // back.
        final long millis = System.currentTimeMillis();

        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {

                    @Override
                    public void rationale(final UtilsTransActivity activity,
                                          final ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        clearLog();
                        grantedCallBack.run();
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        clearLog();
                        // A null list and an empty list both count as no denial.
                        boolean hasPermissionDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasPermissionDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // 被永久拒绝且在500ms内就返回结果时，引导跳转到应用设置页面
                        if (hasPermissionDeniedForever && hasPermissionDenied && System.currentTimeMillis() - millis < 500L) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            Uri uri = Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Runs whether or not settings was opened, after the settings activity has
                        // been started.
                        deniedCallBack.run();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 将申请的权限名交给日志记录
     */
    public void recordPermissionName(String permissionName) {
        this.log.record(permissionName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
