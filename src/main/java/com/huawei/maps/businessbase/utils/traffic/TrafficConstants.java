/*
 * Groups two nested classes, EventCode and DrawableKey, both without members.
 */
package com.huawei.maps.businessbase.utils.traffic;

public class TrafficConstants {
    public static class EventCode {
    }

    public static class DrawableKey {
    }
}
