/*
 * NetworkException wrapping a cause; it is retried like other network errors and triggers
 * GrsService.refreshGrsIfExpired.
 */
package com.huawei.live.core.http.exception;

/**
 * 端侧自定义的UnknownHostException
 */
public class LivesUnknownHostException extends NetworkException {

    /**
     * constructer
     *
     * @param throwable throwable
     */
    public LivesUnknownHostException(Throwable throwable) {
        super(throwable);
    }
}
