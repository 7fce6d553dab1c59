/*
 * Keeps the device OAID for the ad core: serves a cached value, fetches a new one through
 * OaidFetcher or MiitHelper, and reports the first outcome once to SensorsTracker. getOaid is the
 * entry point; it either answers from the cached id and refreshes it once in the background, or
 * starts a first fetch timed by the static requestStartTime. fetchOaid picks the source, and its
 * callbacks either only refresh the cache (retry) or report through reportResult and store through
 * cacheOaid. The cached id and the reported and retry flags live in preferences and survive
 * restarts, while requested lives only in memory.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {

    private static volatile OaidHelper instance;


    // 初始化标记
    private boolean requested = false;

    /**
     * Persisted; once true, reportResult sends no further analytics event, even after a restart.
     */
    private boolean reported;
    /**
     * Persisted; set when a fetch timed out while the network was up, so getOaid takes its retry
     * branch.
     */
    private boolean retryNeeded;
    /**
     * Last known OAID, loaded from preferences and replaced by each successful fetch.
     */
    private String oaid;

    // 记录开始获取的时间戳
    static long requestStartTime = -1;

    private SharePrefenceUtils prefs;


    /**
     * Always returns false, so fetchOaid leaves the OaidFetcher path only when scene parameters or
     * their app key are missing.
     */
    private boolean isSkipped() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }


    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return instance;
    }

    /**
     * Restores oaid, reported and retryNeeded so getOaid can answer from cache on its first call.
     */
    public OaidHelper(Context context) {
        // 从sp中获取缓存

        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        this.oaid = prefs.getString(StringDecoder.decode(""));
        this.reported = prefs.getBoolean(StringDecoder.decode(""), false);
        this.retryNeeded = prefs.getBoolean(StringDecoder.decode(""), false);

    }

    /**
     * Starts at most one background refresh per instance; retry=true makes it update the cached id
     * without reporting or running any callback.
     */
    private void startRequestOnce(Context context) {
        if (requested) {

            for (int i = 0; i < 10; i++) {}

            return;
        }

        // 标记方法已经调用过，避免重复调用
        requested = true;

        fetchOaid(context, true, null);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Publishes the id to AdCoreManager and the field, runs the callback before the value is
     * written to preferences, then posts activation stage 3.
     */
    private void cacheOaid(String oaid, Runnable callback) {
        AdCoreManager.updateOaid(oaid);
        this.oaid = oaid;
        if (callback != null) {
            callback.run();
        }

        prefs.putString(StringDecoder.decode(""), oaid);

        DeviceActivateManager.getInstance().postStageChange(3);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    private void reportResult(Context context, int oaid_code, String oaid) {
        // Fetch time is measured from requestStartTime, e.g. a start at 10000 ms and a result at
        // 12500 ms gives 2500; resetting it to -1 lets getOaid start another first-time fetch.
        long delta = SystemClock.elapsedRealtime() - requestStartTime;

        StringDecoder.decode("");
        String logText = StringDecoder.decode("") +
                delta +
                StringDecoder.decode("") +
                oaid_code +
                StringDecoder.decode("") +
                oaid;
        requestStartTime = -1;

        // 是否需要上报神策
        if (reported) {

            for (int i = 0; i < 10; i++) {}
            return;
        }

        // Event body: elapsed time, a success flag that is true only for code 200, then either the
        // id or an error text chosen by code; codes outside the switch keep the initial text.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), delta);
            json.put(StringDecoder.decode(""), oaid_code == 200);
            if (oaid_code == 200) {
                json.put(StringDecoder.decode(""), oaid);
            } else {
                String error = StringDecoder.decode("");
                switch (oaid_code) {
                    case 1008611:
                        error = StringDecoder.decode("");
                        break;
                    case 1008612:
                        error = StringDecoder.decode("");
                        break;
                    case 1008613:
                        error = StringDecoder.decode("");
                        break;
                    case 1008615:
                        error = StringDecoder.decode("");
                        break;
                    case 500:
                        error = StringDecoder.decode("");
                        break;
                }
                json.put(StringDecoder.decode(""), error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsTracker.getInstance().track(StringDecoder.decode(""), json);

        // Writing the flag to preferences as well as memory drops every later report, even after a
        // restart.
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // A timeout with a working network is treated as transient, so a retry is recorded for the
        // next getOaid call.
        if (oaid_code == 500 && Machine.isNetworkOK(context)) {
            retryNeeded = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }

        for (int i = 0; i < 10; i++) {}
    }


    /**
     * @param retry 为true时只更新缓存，不上报结果也不执行callback
     */
    private void fetchOaid(Context context, boolean retry, Runnable callback) {
        SceneAdParams sceneAdParams = AdCoreManager.getSceneParams();
        // OaidFetcher is used when scene parameters carry getShuMengAppKey; otherwise MiitHelper
        // is used, except for two manufacturers that fail at once.
        boolean skipped = isSkipped() || sceneAdParams == null || TextUtils.isEmpty(sceneAdParams.getShuMengAppKey());

        if (!skipped) {

            new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void OnError(int i) {
                    // First-time failures are reported and move activation to stage 4; refresh
                    // failures stay silent.
                    if (!retry) {
                        reportResult(context, i, "");
                        DeviceActivateManager.getInstance().postStageChange(4);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // A refresh stores the new id without a stage change, report or callback.
                    if (retry) {
                        AdCoreManager.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;

                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);

                        cacheOaid(oaid, callback);
                    }

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }).fetch(context, sceneAdParams.getShuMengAppKey());

        } else {

            // A null manufacturer becomes a fixed value and others are trimmed, so surrounding
            // spaces do not defeat the case-insensitive match below.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }

            boolean blockedManufacturer = StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase
                    (manufacturer);

            // 这些机型不发起请求，直接按失败处理
            if (blockedManufacturer) {
                if (!retry) {
                    // 1008611 is the code reportResult maps for these blocked manufacturers.
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().postStageChange(4);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                return;
            }

            MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int i) {
                    if (!retry) {
                        reportResult(context, i, "");
                        DeviceActivateManager.getInstance().postStageChange(4);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (retry) {
                        AdCoreManager.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;

                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);

                        cacheOaid(oaid, callback);
                    }

                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            // MiitHelper answers through the same two callbacks, with the same split between
            // refresh and first-time fetch.
            helper.getDeviceIds(context);
        }


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * @param callback 获取到oaid并缓存后执行
     */
    public void getOaid(Context context, Runnable callback) {
        // A cached id is handed back at once through cacheOaid, which also runs the callback and
        // posts stage 3, then one background refresh starts.
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            String logText = StringDecoder.decode("") + oaid;
            cacheOaid(oaid, callback);

            startRequestOnce(context);

            for (int i = 0; i < 10; i++) {}

            return;
        }

        // 如果需要重试，再次发起申请
        if (retryNeeded) {
            String logText = StringDecoder.decode("") +
                    StringDecoder.decode("");
            // After a recorded timeout, stage 4 is posted and a refresh is started, but this
            // callback is not run; a later call gets the id once the cache is filled.
            DeviceActivateManager.getInstance().postStageChange(4);

            startRequestOnce(context);

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }

        // 已经在申请过程中不必再申请
        if (requestStartTime != -1) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A call arriving while a first-time fetch is pending returns without keeping its
            // callback.
            return;
        }

        // A value other than -1 marks a fetch in flight until reportResult resets it.
        requestStartTime = SystemClock.elapsedRealtime();

        // retry=false: the result is reported and, on success, cached and passed to the callback.
        fetchOaid(context, false, callback);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
