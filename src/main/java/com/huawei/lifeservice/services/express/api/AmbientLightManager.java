/*
 * Switches the scan camera's flash mode from light-sensor readings. start registers for the light
 * sensor and keeps the camera manager, and each reading then checks the open camera's flash mode.
 * stop unregisters and drops the manager, so later readings do nothing.
 */
package com.huawei.lifeservice.services.express.api;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the camera's torch on in the dark (45 lux or less) and off again in bright light (450 lux
 * or more) while the scan page is in front; nothing where the device has no light sensor.
 */
@SuppressWarnings("deprecation")
public final class AmbientLightManager implements SensorEventListener {
    /**
     * Between 45 and 450 lux nothing changes, so the torch does not flicker near one threshold.
     */
    private static final float TOO_DARK_LUX = 45.0f;

    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;

    private CameraManager cameraManager;

    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void start(CameraManager manager) {
        cameraManager = manager;
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If the sensor service or the light sensor is missing, nothing is registered and stop has
        // nothing to undo.
        lightSensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensors.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensors.unregisterListener(this);
            lightSensor = null;
        }
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings may still arrive while no camera is open, and those are skipped.
        Camera camera = cameraManager == null ? null : cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        float lux = event.values[0];
        Camera.Parameters parameters = camera.getParameters();
        // Only the exact modes "off" and "torch" are switched, so any other mode is left as it is.
        // Example: at 30 lux with the mode "off", the torch goes on. At 200 lux nothing happens.
        if (lux <= TOO_DARK_LUX && "off".equals(parameters.getFlashMode())) {
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
        } else if (lux >= BRIGHT_ENOUGH_LUX && "torch".equals(parameters.getFlashMode())) {
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
