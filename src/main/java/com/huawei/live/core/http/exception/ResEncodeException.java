package com.huawei.live.core.http.exception;

/**
 * 与服务器通讯的响应解析错误
 */
public class ResEncodeException extends ServerException {

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ResEncodeException(String message) {
        // Gives code 90008 when there is no response body. isFinalResponse returns true for it, so
        // it is not retried.
        super(message);
    }

    /**
     * 构造
     *
     * @param message 异常信息
     * @param cause   原因
     */
    public ResEncodeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造
     *
     * @param cause 原因
     */
    public ResEncodeException(Throwable cause) {
        super(cause);
    }
}
