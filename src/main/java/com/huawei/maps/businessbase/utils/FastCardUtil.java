/*
 * Declares an empty public class that has no members.
 */
package com.huawei.maps.businessbase.utils;

public class FastCardUtil {
}
