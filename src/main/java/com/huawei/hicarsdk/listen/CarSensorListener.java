/*
 * Parses sensor event bundles into SensorData and, as a side effect, pushes the parsed values to
 * an optional CarSensorEventListener. The inherited notifyChanged calls parseResponse and hands
 * the returned SensorData to the event listener, so sensorListener callbacks fire before that
 * listener's onResult.
 */
package com.huawei.hicarsdk.listen;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.CarSensorEventListener;
import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.capability.sensordata.SensorData;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * Sensor listener
 *
 * @param <T> Returned listener data
 */
public class CarSensorListener<T extends Response> extends AbstractListener {
    public CarSensorEventListener sensorListener;

    @Override
    public Response parseResponse(Bundle bundle) {
        // A missing errorCode reads as -1, so a bundle without it takes the error path.
        int error = BundleUtils.getInt(bundle, "errorCode", -1);

        if (error != 0) {
            return new SensorData(error,
                BundleUtils.getString(bundle, "errorDes", ""));
        }

        SensorData sensorData = new SensorData(0, "");
        sensorData.parseBundle(bundle);

        // Here error is always 0, so a bundle that yields no data bean returns a SensorData with
        // code 0 and the bundle's errorDes, and sensorListener is skipped.
        if (sensorData.getSensorDataBean() == null) {
            return new SensorData(error, BundleUtils.getString(bundle, "errorDes", ""));
        }

        // Callbacks run in a fixed order: int values, accuracy, sensor values, then float values.
        // Each one fires only when its data is present.
        if (sensorListener != null) {
            if (sensorData.getSensorDataBean().getIntValues() != null
                && sensorData.getSensorDataBean().hasIntValues()) {
                sensorListener.onIntValues(sensorData.getSensorDataBean().getIntValues());
            }

            if (sensorData.getSensorDataBean().hasAccuracy()) {
                sensorListener.onAccuracyChanged(sensorData.getSensorDataBean().getAccuracy());
            }

            if (sensorData.getSensorDataBean().getSensorValues() != null
                && sensorData.getSensorDataBean().hasSensorValues()) {
                sensorListener.onSensorValues(sensorData.getSensorDataBean().getSensorValues());
            }

            if (sensorData.getSensorDataBean().getFloatValues() != null
                && sensorData.getSensorDataBean().hasFloatValues()) {
                sensorListener.onFloatValues(sensorData.getSensorDataBean().getFloatValues());
            }
        }

        return sensorData;
    }
}
