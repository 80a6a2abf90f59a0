// Stand-in: UCS KMS SDK request base: transaction id and its own parameter check.
package com.huawei.wisesecurity.ucs.kms.request;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

public class BaseRequest {
    private String transId;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /** The request's own rules; the base request has none. */
    public void checkParam() throws UcsException {
    }
}
