/*
 * Request parameters for a POI hotel price query, extending SiteBaseRequest with stay dates, a
 * list of CpInfo entries, currency, language, platform, user country, and room and guest counts.
 * Every field is set and read through plain accessors with no checks.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.model.dto.SiteBaseRequest;

import java.util.List;

/**
 * Poi hotel price request parameters.
 */
public class PoiHotelPriceRequest extends SiteBaseRequest {
    /**
     * Check-in and check-out are strings here, unlike the long times in DetailSearchRequest; no
     * format is enforced in this class.
     */
    private String checkIn;

    private String checkOut;

    private List <CpInfo> cpInfos;

    private String currency;

    private String language;

    private String platform;

    private String userCountry;

    /**
     * Room, adult and children counts are primitive ints that default to 0 when not set; no range
     * is enforced.
     */
    private int numberOfRooms;

    private int adultNum;

    private int childrenNum;

    public int getAdultNum() {
        return adultNum;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public int getChildrenNum() {
        return childrenNum;
    }

    public List <CpInfo> getCpInfos() {
        return cpInfos;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    /**
     * Keeps the given list reference as it is, so later changes to that list show up in the
     * request.
     */
    public void setCpInfos(List <CpInfo> cpInfos) {
        this.cpInfos = cpInfos;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNumberOfRooms(int numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }
}
