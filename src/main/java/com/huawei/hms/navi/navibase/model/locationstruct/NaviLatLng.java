/*
 * Value type for a latitude and longitude pair whose equality, hashing and readable string form
 * agree with each other.
 */
package com.huawei.hms.navi.navibase.model.locationstruct;

/**
 * A route coordinate in degrees. Two points are equal when both coordinates are.
 */
public class NaviLatLng {
    private double latitude;
    private double longitude;

    /**
     * The no-argument constructor leaves both values at 0.0.
     */
    public NaviLatLng() {
    }

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NaviLatLng)) {
            return false;
        }
        NaviLatLng other = (NaviLatLng) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal points always hash alike.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // The multiplier 31 makes swapped coordinates such as (1.0, 2.0) and (2.0, 1.0) usually
        // hash differently.
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "NaviLatLng{" + latitude + "," + longitude + "}";
    }
}
