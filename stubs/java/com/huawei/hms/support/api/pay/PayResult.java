// Stand-in for the HMS pay result (com.huawei.hms.support.api.pay.PayResult).
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

/**
 * Only returns the Status passed to its constructor.
 */
public class PayResult implements Result {
    private final Status status;

    public PayResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
