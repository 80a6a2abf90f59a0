package com.huawei.lives.share.exception;

/**
 * A share could not be handed to its channel.
 */
public class ShareException extends Exception {
    private static final long serialVersionUID = 1L;

    public ShareException(String message) {
        super(message);
    }
}
