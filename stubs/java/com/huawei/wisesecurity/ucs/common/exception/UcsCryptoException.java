// Stand-in: UCS (wisesecurity) SDK's exception for a failed signing or crypto operation.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsCryptoException extends UcsException {
    public UcsCryptoException(long errorCode, String message) {
        super(errorCode, message);
    }
}
