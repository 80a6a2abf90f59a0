/*
 * Groups two enums: Typtface with three constants and PrivacyDeclare with five.
 */
package com.huawei.maps.app.common.utils;

public class ConstantUtil {
    public enum Typtface {
        TITLE, DECLARE, OTHER
    }

    public enum PrivacyDeclare {
        SECOND_CENTER_STATEMENT,
        SECOND_CENTER_AGREEMENT,
        ASPIEGEL_DECLARE_FIRST,
        ASPIEGEL_DECLARE_SECOND,
        ASPIEGEL_LOCATION
    }
}
