/*
 * Declares the MineBIReportUtil class, which holds no fields or methods here.
 */
package com.huawei.maps.businessbase.report.util;

public class MineBIReportUtil {
}
