/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.huawei.maps.app.common.utils;

public class OrientationSensorUtil {
}
