package com.huawei.wisevideo.util.common;

/**
 * The player could not be created or given its source.
 */
public class WisePlayerCreateException extends RuntimeException {
    public WisePlayerCreateException(String message) {
        super(message);
    }
}
