/*
 * Declares an empty public class with no constants or other members.
 */
package com.huawei.maps.commonui.utils;

public class GlobalConstant {
}
