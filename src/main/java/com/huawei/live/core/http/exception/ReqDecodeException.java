package com.huawei.live.core.http.exception;

/**
 * 解码异常
 */
public class ReqDecodeException extends ServerException {
    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ReqDecodeException(String message) {
        // createResponseFromException has no branch for this type, so it yields a null response.
        super(message);
    }

}
