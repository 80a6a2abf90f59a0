/*
 * Holds one deal entry of an order response, bound by fastjson from JSON keys that are mostly
 * lowercase or snake_case, such as dealprice and client_id, onto camel-case fields through the
 * JSONField names. It only stores values with getters and setters and defines no equality of its
 * own, so instances compare by reference.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class OrderResSubBean {
    /**
     * fastjson binds by the string in the annotation, not by the field name, so renaming a field
     * does not affect binding, but changing a string stops that key from being read.
     */
    @JSONField(name = "dealprice")
    private float dealPrice;

    @JSONField(name = "airwindow")
    private String airWindow;

    @JSONField(name = "createddate")
    private String createdDate;

    @JSONField(name = "status")
    private String status;

    @JSONField(name = "dealtype")
    private String dealType;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "dealurl")
    private String dealUrl;

    @JSONField(name = "client_id")
    private String clientId;

    @JSONField(name = "dealid")
    private String dealId;

    /**
     * Starts as a new empty OrderShowInfoEntity, so getShow is non-null when the key is absent
     * unless setShow has been given null.
     */
    @JSONField(name = "show")
    private OrderShowInfoEntity show = new OrderShowInfoEntity();

    /**
     * Read from its own key, separate from the String createdDate; this class does not keep the
     * two in step, and a missing key leaves the value at 0.
     */
    @JSONField(name = "createdDateLong")
    private long createdDateLong;

    @JSONField(name = "currencysign")
    private String currencySign;

    /**
     * Left at 0 when the key is absent, as are dealPrice and createdDateLong, because primitive
     * fields cannot be null.
     */
    @JSONField(name = "self")
    private int self;

    public String getAirWindow() {
        return airWindow;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedDateLong() {
        return createdDateLong;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public String getDealId() {
        return dealId;
    }

    public float getDealPrice() {
        return dealPrice;
    }

    public String getDealType() {
        return dealType;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public int getSelf() {
        return self;
    }

    public OrderShowInfoEntity getShow() {
        return show;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAirWindow(String airWindow) {
        this.airWindow = airWindow;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedDateLong(long createdDateLong) {
        this.createdDateLong = createdDateLong;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealPrice(float dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    public void setShow(OrderShowInfoEntity show) {
        this.show = show;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
