/*
 * Empty marker interface with no callbacks declared.
 */
package com.huawei.petal.ride.travel.api;

public interface OnTravelMapListener {
}
