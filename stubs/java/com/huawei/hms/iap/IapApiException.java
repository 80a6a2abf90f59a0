// Stand-in for the HMS IAP exception (com.huawei.hms.iap.IapApiException): a failed IAP call with
// its status.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
    private static final long serialVersionUID = 1L;

    private final Status status;

    public IapApiException(Status status) {
        super(status.getStatusCode(), status.getStatusMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return status.getStatusMessage();
    }
}
