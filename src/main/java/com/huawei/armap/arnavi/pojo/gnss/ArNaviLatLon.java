/*
 * Holds one point as public longitude and latitude doubles, printed latitude first.
 */
package com.huawei.armap.arnavi.pojo.gnss;

/**
 * 经纬度点
 */
public class ArNaviLatLon {
    /**
     * 经度
     */
    public double longitude;

    /**
     * 纬度
     */
    public double latitude;

    @Override
    public String toString() {
        // Latitude comes first, then a comma, then longitude.
        return latitude + "," + longitude;
    }
}
