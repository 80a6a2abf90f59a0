package com.huawei.hicarsdk.capability.response;

/**
 * Car sensor event subscription.
 *
 * @param <T> the result type
 */
public interface CarSensorEventListener<T> extends CarEventListener<T> {
    /**
     * on sensor value changed.
     *
     * @param sensors of sensors
     */
    void onSensorValues(float[] sensors);

    /**
     * on float values changed.
     *
     * @param var of var
     */
    void onFloatValues(float[] var);

    /**
     * on int values changed.
     *
     * @param var of var
     */
    void onIntValues(int[] var);

    /**
     * on accuracy changed.
     *
     * @param accuracy of accuracy
     */
    void onAccuracyChanged(int accuracy);
}
