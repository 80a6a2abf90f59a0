/*
 * Declares an empty public class without fields, methods or behaviour.
 */
package com.huawei.maps.businessbase.utils;

public class DiscountDataHelper {
}
