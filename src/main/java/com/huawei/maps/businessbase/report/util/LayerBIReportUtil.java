/*
 * Declares the nested LayerItem type inside LayerBIReportUtil as a namespace.
 */
package com.huawei.maps.businessbase.report.util;

public class LayerBIReportUtil {
    public static class LayerItem {
    }
}
