package com.huawei.maps.travel.init.constant;

/**
 * Travel service type
 *
 */
public enum TravelServiceType {

    /**
     * real time car service
     */
    REAL_TIME("1", "实时单"),
    /**
     * reservation car service
     */
    PRE_ORDER("2", "预约单"),
    /**
     * airport pickup service
     */
    PICK_UP("3", "接机"),
    /**
     * airport dropoff service
     */
    DROP_OFF("4", "送机");

    public String code;

    public String content;

    TravelServiceType(String code, String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    /**
     * Enum constants are shared single instances, so this setter changes the code for every user
     * of the constant for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
