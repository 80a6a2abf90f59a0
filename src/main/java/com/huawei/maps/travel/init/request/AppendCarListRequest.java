/*
 * Holds an order id, a city name and two coordinate pairs (slat/slng and elat/elng) as a
 * TravelRequest subtype. The values can be set all at once through the six-argument constructor or
 * one at a time through the setters.
 */
package com.huawei.maps.travel.init.request;

public class AppendCarListRequest extends TravelRequest {
    private String orderId;
    private String cityName;
    private double slat;
    private double slng;
    private double elat;
    private double elng;
    /**
     * Leaves both strings null and all four coordinates at 0.0 until the setters are called.
     */
    public AppendCarListRequest(){}
    /**
     * Arguments follow the field order, with the s pair before the e pair; all four are doubles,
     * so passing them in the wrong order still compiles.
     */
    public AppendCarListRequest(String orderId, String cityName, double slat, double slng,double elat, double elng) {
        this.orderId = orderId;
        this.cityName = cityName;
        this.slat = slat;
        this.slng = slng;
        this.elat = elat;
        this.elng = elng;
    }
    public String getCityName() {
        return cityName;
    }

    public double getElat() {
        return elat;
    }

    public double getElng() {
        return elng;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getSlat() {
        return slat;
    }

    public double getSlng() {
        return slng;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setElat(double elat) {
        this.elat = elat;
    }

    public void setElng(double elng) {
        this.elng = elng;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSlat(double slat) {
        this.slat = slat;
    }

    public void setSlng(double slng) {
        this.slng = slng;
    }
}
