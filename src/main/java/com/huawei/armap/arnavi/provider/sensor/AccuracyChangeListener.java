package com.huawei.armap.arnavi.provider.sensor;

/**
 * Told whether the positioning is precise enough for AR navigation.
 */
public interface AccuracyChangeListener {
    void onAccuracyChanged(boolean accuracy);
}
