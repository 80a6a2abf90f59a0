package com.huawei.hms.searchopenness.seadhub.network.request.seadhub;

/**
 * User part of a SEAD hub request: the advertising id, when the device has one.
 */
public class SEADHubUser {
    private String oaid;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
