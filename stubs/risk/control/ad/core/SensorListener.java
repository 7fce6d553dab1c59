/*
 * Stand-in for the reward-ad risk SDK (risk.control.ad.core), which is not served: a gyroscope
 * listener that integrates the angular speed into angles (degrees) and hands them on.
 */
package risk.control.ad.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class SensorListener implements SensorEventListener {

    public SensorManager sensorManager;
    public WeakReference<Context> contextRef;

    private final RequestHeaderHandler handler;
    private long lastTimestamp;
    private final double[] angle = new double[3];

    private SensorListener(Context context, RequestHeaderHandler handler) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
    }

    public static SensorListener create(Context context, RequestHeaderHandler handler) {
        return new SensorListener(context, handler);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        if (lastTimestamp != 0) {
            double dt = (event.timestamp - lastTimestamp) / 1_000_000_000.0;
            for (int i = 0; i < 3; i++) {
                angle[i] += Math.toDegrees(event.values[i] * dt);
            }
            if (handler != null) {
                handler.onAngleXChanged((int) angle[0], (int) angle[1], (int) angle[2]);
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
