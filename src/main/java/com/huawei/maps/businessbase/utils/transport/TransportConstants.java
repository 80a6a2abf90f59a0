package com.huawei.maps.businessbase.utils.transport;

/**
 * route transport constants
 */
public interface TransportConstants {
    /**
     * The different route types.
     */
    interface RouteType {
    }

    /**
     * transport modes
     */
    interface TransportMode {
    }

    /**
     * default value for polyline attribute
     */
    interface PolylineDefaultValue {

    }

    /**
     * route status value
     */
    interface RouteTransportStatus {

    }

    /**
     * defined transport notice code
     */
    interface NoticeCodeString {
    }

    /**
     * Like the other nested interfaces, this declares no constants. Members added here would be
     * implicitly public static final.
     */
    interface TransportErrorType {
    }
}
