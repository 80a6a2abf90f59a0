package com.huawei.live.core.http.exception;

/**
 * 发送异常
 */
public class BadWifiException extends ServerException {


    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public BadWifiException(String message) {
        // isFinalResponse retries it, and createResponseFromException maps it to code 90002.
        super(message);
    }
}
