/*
 * Describes one shop bound by fastjson: the ids that tie it to a pub, its name, address, house
 * number, telephone, a LocationInfo and a distance. It only stores values and defines no equality,
 * so instances compare by reference.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PubShopInfo {
    /**
     * A primitive double, so a response without distance leaves it at 0.0, which looks the same as
     * a shop at zero distance.
     */
    @JSONField(name = "distance")
    private double distance;

    @JSONField(name = "houseNumber")
    private String houseNumber;

    /**
     * Has no default object, so getLocation returns null when the key is absent, and callers must
     * check before reading it.
     */
    @JSONField(name = "location")
    private LocationInfo location;

    @JSONField(name = "pubId")
    private String pubId;

    @JSONField(name = "shopAddress")
    private String shopAddress;

    @JSONField(name = "shopId")
    private String shopId;

    @JSONField(name = "shopName")
    private String shopName;

    /**
     * Kept as a String, so the value is stored exactly as received, with no numeric conversion.
     */
    @JSONField(name = "tel")
    private String tel;

    public double getDistance() {
        return distance;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public String getPubId() {
        return pubId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTel() {
        return tel;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
