// Stand-in for the HMS IAP result entity of this name (com.huawei.hms.iap.entity): a created
// purchase, with the status that opens the IAP page.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private int returnCode;
    private String errMsg;
    private String paymentData;
    private String paymentSignature;
    private String signatureAlgorithm;
    private Status status;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public Status getStatus() {
        return status;
    }
}
