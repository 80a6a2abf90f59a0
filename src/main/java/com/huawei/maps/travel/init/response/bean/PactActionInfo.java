/*
 * Holds nine string values, each behind a plain getter and setter with no checks, defaults or
 * links between them, so any field not set stays null.
 */
package com.huawei.maps.travel.init.response.bean;

/**
 * Has only the default constructor, so an instance starts with every field null and is filled one
 * field at a time through the setters.
 */
public class PactActionInfo {
    private String appName;
    private String applicationID;
    private String channel;
    private String merName;
    private String merchantId;
    private String pactNo;
    private String pactTime;

    private String reserved;
    private String srvCountry;

    public String getAppName() {
        return appName;
    }

    /**
     * The accessor keeps the field's casing, getApplicationID rather than getApplicationId.
     */
    public String getApplicationID() {
        return applicationID;
    }

    public String getChannel() {
        return channel;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPactNo() {
        return pactNo;
    }

    public String getPactTime() {
        return pactTime;
    }

    /**
     * Stored and returned as it is; this class gives it no meaning.
     */
    public String getReserved() {
        return reserved;
    }

    public String getSrvCountry() {
        return srvCountry;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    public void setPactTime(String pactTime) {
        this.pactTime = pactTime;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setSrvCountry(String srvCountry) {
        this.srvCountry = srvCountry;
    }
}
