/*
 * Adapts the Baidu ads SDK to the AdSource contract. init checks that an app id is configured,
 * then sets the WebView data directory for secondary processes. It initialises the SDK only in
 * processes named after the package, and starts the MSA device-id helper. On the first activity
 * start, initWhenActivityStart turns on Mobads permission flags according to which runtime
 * permissions are missing. The remaining overrides report fixed answers: caching is always
 * allowed, and ad types 5 and 6 count as video.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {

    private static final String permissionPrefKey = StringDecoder.decode("");
    private static final String sourceType = StringDecoder.decode("");

    /**
     * Builds the SDK config with the application context rather than the given one, so the SDK
     * does not hold on to an activity.
     */
    private void initBaiduSdk(Context context, SceneAdParams sceneParams) {
        BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
                .setAppName(sceneParams.getAppName())
                .setAppsid(sceneParams.getBaiduAppId())
                .build(context.getApplicationContext());
        baiduAdConfig.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    /**
     * Only sets Mobads permission flags; it never calls requestPermissions. Each flag is switched
     * on when the matching runtime permission is not granted.
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // The location flag is set if either of the two permissions is missing, not only when both
        // are.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // The app-list flag is enabled at most once per preferences store. The boolean is written
        // before the flag is set, so later activity starts skip this branch.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
        if (!sharePrefenceUtils.getBoolean(permissionPrefKey, false)) {
            sharePrefenceUtils.putBoolean(permissionPrefKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canCache(int adType) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns true for every ad type; the argument is not consulted.
        return true;
    }

    @Override
    public String getSourceType() {
        String sourceType = baiduSource.sourceType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneParams) {
        // With no app id the method returns at once, so neither SDK init, initSucceed nor the
        // device-id setup runs.
        if (TextUtils.isEmpty(sceneParams.getBaiduAppId())) {
            String baiduTag = StringDecoder.decode("");
            return;
        }

        String processName = AppUtils.getCurProcessName(context);
        // From Android P, WebView refuses to share one data directory between processes. Secondary
        // processes therefore get a suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // A null process name, or one outside this package, skips SDK init and initSucceed,
        // although the device-id setup below still runs.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduSdk(context, sceneParams);
            initSucceed();
        }

        try {
            // Any Throwable is caught, including linkage errors from the helper library, so a
            // failure here only prints a stack trace and never breaks init.
            int errorCode = MdidSdkHelper.InitSdk(AdCoreManager.getApplication(), true, (isSupported, oaidSupplier) -> {
                if (oaidSupplier != null) {
                    String oaid = oaidSupplier.getOAID();
                    String oaidTag = StringDecoder.decode("") + oaid;

                }
            });
            StringDecoder.decode("");
            String oaidTag = StringDecoder.decode("") + errorCode;

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // needHandleActivityStart is inherited. It is cleared after the first call whatever the
        // API level, so the permission check runs at most once per source instance.
        if (needHandleActivityStart && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 6 and 5 are treated as video; every other value returns false.
        boolean videoAd = adType == 6
                || adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }
}
