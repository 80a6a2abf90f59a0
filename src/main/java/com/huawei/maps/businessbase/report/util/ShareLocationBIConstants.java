/*
 * Declares four empty nested static classes; none holds fields or methods.
 */
package com.huawei.maps.businessbase.report.util;

public class ShareLocationBIConstants {
    public static class LocationSharingFromSource {
    }

    public static class EventID {
    }

    public static class ParamsKey {
    }

    public static class ShareLocationViewFailCode {
    }
}
