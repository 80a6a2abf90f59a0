package com.huawei.maps.businessbase.utils;

/**
 * FoodUtil
 */
public class FoodUtil {
}
