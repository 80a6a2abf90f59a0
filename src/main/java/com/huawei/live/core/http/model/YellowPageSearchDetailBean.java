/*
 * Holds one search result entry from a JSON response, mapped field by field through fastjson
 * @JSONField keys. Because it implements Serializable, it can also be written with Java
 * serialization. Most values arrive and stay as strings, including distance and rate, while the
 * two location fields hold nested beans. No method here formats, parses or checks any of them.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class YellowPageSearchDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized earlier be read back after compatible
     * field changes; changing the number makes older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6065712094220632848L;

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "shopId")
    private String shopId;

    /**
     * Kept as text, so any numeric use of distance or rate needs parsing by the caller.
     */
    @JSONField(name = "distance")
    private String distance;

    @JSONField(name = "logoUrl")
    private String logoUrl;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "rate")
    private String rate;

    @JSONField(name = "discounts")
    private String discounts;

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "phone")
    private String phone;

    /**
     * The raw string from the response; this class never parses it.
     */
    @JSONField(name = "detailJson")
    private String detailJson;

    /**
     * Java serialization writes this field and amapLocation too, so their classes must be
     * Serializable, or writeObject fails with NotSerializableException when they are non-null.
     */
    @JSONField(name = "location")
    private LocationBean location;

    /**
     * Filled from the snake_case key amap_location, unlike the camelCase keys around it.
     */
    @JSONField(name = "amap_location")
    private LocationGaodeBean amapLocation;

    @JSONField(name = "jumptype")
    private String jumptype;

    @JSONField(name = "fn")
    private String fn;

    public String getAddress() {
        return address;
    }

    public LocationGaodeBean getAmapLocation() {
        return amapLocation;
    }

    public String getDetailJson() {
        return detailJson;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getDistance() {
        return distance;
    }

    public String getFn() {
        return fn;
    }

    public String getId() {
        return id;
    }

    public String getJumptype() {
        return jumptype;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRate() {
        return rate;
    }

    public String getShopId() {
        return shopId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmapLocation(LocationGaodeBean amapLocation) {
        this.amapLocation = amapLocation;
    }

    public void setDetailJson(String detailJson) {
        this.detailJson = detailJson;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
