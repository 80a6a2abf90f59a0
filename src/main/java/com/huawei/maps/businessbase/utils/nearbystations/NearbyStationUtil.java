/*
 * Declares an empty utility class with no members or behaviour.
 */
package com.huawei.maps.businessbase.utils.nearbystations;

public class NearbyStationUtil {
}
