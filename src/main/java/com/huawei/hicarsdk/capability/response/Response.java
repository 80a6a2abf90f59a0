package com.huawei.hicarsdk.capability.response;

/**
 * The Response constructor.
 */
public class Response {
    /**
     * error code
     */
    public int errorCode;

    /**
     * error description
     */
    public String errorDescription;

    /**
     * The constructor of Response with params.
     *
     * @param errorCode code
     * @param errorDes des
     */
    public Response(int errorCode, String errorDes) {
        // No checks are made; errorDes is stored as given, null included.
        this.errorCode = errorCode;
        this.errorDescription = errorDes;
    }
}
