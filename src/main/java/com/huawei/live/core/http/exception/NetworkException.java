package com.huawei.live.core.http.exception;

/**
 * 网络异常
 */
public class NetworkException extends ServerException {

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public NetworkException(String message) {
        // Subclasses are retried by isFinalResponse and map to code 90000 in
        // createResponseFromException.
        super(message);
    }

    /**
     * 构造函数
     *
     * @param throwable 错误信息
     */
    public NetworkException(Throwable throwable) {
        super(throwable);
    }

}
