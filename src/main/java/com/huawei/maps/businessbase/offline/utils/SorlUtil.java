/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.huawei.maps.businessbase.offline.utils;

public class SorlUtil {
}
