package com.huawei.live.core.http.exception;

/**
 * 请求的编码异常
 */
public class ReqEncodeException extends ServerException {

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ReqEncodeException(String message) {
        // Checked first in createResponseFromException and given code 90003. isFinalResponse
        // treats it as final, so it is not retried.
        super(message);
    }

    /**
     * 构造
     *
     * @param message 异常信息
     * @param cause   原因
     */
    public ReqEncodeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造
     *
     * @param cause 原因
     */
    public ReqEncodeException(Throwable cause) {
        super(cause);
    }
}
