package com.huawei.petal.ride.search.listener;

/**
 * The interface On reverse geocode listener.
 *
 */
public interface OnReverseGeocodeListener {
}
