/*
 * Watches the accuracy reported by the rotation vector and magnetic field sensors on its own
 * background thread and tells listener whether both are above low accuracy. start creates the
 * thread, registers for both sensors and resets both stored accuracies to high; stop unregisters
 * and quits the thread. context and listener must be set before start, and callback is optional;
 * sensor readings themselves are ignored.
 */
package com.huawei.armap.arnavi.provider.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.huawei.armap.arnavi.utils.ErrorThrower;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sensor accuracy monitor.
 */
public class SensorAccuracyMonitor implements SensorEventListener {
    public HandlerThread handlerThread;
    public Handler handler;
    public Context context;
    public boolean started;
    public SensorManager sensorManager;

    /**
     * 旋转矢量传感器精度
     */
    public int accelAccuracy;

    /**
     * 磁场传感器精度
     */
    public int magAccuracy;
    public CalibrationListener listener;
    public ErrorThrower callback;

    public void start() {
        // A repeated start only logs; started ends up true on both paths.
        if (!started) {
            handlerThread = new HandlerThread("ArSam");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            // Passing handler makes sensor callbacks run on the ArSam thread, so listener is
            // called there, not on the main thread.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, handler);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL, handler);

            // Both accuracies start high, so calibration counts as reached until a sensor reports
            // a lower value.
            accelAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
            magAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
        } else {
            log("already start");
        }
        started = true;
    }

    /**
     * Unregisters the sensor listener and quits the "ArSam" thread. start may be called again
     * afterwards.
     */
    public void stop() {
        if (started) {
            // Unregistering with no sensor argument removes this listener from both sensors at
            // once.
            sensorManager.unregisterListener(this);
            handlerThread.quit();
            handlerThread = null;
            handler = null;
            started = false;
        }
    }

    public final void log(String item) {
        String timeFormat = "yyyy/MM/dd HH:mm:ss";
        Log.d("SensorAccuracyMonitor", item);
        if (callback != null) {
            String date = new SimpleDateFormat(timeFormat, Locale.ENGLISH).format(new Date());
            String text = String.format("%s %s: %s", date, "SensorAccuracyMonitor", item);
            callback.fail(text);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            accelAccuracy = accuracy;
        }
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magAccuracy = accuracy;
        }

        log(sensor.getType() + " sensor acc change :" + accuracy);
        // Both values must exceed low, that is be medium or high; with magnetic at medium and
        // rotation vector at low, the result is false.
        boolean calibrationHit = (magAccuracy > SensorManager.SENSOR_STATUS_ACCURACY_LOW)
                && (accelAccuracy > SensorManager.SENSOR_STATUS_ACCURACY_LOW);

        listener.onCalibrationChanged(calibrationHit);
    }
}
