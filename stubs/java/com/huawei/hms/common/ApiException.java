// Stand-in for the HMS base exception (com.huawei.hms.common.ApiException): a kit call that failed,
// with the kit's status code.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public ApiException(Status status) {
        this(status.getStatusCode(), status.getStatusMessage());
    }

    public int getStatusCode() {
        return statusCode;
    }
}
