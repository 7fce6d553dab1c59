/*
 * Connects the TTAdSdk ad SDK to the AdSource contract. init resolves an app id from
 * SceneAdParams, builds a TTAdConfig whose DeviceController supplies device identifiers, and
 * starts the SDK, which reports success through initSucceed. personalEnable turns the
 * personalisation choice into a JSON string with configData and pushes it through
 * TTAdSdk.updateAdConfig. initWhenActivityStart uses the inherited needHandleActivityStart flag to
 * run the permission request once, then clears it.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        String type = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return type;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only ad types 2 and 5 count as video; for example 5 gives true and 4 gives false.
        boolean isVideo = adType == 2 || adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int adType) {
        // Cacheable types are 2, 4, 6, 8 and 12, so type 2 is both video and cacheable, while type
        // 5 is video but never cached.
        boolean cacheable = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheable;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String type = StringDecoder.decode("");
        // The dedicated CSJ app id takes priority; only when it is empty is the first key
        // registered for this source type used, and any further keys are ignored.
        String sourceAppId = sceneAdParams.getCsjAppId();
        if (TextUtils.isEmpty(sourceAppId)) {
            List<String> sourceAppIds = sceneAdParams.getKeysByAdSource(type);
            if (sourceAppIds != null && sourceAppIds.size() > 0) {
                sourceAppId = sourceAppIds.get(0);
            }
        }
        // With no app id from either place the SDK is not initialised and initSucceed is never
        // called.
        if (TextUtils.isEmpty(sourceAppId)) {
            StringDecoder.decode("");
            return;
        }
        // These builder values go straight to the SDK; customController hands it a
        // DeviceController so identifiers come from this class instead of being read by the SDK.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(sourceAppId)
                .useTextureView(true)
                .appName(sceneAdParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(sceneAdParams.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true)
                .customController(new DeviceController(context))
                .build();
        // Initialisation completes asynchronously; only success calls initSucceed, while fail
        // formats the code and message into a string that is then discarded.
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String message) {
                String.format(Locale.CHINA, StringDecoder.decode(""), code, message);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void success() {
                initSucceed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    /**
     * 设置个性化推荐
     */
    @Override
    public void personalEnable(boolean enable) {
        // Each call builds a fresh config that carries only the data field and passes it to
        // updateAdConfig, so it can be called again whenever the choice changes.
        String data = configData(enable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());
        String message = getSourceType() + StringDecoder.decode("") + enable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取透传数据
     */
    private String configData(boolean personalEnable) {
        // The array holds one object with two entries, the second switching between two decoded
        // values on personalEnable; if put throws, the exception is printed and the empty array
        // gives "[]".
        JSONArray dataArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), personalEnable ? StringDecoder.decode("") : StringDecoder.decode(""));
            dataArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = dataArray.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return data;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // super runs first; the flag is cleared whatever the SDK level, so on devices below M the
        // check is skipped and not retried on later starts.
        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Four permissions are checked, only the missing ones are collected, and they are
        // requested together with code 1025, which the activity's onRequestPermissionsResult
        // receives; when all are granted no request is made.
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (lackedPermission.size() > 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Supplies identifiers to the SDK: IMEI from Machine, OAID from AdCoreManager's mdid info, and
     * a phone-state flag that is always false.
     */
    private static final class DeviceController extends TTCustomController {

        private Context appContext;

        private DeviceController(Context context) {
            // Storing the application context means a passed Activity is not retained by this
            // controller.
            appContext = context.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            for (int i = 0; i < 10; i++) {}
            return imei;
        }

        @Override
        public String getDevOaid() {
            String oaid = AdCoreManager.getMdidInfo().getOaid();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return oaid;
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returns false on every call, telling the SDK it may not use phone state.
            return false;
        }
    }
}
