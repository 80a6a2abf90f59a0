/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.maps.businessbase.utils;

public class VolumeUtil {
}
