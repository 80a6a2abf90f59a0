package com.huawei.maps.travel.init.response.bean;

/**
 * One ride-cancellation reason from the cloud: its code, its display name and the order state it
 * applies to. A reason without a code is a group heading.
 */
public class CancelReason {
    private String code;

    private String name;

    private String applicableStatus;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplicableStatus() {
        return applicableStatus;
    }

    public void setApplicableStatus(String applicableStatus) {
        this.applicableStatus = applicableStatus;
    }
}
