package com.huawei.maps.businessbase.report;

/**
 * Namespace only. Its nested EventID class declares no constants.
 */
public class MapNearbyConstants {
    /**
     * Custom statistical EVENT_ID All constants.
     */
    public static class EventID {

    }
}
