package com.huawei.maps.businessbase.request;

/**
 * This class is used to store the user's commute push information
 */
public class PushCommuteParams {

    // Flag of commute push notification
    private boolean commutePushFlag;

    // Off work time
    private String offWorkTime;

    // Set to work time
    private String toWorkTime;

    /**
     * PushRequestDTO sends this as a binary string left-padded with zeros to seven digits, so 5
     * becomes "0000101".
     */
    private int week;

    // Is home set
    private String hasSetHome;

    // Is company set
    private String hasSetCompany;

    /**
     * 获取用户上下班推送设置状态
     *
     */
    public boolean getCommutePushFlag () {
        // When filled by getCommuteParamsFromDao, this is true only if the commute channel and
        // app-wide notifications are both on.
        return commutePushFlag;
    }

    public String getOffWorkTime() {
        return offWorkTime;
    }

    public String getToWorkTime() {
        return toWorkTime;
    }

    public int getWeek() {
        return week;
    }

    /**
     * to get whether the user sets the home address or not
     *
     */
    public String isSetHome() {
        // Holds "Y" or "N" text rather than a boolean when filled by getCommuteParamsFromDao. It
        // is null until a status is set.
        return hasSetHome;
    }

    /**
     * to get whether the user sets the company address or not
     *
     */
    public String isSetCompany() {
        // Uses the same "Y"/"N" convention as isSetHome and is passed through unchanged as the
        // company flag.
        return hasSetCompany;
    }

    /**
     * to set Commute Push Flag
     *
     */
    public void setCommutePushFlag (boolean commutePushFlag) {
        this.commutePushFlag = commutePushFlag;
    }

    public void setOffWorkTime(String time) {
        this.offWorkTime = time;
    }

    public void setToWorkTime(String time) {
        this.toWorkTime = time;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * to set whether the home address is set
     *
     */
    public void setHomeStatus(String hasSetHome) {
        this.hasSetHome = hasSetHome;
    }

    /**
     * to set whether the company address is set
     *
     */
    public void setCompanyStatus(String hasSetCompany) {
        this.hasSetCompany = hasSetCompany;
    }
}
