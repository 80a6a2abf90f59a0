/*
 * Keeps one static string, null until set, shared by all callers through its getter and setter.
 */
package com.huawei.maps.businessbase.utils;

public class DesktopExpressUtil {
    public static String expressContent;

    public static String getExpressContent() {
        return expressContent;
    }

    public static void setExpressContent(String expressContent) {
        DesktopExpressUtil.expressContent = expressContent;
    }
}
