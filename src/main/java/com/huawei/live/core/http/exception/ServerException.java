package com.huawei.live.core.http.exception;

/**
 * 与服务器通讯的异常基类
 */
public class ServerException extends Exception {

    private static final long serialVersionUID = 3245781651253093524L;

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ServerException(String message) {
        super(message);
    }

    /**
     * 构造
     *
     * @param message 异常信息
     * @param cause   原因
     */
    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造
     *
     * @param cause 原因
     */
    public ServerException(Throwable cause) {
        super(cause);
    }
}
