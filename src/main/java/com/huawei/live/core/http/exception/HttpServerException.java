package com.huawei.live.core.http.exception;

/**
 * 发送异常
 */
public class HttpServerException extends ServerException {


    /**
     * 网络错误码
     */
    public int netErrCode;

    /**
     * 构造函数
     *
     * @param message 错误信息
     * @param netErrCode net错误码
     */
    public HttpServerException(String message, int netErrCode) {
        super(message);
        // Retried by isFinalResponse. When no body arrives, this code becomes the response code as
        // a string.
        this.netErrCode = netErrCode;
    }

    /**
     * 获取ErrCode
     *
     * @return net错误码
     */
    public int getNetErrCode() {
        return netErrCode;
    }
}
