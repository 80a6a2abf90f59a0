package com.huawei.maps.constant;

/**
 * Theme Constants
 */
public class ThemeConstants {
}
