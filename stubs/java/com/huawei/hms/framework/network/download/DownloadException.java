// Stand-in for the HMS network kit's download error (com.huawei.hms.framework.network.download
// .DownloadException): an error code and message. Code 101 means the task was stopped.
package com.huawei.hms.framework.network.download;

public class DownloadException extends Exception {
    private final int errorCode;

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
