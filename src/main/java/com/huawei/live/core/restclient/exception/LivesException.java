/*
 * Backend exception type that adds no state of its own; each constructor only forwards its message
 * and cause to ServerException.
 */
package com.huawei.live.core.restclient.exception;

import com.huawei.live.core.http.exception.ServerException;

/**
 * LiVES 后台异常
 *
 */
public class LivesException extends ServerException {
    private static final long serialVersionUID = -7763445197446334918L;

    public LivesException(String detailMessage) {
        super(detailMessage);
    }

    public LivesException(String message, Throwable cause) {
        super(message, cause);
    }

    public LivesException(Throwable cause) {
        super(cause);
    }
}
