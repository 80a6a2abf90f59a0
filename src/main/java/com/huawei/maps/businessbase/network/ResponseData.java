package com.huawei.maps.businessbase.network;

/**
 * Common part of every map service answer: the HTTP code set by the client, the service's own
 * return code and description, and the NSP status header.
 */
public class ResponseData {

    private int code;

    private String returnCode;

    private String returnDesc;

    private String nspStatus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    /** The service's description of the result, read by observers as the error message. */
    public String getMessage() {
        return returnDesc;
    }

    public String getNspStatus() {
        return nspStatus;
    }

    public void setNspStatus(String nspStatus) {
        this.nspStatus = nspStatus;
    }
}
