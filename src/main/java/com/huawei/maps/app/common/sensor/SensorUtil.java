/*
 * Declares an empty class with no members.
 */
package com.huawei.maps.app.common.sensor;

public class SensorUtil {
}
