/*
 * Declares an empty class that holds no state and no behaviour.
 */
package com.huawei.maps.businessbase.utils;

public class ColorPickUtil {
}
