/*
 * Unchecked exception carrying an EGL failure message, thrown by EglHelper.
 */
package com.huawei.armap.gl;

public class EglException extends RuntimeException {

    public EglException(String message) {
        super(message);
    }
}
