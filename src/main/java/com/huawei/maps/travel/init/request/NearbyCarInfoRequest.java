package com.huawei.maps.travel.init.request;

/**
 * Standalone request, not a TravelRequest subclass, holding a city and one coordinate pair.
 */
public class NearbyCarInfoRequest {
    /**
     * Current city
     */
    private String cityName;

    /**
     * source latitude
     */
    private double slat;

    /**
     * source longitude
     */
    private double slng;

    /**
     * 筛选的距离
     */
    private int filterDistance = -1;

    /**
     * getter method
     *
     * @return String
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * getter method
     *
     * @return int
     * 筛选的距离
     */
    public int getFilterDistance() {
        // Returns -1 for a request whose setter was never called, so an unset distance can be told
        // apart from 0.
        return filterDistance;
    }

    /**
     * getter method
     *
     * @return double
     */
    public double getSlat() {
        return slat;
    }

    /**
     * getter method
     *
     * @return double
     */
    public double getSlng() {
        return slng;
    }

    /**
     * setter method
     *
     * @param cityName Current city
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * setter method
     *
     * @param filterDistance
     * 筛选的距离
     */
    public void setFilterDistance(int filterDistance) {
        // Accepts any int, including 0 and negatives. No range check is done here.
        this.filterDistance = filterDistance;
    }

    /**
     * setter method
     *
     * @param slat Source lat
     */
    public void setSlat(double slat) {
        this.slat = slat;
    }

    /**
     * setter method
     *
     * @param slng Source lng
     */
    public void setSlng(double slng) {
        this.slng = slng;
    }
}
