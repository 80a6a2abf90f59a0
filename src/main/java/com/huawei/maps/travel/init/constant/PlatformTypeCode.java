package com.huawei.maps.travel.init.constant;

/**
 * Platform type
 *
 */
public @interface PlatformTypeCode {
}
