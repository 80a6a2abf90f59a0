package com.huawei.maps.businessbase.utils;

/**
 * map fire Util
 */
public class FireUtil {
}
