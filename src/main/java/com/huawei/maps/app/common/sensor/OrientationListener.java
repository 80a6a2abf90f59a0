/*
 * Abstract sensor listener base that keeps the given Context and gets the SensorManager from it,
 * so the context must not be null; accuracy changes are ignored and subclasses handle
 * onSensorChanged.
 */
package com.huawei.maps.app.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class OrientationListener implements SensorEventListener {
    public final Context context;
    public SensorManager sensorManager;

    public OrientationListener(Context context) {
        sensorManager = context.getSystemService(SensorManager.class);
        this.context = context;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
