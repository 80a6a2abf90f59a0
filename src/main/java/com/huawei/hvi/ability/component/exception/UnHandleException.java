/*
 * Defines an unchecked exception built from either a message or a cause. Each is passed unchanged
 * to RuntimeException.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 未处理异常;
 * 
 */
public class UnHandleException extends RuntimeException {
    private static final long serialVersionUID = -1674967178849195342L;

    /**
     * 构造方法.
     * @param message
     */
    public UnHandleException(String message) {
        super(message);
    }

    /**
     * 构造方法.
     * @param cause
     */
    public UnHandleException(Throwable cause) {
        super(cause);
    }

}
