package com.huawei.armap.arnavi.provider.sensor;

/**
 * Source of the device orientation used by AR navigation; started when navigation starts.
 */
public interface SensorProvider {
    void start();
}
