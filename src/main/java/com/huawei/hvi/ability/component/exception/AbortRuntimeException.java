/*
 * Defines an unchecked exception with the four usual constructor forms. Each constructor passes
 * its message and cause unchanged to RuntimeException.
 */
package com.huawei.hvi.ability.component.exception;

public class AbortRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -6939659959637700962L;

    public AbortRuntimeException() {
    }

    public AbortRuntimeException(String message) {
        super(message);
    }

    public AbortRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AbortRuntimeException(Throwable cause) {
        super(cause);
    }

}
