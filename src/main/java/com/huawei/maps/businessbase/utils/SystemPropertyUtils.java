/*
 * Declares no fields or methods, so it offers nothing beyond its default constructor.
 */
package com.huawei.maps.businessbase.utils;

public class SystemPropertyUtils {
}
