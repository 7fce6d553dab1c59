/*
 * Watches the accelerometer through one lazily built instance and, when the change between samples
 * is fast enough, logs the shake, tracks it through AdCoreManager and plays a vibration. Callers
 * pair setListening(true) and setListening(false) like a reference count: the first true registers
 * the sensor listener and the false that brings the count to zero unregisters it. The count,
 * registration flag, threshold and last shake time are static and shared by every caller. Inside
 * the listener, samples closer than 100 ms apart are skipped and shakes closer than 1500 ms apart
 * are ignored.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.EventLogger;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇管理器（单例）
 */
public class ShakeDetector {
    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Fetched once in the constructor; if it is null, vibrate() returns without doing anything.
     */
    private final Vibrator vibrator;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Previous accepted sample; all three start at 0.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Starts at 0, so the first accepted sample has a time gap of the whole epoch in ms, which
     * makes its speed close to 0 and keeps it from counting as a shake.
     */
    private long lastUpdateTime;
    /**
     * Compared against the speed computed in onSensorChanged; static, so setThreshold changes it
     * for every caller.
     */
    private static int shakeThreshold = 1500;
    /**
     * Minimum gap in milliseconds between two accepted shakes.
     */
    private static final int SHAKE_COOLDOWN = 1500;

    /**
     * 记录摇一摇触发时间（用于限流）
     */
    private static long lastShakeTime = 0;

    /**
     * 注册Sensor的引用计数
     */
    private static int activeCount = 0;

    /**
     * 是否已注册传感器
     */
    private static boolean isRegistered = false;

    private static ShakeDetector instance;

    /**
     * 私有构造函数，防止外部实例化
     * @param context 应用上下文
     */
    private ShakeDetector(Context context) {
        // 初始化传感器
        initSensors(context);

        // 获取震动器
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Builds the instance with the application context from Utils.getApp(); the sensor listener is
     * created but not registered here.
     */
    public static void ensureInstance(){
        if (instance==null)
            instance=new ShakeDetector(Utils.getApp());
    }
    /**
     * 初始化，
     * 并按参数将监听引用数+1或-1
     */
    public static void setListening(boolean bool) {
        // Calls may arrive before ensureInstance, so the instance is created on demand.
        if (instance == null) {
            ensureInstance();
        }

        if (bool) {
            // Only the move from 0 to 1 registers; for example true, true, false leaves the count
            // at 1 and the sensor still registered.
            if (activeCount == 0) {
               instance.registerSensor();
            }
            activeCount++;
            EventLogger.log(LOG_TAG, StringDecoder.decode("") + activeCount);
        } else {
            // A false at zero is ignored, which keeps the count from going negative.
            if (activeCount > 0) {
                activeCount--;
                if (activeCount==0){
                    instance.unregisterSensor();
                }
                EventLogger.log(LOG_TAG, StringDecoder.decode("") + activeCount);
            }
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 更改震动检测阈值
     * @param threshold 阈值
     */
    public static void setThreshold(int threshold) {
        // Zero or negative values are ignored and the previous threshold stays.
        if (threshold > 0) {
            shakeThreshold = threshold;
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 带图案的震动
     */
    private void vibrate() {
        if (vibrator == null) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // From API 26 the waveform runs 75 ms at amplitude 64, 150 ms at 255 and 75 ms at 64 with
        // no repeat (-1); older versions get one 300 ms pulse of the same total length.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 需要主动触发
     */
    private void registerSensor() {
        // Guards against registering the same listener twice.
        if (isRegistered){
            if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // If either system object is missing, the flag stays false and nothing is registered;
        // SENSOR_DELAY_UI sets the delivery rate that the 100 ms check in the listener throttles
        // further.
        if (sensorListener!=null&&sensorManager!=null){
            isRegistered=true;
            sensorManager.registerListener(sensorListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
        }

        if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
    /**
     * 需要主动触发
     */
    private void unregisterSensor() {
        if (!isRegistered){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The flag is cleared only when the listener could actually be removed.
        if (sensorListener!=null&&sensorManager!=null){
            isRegistered=false;
            sensorManager.unregisterListener(sensorListener);
        }
        for (int i=0;i<10;i++){
        }
    }

    /**
     * 初始化传感器
     */
    private void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
        sensorListener = new SensorEventListener() {
            @Override

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Events less than 100 ms after the last accepted one are dropped, which also
                // keeps timeDiff at least 100 in the division below.
                long now = System.currentTimeMillis();
                long timeDiff = now - lastUpdateTime;
                if (timeDiff < 100) {
                    if (Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // Updated only for accepted samples, so dropped events do not shorten the next
                // gap.
                lastUpdateTime = now;

                float x = event.values[SensorManager.DATA_X];
                float y = event.values[SensorManager.DATA_Y];
                float z = event.values[SensorManager.DATA_Z];

                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                lastX = x;
                lastY = y;
                lastZ = z;
                // Size of the change divided by the gap in ms, times 10000; for example deltas of
                // 3, 4 and 0 over 100 ms give 5 / 100 * 10000 = 500, below the default 1500, which
                // needs a change of 15 over 100 ms.
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000;

                // 开始触发
                if (speed >= shakeThreshold) {
                    long currentShakeTime = System.currentTimeMillis();
                    // The last sample is already stored, so a shake inside the cooldown still
                    // moves the baseline for the next comparison.
                    if (currentShakeTime - lastShakeTime < SHAKE_COOLDOWN) {
                        if (67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    EventLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    // A JSONException is only printed; the vibration and the cooldown update below
                    // still run.
                    try {
                        AdCoreManager.trackEvent(StringDecoder.decode(""), new JSONObject(StringDecoder.decode("")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    vibrate();

                    // Set only once a shake has been handled, so the 1500 ms cooldown counts from
                    // the last handled shake.
                    lastShakeTime = currentShakeTime;

                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

        };
    }

}
