/*
 * Extends TravelRequest with a phone number and a verification code, both plain Strings with
 * getters and setters, left null until set and never checked here.
 */
package com.huawei.maps.travel.init.request;

public class ModifyTravelsMobileRequest extends TravelRequest {
    private String phoneNum;
    private String verificationCode;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
