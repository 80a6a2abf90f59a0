/*
 * Declares a class whose two nested static classes are empty, so it holds no constants or
 * behavior.
 */
package com.huawei.maps.businessbase.report.util.nav;

public class NavBIConstants {

    public static class EventID {
    }

    public static class ParamsKey {
    }
}
