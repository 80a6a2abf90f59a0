/*
 * Stand-in for com.huawei.hms.api.ConnectionResult of HMS Core's base SDK, which no registry
 * serves: the outcome of connecting to HMS Core.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
