/*
 * Holds one hotel listing that fastjson builds from JSON, with each field tied by @JSONField to a
 * camelCase key of the same spelling, so the annotation decides which key is read. All ten values
 * are Strings, including the price, score, distance and the parking and Wi-Fi flags. Callers
 * therefore do their own parsing and must handle null when a key is missing.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class HotelsDetailBean {

    @JSONField(name = "address")
    private String address;

    @JSONField(name = "category")
    private String category;

    @JSONField(name = "distance")
    private String distance;

    @JSONField(name = "fn")
    private String fn;

    @JSONField(name = "hotelName")
    private String hotelName;

    /**
     * isParking and isWifi are plain strings rather than booleans, so no true/false conversion
     * happens here and whatever text arrives is stored as is.
     */
    @JSONField(name = "isParking")
    private String isParking;

    @JSONField(name = "isWifi")
    private String isWifi;

    @JSONField(name = "lowPrice")
    private String lowPrice;

    @JSONField(name = "previewImage")
    private String previewImage;

    @JSONField(name = "score")
    private String score;

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    public String getFn() {
        return fn;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getIsParking() {
        return isParking;
    }

    public String getIsWifi() {
        return isWifi;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getScore() {
        return score;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIsParking(String isParking) {
        this.isParking = isParking;
    }

    public void setIsWifi(String isWifi) {
        this.isWifi = isWifi;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
