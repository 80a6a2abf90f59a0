/*
 * Gathers inputs tied to a destination change on an existing order: order id and number, service
 * type, groups, an integer city id, a long bookingDate and elat/elng coordinates as doubles.
 * Nothing is computed; every accessor reads or writes exactly one field.
 */
package com.huawei.maps.travel.init.request;

public class TravelModifyDestPriceRequest extends TravelRequest {
    /**
     * Left unset, bookingDate and cityId both read 0, the same as explicit zeros.
     */
    private long bookingDate;
    private int cityId;
    /**
     * Unlike SavePrePayOrderRequest, coordinates here are doubles, so callers pass numbers rather
     * than strings; unset values read as 0.0.
     */
    private double elat;
    private double elng;
    private String groups;
    private String orderId;
    private String orderNum;
    private String serviceType;

    public long getBookingDate() {
        return bookingDate;
    }

    public int getCityId() {
        return cityId;
    }

    public double getElat() {
        return elat;
    }

    public double getElng() {
        return elng;
    }

    public String getGroups() {
        return groups;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setBookingDate(long bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setElat(double elat) {
        this.elat = elat;
    }

    public void setElng(double elng) {
        this.elng = elng;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
