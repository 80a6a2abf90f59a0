package com.huawei.lives.router.exception;

/**
 * 跳转异常
 *
 */
public class NavigationException extends Exception {
    /**
     * NavigationException
     *
     * @param message 异常描述
     */
    public NavigationException(String message) {
        super(message);
    }

    /**
     * NavigationException
     *
     * @param message 异常描述
     * @param cause   异常信息
     */
    public NavigationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * NavigationException
     *
     * @param cause 异常信息
     */
    public NavigationException(Throwable cause) {
        super(cause);
    }
}
