package com.huawei.maps.travel.init.request;

/**
 * Answer of the bound phone query: whether a phone is bound (status) and the phone number.
 */
public class MobilePhoneByAccessToken {
    private String status;

    private String userPhone;

    public String getStatus() {
        return status;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
