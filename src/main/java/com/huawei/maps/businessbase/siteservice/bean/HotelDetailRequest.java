package com.huawei.maps.businessbase.siteservice.bean;

import java.util.List;

/**
 * Request of hotel prices (one hotel, or the list of offers): the stay (check-in and check-out
 * dates, guests, rooms), the providers' ids of the hotel and the user's language and country.
 */
public class HotelDetailRequest {
    private String checkIn;

    private String checkOut;

    private List<CpInfo> cpInfos;

    private String language;

    private String userCountry;

    private int adultNum;

    private int childrenNum;

    private String platform;

    private int numberOfRooms;

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCpInfos(List<CpInfo> cpInfos) {
        this.cpInfos = cpInfos;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setNumberOfRooms(int numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }
}
