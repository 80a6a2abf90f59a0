package com.huawei.maps.travel.init.request;

/**
 * Body of the SMS verification code request: the phone number.
 */
public class VerificationCodeRequest extends TravelRequest {
    private String phoneNum;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
