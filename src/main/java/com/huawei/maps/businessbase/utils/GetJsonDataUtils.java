package com.huawei.maps.businessbase.utils;

/**
 * Get Json Data
 */
public class GetJsonDataUtils {
}
