// Stand-in for the HMS pay result info (com.huawei.hms.support.api.pay.PayResultInfo): what the pay
// page returned, read from its result intent.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

/**
 * Filled only by fromIntent from the result intent's extras: a null intent gives null, a missing
 * returnCode reads as 1, and missing strings stay null.
 */
public class PayResultInfo {
    private int returnCode;
    private String userName;
    private String orderID;
    private String amount;
    private String errMsg;
    private String time;
    private String requestId;
    private String withholdID;

    static PayResultInfo fromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        PayResultInfo info = new PayResultInfo();
        info.returnCode = data.getIntExtra("returnCode", 1);
        info.userName = data.getStringExtra("userName");
        info.orderID = data.getStringExtra("orderID");
        info.amount = data.getStringExtra("amount");
        info.errMsg = data.getStringExtra("errMsg");
        info.time = data.getStringExtra("time");
        info.requestId = data.getStringExtra("requestId");
        info.withholdID = data.getStringExtra("withholdID");
        return info;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getAmount() {
        return amount;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getTime() {
        return time;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getWithholdID() {
        return withholdID;
    }
}
