/*
 * Declares a single callback, onBindPhoneFinished, that implementers receive.
 */
package com.huawei.petal.ride.listener;

public interface TravelBindPhoneListener {
    void onBindPhoneFinished();
}
