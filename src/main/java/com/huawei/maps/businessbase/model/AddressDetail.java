package com.huawei.maps.businessbase.model;

/**
 * Structured address of a site as the search service returns it: country code, admin area,
 * sub-admin area, city and locality.
 */
public class AddressDetail {
    private String countryCode;

    private String adminArea;

    private String subAdminArea;

    private String city;

    private String locality;
    private String country;
    private String tertiaryAdminArea;
    private String subLocality;
    private String cityId;

    public String getCountryCode() {
        return countryCode;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    /**
     * Country name, in the language of the request.
     */
    public String getCountry() {
        return country;
    }

    /**
     * The level below the sub-admin area (a district in some countries).
     */
    public String getTertiaryAdminArea() {
        return tertiaryAdminArea;
    }

    /**
     * The level below the locality.
     */
    public String getSubLocality() {
        return subLocality;
    }

    /**
     * Id of the city the site lies in.
     */
    public String getCityId() {
        return cityId;
    }
}
