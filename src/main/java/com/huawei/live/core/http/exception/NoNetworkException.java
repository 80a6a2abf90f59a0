package com.huawei.live.core.http.exception;

/**
 * 发送异常
 */
public class NoNetworkException extends ServerException {


    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public NoNetworkException(String message) {
        // Not a NetworkException, so it is not retried. It maps to code 90001.
        super(message);
    }
}
