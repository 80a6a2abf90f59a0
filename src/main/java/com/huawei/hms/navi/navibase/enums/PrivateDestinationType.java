package com.huawei.hms.navi.navibase.enums;

/**
 * Whether the destination of a route request is private (not broadcast by name).
 */
public enum PrivateDestinationType {
    DEFAULT,
    PRIVATE,
    NOT_PRIVATE
}
