package com.huawei.hvi.ability.component.exception;

/**
 * A parameter failure that carries its own error code for the callback.
 */
public class SpecParameterException extends ParameterException {
    public SpecParameterException(int code, String msg) {
        super(code, msg);
    }
}
