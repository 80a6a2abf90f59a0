// Stand-in for the HMS network file kit's NetworkException: a failed file download or upload,
// with an error code and message.
package com.huawei.hms.network.file.api.exception;

public class NetworkException extends Exception {
    private final int code;

    public NetworkException(String message) {
        super(message);
        this.code = 0;
    }

    public NetworkException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
