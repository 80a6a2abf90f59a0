/*
 * Carries a new end point for an order: elat/elng as doubles plus end address, end name and end
 * city name as strings, keyed by orderId. Fields start at null or 0.0 and change only through
 * setters.
 */
package com.huawei.maps.travel.init.request;

public class TravelModifyDestRequest extends TravelRequest {
    /**
     * Both coordinates default to 0.0, so a request whose coordinate setters were skipped still
     * holds a valid-looking point.
     */
    private double elat;
    private double elng;
    private String endAddress;
    private String endCityName;
    private String endName;
    private String orderId;

    public double getElat() {
        return elat;
    }

    public double getElng() {
        return elng;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getEndName() {
        return endName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setElat(double elat) {
        this.elat = elat;
    }

    public void setElng(double elng) {
        this.elng = elng;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
