/*
 * Turns the HMS service's reply into the outcome of the Task that doWrite returned. A nonzero
 * error code fails the task with an ApiException that carries the code and the reason. Otherwise
 * the task succeeds with a WalletOutBean.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.content.Intent;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

public class WalletTaskApiCall extends TaskApiCall<WalletHmsClient, WalletOutBean> {
    public WalletTaskApiCall(String apiName, String reqId, String jsonParam) {
        super(apiName, reqId, jsonParam);
    }

    @Override
    public void doExecute(WalletHmsClient client, ResponseErrorCode errorCode, String rspBody,
                          TaskCompletionSource<WalletOutBean> tcs) {
        HMSLog.i("WalletTaskApiCall", "doExecute ErrorCode: " + errorCode.getErrorCode());
        WalletOutBean response;
        if (errorCode.getErrorCode() != 0) {
            tcs.setException(new ApiException(new Status(errorCode.getErrorCode(), errorCode.getErrorReason())));
            // Returning here means setResult is never reached once the task has been failed.
            return;
        } else {
            response = new WalletOutBean(rspBody);
        }

        // If the reply also carries an Intent, it replaces the string result. For example, code 0
        // with an Intent parcelable yields WalletOutBean(intent), so the caller gets a null
        // resultString.
        if (errorCode.getParcelable() != null && errorCode.getParcelable() instanceof Intent) {
            Intent intentValue = (Intent) errorCode.getParcelable();
            response = new WalletOutBean(intentValue);
        }

        tcs.setResult(response);
    }
}
