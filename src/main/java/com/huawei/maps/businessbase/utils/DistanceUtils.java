/*
 * Declares an empty class carrying no state, fields or methods.
 */
package com.huawei.maps.businessbase.utils;

public class DistanceUtils {
}
