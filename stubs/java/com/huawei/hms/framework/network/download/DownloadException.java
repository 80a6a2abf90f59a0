/*
 * Stand-in for the HMS network kit download library's DownloadException (com.huawei.hms:network-*),
 * which no registry serves. Only the members the app calls: a message and an error code (0 when the
 * thrower gave none; 101 means the task was stopped).
 */
package com.huawei.hms.framework.network.download;

public class DownloadException extends Exception {
    private final int errorCode;

    public DownloadException(String message) {
        this(0, message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 0;
    }

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
