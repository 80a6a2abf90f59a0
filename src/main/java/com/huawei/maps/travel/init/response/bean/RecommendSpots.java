package com.huawei.maps.travel.init.response.bean;

/**
 * A recommended pick-up spot near the passenger: its id, name and position.
 */
public class RecommendSpots {
    private String id;

    private String name;

    private double lat;

    private double lng;

    /**
     * Distance from the user to the spot as the server sends it (metres, as text).
     */
    private String distance;

    private String cityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
