/*
 * Carries a current position as two string fields on top of the inherited access token, with no
 * parsing or range checks on either value.
 */
package com.huawei.maps.travel.init.request;

public class ReportLocationRequest extends TravelRequest {
    private String currentLng;
    private String currentLat;

    /**
     * Starts both fields as empty strings, so the getters return "" rather than null until a
     * setter or the two-argument constructor supplies values.
     */
    public ReportLocationRequest() {
        currentLng = "";
        currentLat = "";
    }

    public ReportLocationRequest(String currentLng, String currentLat) {
        this.currentLng = currentLng;
        this.currentLat = currentLat;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public String getCurrentLng() {
        return currentLng;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public void setCurrentLng(String currentLng) {
        this.currentLng = currentLng;
    }
}
