/*
 * Stand-in for the HMS network kit download library's DownloadException (com.huawei.hms:network-*),
 * which no registry serves. Only the members the app calls.
 */
package com.huawei.hms.framework.network.download;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
