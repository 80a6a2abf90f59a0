package com.huawei.maps.businessbase.model;

/**
 * Options of the cloud-space authorisation callback link: the authorisation code or the error the
 * provider sent back, and the cloud-space type.
 */
public class LinkCloudSpaceOptions extends LinkBaseOptions {
    private String authorizationCode;

    private String errorDescription;

    private String error;

    private String type;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
