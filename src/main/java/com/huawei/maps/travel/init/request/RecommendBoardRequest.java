package com.huawei.maps.travel.init.request;

/**
 * Body of the recommended boarding points query: the position and the app language.
 */
public class RecommendBoardRequest extends TravelRequest {
    private double lat;

    private double lng;

    private String language;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
