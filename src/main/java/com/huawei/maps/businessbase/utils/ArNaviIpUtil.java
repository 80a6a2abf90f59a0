/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.huawei.maps.businessbase.utils;

public class ArNaviIpUtil {
}
