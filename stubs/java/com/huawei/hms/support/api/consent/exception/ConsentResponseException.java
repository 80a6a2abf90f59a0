/*
 * Stand-in for com.huawei.hms.support.api.consent.exception.ConsentResponseException of HMS Core's
 * consent kit, which no registry serves: a consent call that came back without a reply.
 */
package com.huawei.hms.support.api.consent.exception;

public class ConsentResponseException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConsentResponseException(String message) {
        super(message);
    }
}
