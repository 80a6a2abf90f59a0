/*
 * Getter/setter holder for one row of OrderResBean's order list, with no logic: each setter stores
 * its value as given, nulls included.
 */
package com.huawei.lifeservice.basefunction.controller.corp.bean;

/**
 * One order of the order list answer. createddate starts with the month ("2016-05-..."), which the
 * list groups by; self is 1 for orders that open in the browser instead of the order page.
 */
public class OrderResSubBean {
    private String title;

    /**
     * A float, so the price is held in binary floating point and a value such as 0.1 is only
     * approximated when formatted or summed.
     */
    private float dealprice;

    private String currencysign;

    private String status;

    /**
     * Kept as the raw text of the answer; nothing here parses or checks the date.
     */
    private String createddate;

    private String dealurl;

    private String airwindow;

    /**
     * An int, so it is 0 when the answer omits it, and only an explicit 1 takes the browser path.
     */
    private int self;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getDealprice() {
        return dealprice;
    }

    public void setDealprice(float dealprice) {
        this.dealprice = dealprice;
    }

    public String getCurrencysign() {
        return currencysign;
    }

    public void setCurrencysign(String currencysign) {
        this.currencysign = currencysign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getDealurl() {
        return dealurl;
    }

    public void setDealurl(String dealurl) {
        this.dealurl = dealurl;
    }

    public String getAirwindow() {
        return airwindow;
    }

    public void setAirwindow(String airwindow) {
        this.airwindow = airwindow;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }
}
