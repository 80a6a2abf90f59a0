package com.huawei.maps.businessbase.report.util;

/**
 * 叫车事件上报工具类
 */
public class RideHailingBIReportUtil {
}
