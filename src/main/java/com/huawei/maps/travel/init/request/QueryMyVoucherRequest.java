package com.huawei.maps.travel.init.request;

/**
 * Voucher page query. It extends TravelRequest and adds its own appVersion, deviceType, language
 * and version fields. All strings are null until set.
 */
public class QueryMyVoucherRequest extends TravelRequest {
    /**
     * appVersion
     */
    private String appVersion;

    /**
     * deviceType
     */
    private String deviceType;

    /**
     * feeMode
     */
    private String feeMode;

    /**
     * language
     */
    private String language;

    /**
     * orderRule
     */
    private String orderRule;

    /**
     * pageSize
     */
    private String pageSize;

    /**
     * pageToken
     */
    private String pageToken;

    /**
     * sheetFlag
     */
    private String sheetFlag;

    /**
     * src TranID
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
    public String getFeeMode() {
        return feeMode;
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
    public String getOrderRule() {
        return orderRule;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getPageSize() {
        // pageSize is a String, so the caller formats the number itself; for example, 20 becomes
        // "20". No numeric or range check is done here.
        return pageSize;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getPageToken() {
        // The token is passed exactly as given and is null until set.
        return pageToken;
    }

    /**
     * getter method
     *
     * @return String
     */
    public String getSheetFlag() {
        // sheetFlag, feeMode and orderRule are free-form strings. No allowed values are checked
        // here.
        return sheetFlag;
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
        // A primitive long, so the value is 0 when never set rather than null.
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
     * @param feeMode feeMode.
     */
    public void setFeeMode(String feeMode) {
        this.feeMode = feeMode;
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
     * @param orderRule orderRule.
     */
    public void setOrderRule(String orderRule) {
        this.orderRule = orderRule;
    }

    /**
     * setter method
     *
     * @param pageSize pageSize.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * setter method
     *
     * @param pageToken pageToken.
     */
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * setter method
     *
     * @param sheetFlag sheetFlag.
     */
    public void setSheetFlag(String sheetFlag) {
        this.sheetFlag = sheetFlag;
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
}
