package com.huawei.maps.businessbase.utils;

/**
 * map H5ReportUtil Util
 */
public class H5ReportUtil {
}
