package com.huawei.maps.travel.init.request;

/**
 * Standalone request that does not extend TravelRequest, so only the seven fields declared here
 * are carried. Strings are null until set.
 */
public class CouponsDetailRequest {
    /**
     * appVersion
     */
    private String appVersion;

    /**
     * deviceType
     */
    private String deviceType;

    /**
     * language
     */
    private String language;

    /**
     * srcTranID
     */
    private String srcTranID;

    /**
     * ts
     */
    private long ts;

    /**
     * version
     */
    private String version;

    /**
     * voucherCodes
     */
    private String voucherCodes;

    /**
     * getter method
     *
     * @return String
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getDeviceType() {
        return deviceType;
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
     * getter method
     *
     * @return String
     */
    public String getSrcTranID() {
        return srcTranID;
    }

    /**
     * getter method
     *
     * @return long
     */
    public long getTs() {
        // ts is a primitive long, so a request whose ts was never set returns 0 here, never null.
        return ts;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getVersion() {
        return version;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getVoucherCodes() {
        return voucherCodes;
    }

    /**
     * setter method
     *
     * @param appVersion appVersion.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * setter method
     *
     * @param deviceType deviceType.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * setter method
     *
     * @param language language.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * setter method
     *
     * @param srcTranID srcTranID.
     */
    public void setSrcTranID(String srcTranID) {
        this.srcTranID = srcTranID;
    }

    /**
     * setter method
     *
     * @param ts ts.
     */
    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * setter method
     *
     * @param version version.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * setter method
     *
     * @param voucherCodes voucherCodes.
     */
    public void setVoucherCodes(String voucherCodes) {
        // Stores one String. If several codes are sent, the caller has to combine them first,
        // since this class does no splitting or joining.
        this.voucherCodes = voucherCodes;
    }



}
