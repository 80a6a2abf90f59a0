/*
 * Carries a position as public longitude and latitude fields with plain getters; the nested
 * Builder declares no members.
 */
package com.huawei.armap.arnavi.pojo.gnss;

/**
 * GNSS Position Velocity Time
 */
public class NaviPvt {
    public double longitude;
    public double latitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 构造器
     */
    public static final class Builder {
    }
}
