package com.huawei.petal.ride.search.asr;

/**
 * Initialization completion monitoring for speech recognition
 *
 */
public interface IAsrInitCompletedListener {
}
