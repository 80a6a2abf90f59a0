/*
 * Server exception that carries a numeric backend error code beside its message; the code is set
 * in the constructor and read through getErrorCode.
 */
package com.huawei.live.core.restclient.exception;

import com.huawei.live.core.http.exception.ServerException;

/**
 * 服务后台自定义异常
 *
 */
public class LivesServerException extends ServerException {
    private static final long serialVersionUID = -8754190245240983777L;
    /**
     * 服务后台错误code
     */
    public int errorCode;

    public LivesServerException(String msg, int error) {
        super(msg);
        this.errorCode = error;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
