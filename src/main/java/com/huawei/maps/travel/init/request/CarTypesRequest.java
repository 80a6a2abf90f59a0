package com.huawei.maps.travel.init.request;

/**
 * Request describing a trip by two coordinate pairs plus city, booking time, language and service
 * type. Unset doubles and bookingTime read as 0, and unset strings read as null.
 */
public class CarTypesRequest extends TravelRequest {
    private double slat;
    private double slng;
    private double elat;
    private double elng;
    private String cityName;
    /**
     * A long with no unit or range enforced here. The value is passed through as given, and an
     * unset one is 0.
     */
    private long bookingTime;
    private String language;
    /**
     * Stored as given, with no check against known values. It is null until setServiceType runs.
     */
    private String serviceType;
    /**
     * getter method
     *
     * @return double
     */
    public double getSlat() {
        return slat;
    }

    /**
     * getter method
     *
     * @return double
     */
    public double getSlng() {
        return slng;
    }

    /**
     * getter method
     *
     * @return double
     */
    public double getElat() {
        return elat;
    }

    /**
     * getter method
     *
     * @return double
     */
    public double getElng() {
        return elng;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * getter method
     *
     * @return long
     */
    public long getBookingTime() {
        return bookingTime;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getLanguage() {
        return language;
    }

    /**
     * setter method
     *
     * @param slat Source lat
     */
    public void setSlat(double slat) {
        this.slat = slat;
    }

    /**
     * setter method
     *
     * @param slng Source lng
     */
    public void setSlng(double slng) {
        this.slng = slng;
    }

    /**
     * setter method
     *
     * @param elat Destination lat
     */
    public void setElat(double elat) {
        this.elat = elat;
    }

    /**
     * setter method
     *
     * @param elng Destination lng
     */
    public void setElng(double elng) {
        this.elng = elng;
    }

    /**
     * setter method
     *
     * @param cityName Current city
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * setter method
     *
     * @param bookingTime Booking time
     */
    public void setBookingTime(long bookingTime) {
        this.bookingTime = bookingTime;
    }

    /**
     * setter method
     *
     * @param language Language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
