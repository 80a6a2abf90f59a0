package com.huawei.maps.businessbase.siteservice.bean;

/**
 * Body of the search word check: the word, where the user is and the countries (operation
 * country) it is checked for.
 */
public class CheckWordRequest {
    private CoordinateInfo location;

    private String word;

    private String[] countryCode;

    public void setLocation(CoordinateInfo location) {
        this.location = location;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setCountryCode(String[] countryCode) {
        this.countryCode = countryCode;
    }
}
