/*
 * Checked exception raised when a deep link, its scheme or its authority is missing or empty,
 * during parsing or Uri building.
 */
package com.huawei.lives.router.exception;

/**
 * DeepLink异常类
 *
 */
public class DeepLinkException extends Exception {
    private static final long serialVersionUID = -7763445197446334918L;

    public DeepLinkException(String message) {
        super(message);
    }

    public DeepLinkException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeepLinkException(Throwable cause) {
        super(cause);
    }
}
