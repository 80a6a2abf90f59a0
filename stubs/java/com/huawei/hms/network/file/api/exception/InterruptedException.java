// Stand-in for the HMS network file kit's InterruptedException: a download stopped by the app,
// its status code Result.PAUSE or Result.CANCEL.
package com.huawei.hms.network.file.api.exception;

public class InterruptedException extends NetworkException {
    private final int statusCode;

    public InterruptedException(int statusCode, String message, Throwable cause) {
        super(statusCode, message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
