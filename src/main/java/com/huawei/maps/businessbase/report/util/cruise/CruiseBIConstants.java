/*
 * Declares a class whose three nested static classes are empty, so it holds no constants or
 * behavior.
 */
package com.huawei.maps.businessbase.report.util.cruise;

public class CruiseBIConstants {
    public static class EventID {
    }

    public static class ParamsKey {
    }

    public static class StateType {
    }
}
