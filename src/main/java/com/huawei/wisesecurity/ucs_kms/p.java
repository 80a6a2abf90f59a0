package com.huawei.wisesecurity.ucs_kms;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;

/**
 * A key store strategy in a chain: when a strategy fails, the request goes on to the next one; the
 * last one's failure reaches the caller.
 */
public abstract class p {
    private p next;

    public void setNext(p next) {
        this.next = next;
    }

    public abstract void a(GenerateKeyRequest request, String prefix) throws UcsException;

    public abstract KeyInfo a(GetKeyInfoRequest request, String prefix) throws UcsException;

    /**
     * Handles a failed generation: the next strategy tries, or the failure is thrown.
     */
    protected void a(GenerateKeyRequest request, String prefix, Exception e) throws UcsException {
        if (next != null) {
            next.a(request, prefix);
            return;
        }
        throw asUcsException(e);
    }

    /**
     * Handles a failed key lookup: the next strategy looks, or the failure is thrown.
     */
    protected KeyInfo a(GetKeyInfoRequest request, String prefix, Exception e) throws UcsException {
        if (next != null) {
            return next.a(request, prefix);
        }
        throw asUcsException(e);
    }

    private static UcsException asUcsException(Exception e) {
        if (e instanceof UcsException) {
            return (UcsException) e;
        }
        return new UcsException(3002L, String.valueOf(e.getMessage()));
    }
}
