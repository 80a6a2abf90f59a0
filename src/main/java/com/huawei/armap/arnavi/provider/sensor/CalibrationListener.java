package com.huawei.armap.arnavi.provider.sensor;

/**
 * Told whether the compass is calibrated, as SensorAccuracyMonitor judges it.
 */
public interface CalibrationListener {
    void onCalibrationChanged(boolean calibrated);
}
