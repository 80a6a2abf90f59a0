package com.huawei.maps.businessbase.offline.bean;

import com.huawei.hms.network.file.api.exception.NetworkException;

/**
 * An offline download that stopped on this side: resume failed, or unzipping failed (1 invalid
 * path, 2 not enough space, 3 unzip error).
 */
public class OfflineInterruptedException extends NetworkException {
    public OfflineInterruptedException(String message) {
        super(message);
    }

    public OfflineInterruptedException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
