/*
 * Holds a mutable global enabled switch, false until set, and an empty interface.
 */
package com.huawei.petal.ride.travel.constant;

public class TravelConfigConstant {

    public static boolean enabled;

    public interface TravelConfigValue {
    }
}
