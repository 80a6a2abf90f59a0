package com.huawei.hvi.ability.component.exception;

import java.io.IOException;

/**
 * Session expired exception. Thrown to indicate that authentication session has expired.
 */
public class SessionExpiredException extends IOException {
    /**
     * Being an IOException, it is caught by any catch of IOException, so handlers that treat
     * expiry differently must catch it first. Changing this value breaks reading earlier
     * serialized instances.
     */
    private static final long serialVersionUID = 4402396649584775404L;

    /**
     * Constructs an {@code SessionExpiredException} with the specified detail message.
     *
     * @param message
     *            The detail message (which is saved for later retrieval by the
     *            {@link #getMessage()} method).
     */
    public SessionExpiredException(String message) {
        super(message);
    }

    /**
     * Constructs an SessionExpiredException with the specified cause and a detail message of {@code (cause == null ? null :
     * cause.getMessage())}
     *
     * @param cause
     *            The cause (which is saved for later retrieval by the
     *            {@link #getCause()} method).
     */
    public SessionExpiredException(Throwable cause) {
        super(cause);
    }
}
