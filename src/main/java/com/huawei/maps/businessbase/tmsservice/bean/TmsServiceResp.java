package com.huawei.maps.businessbase.tmsservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Common body of the terms-management (TMS) service's answers: errorCode 0 means the request
 * succeeded; any other code is a failure that errorMessage describes.
 */
public class TmsServiceResp extends ResponseData {
    private int errorCode;

    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
