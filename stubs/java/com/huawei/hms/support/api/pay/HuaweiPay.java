// Stand-in for the HMS pay kit (com.huawei.hms.support.api.pay.HuaweiPay). No pay service runs on
// this machine: a withholding plan cannot be signed, so nothing is paid.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;

public final class HuaweiPay {
    /** Status code of a pay call that cannot run because no pay service is present. */
    public static final int PAY_UNAVAILABLE = 30000;

    public static final Api PAY_API = new Api("HuaweiPay.API");

    public static final HuaweiPayApi HuaweiPayApi = new HuaweiPayApi() {
        @Override
        public PendingResult<PayResult> addWithholdingPlan(HuaweiApiClient client, WithholdRequest request) {
            return new PendingResult<PayResult>() {
                @Override
                public void setResultCallback(ResultCallback<PayResult> callback) {
                    callback.onResult(new PayResult(new Status(PAY_UNAVAILABLE, "pay service is not available")));
                }
            };
        }

        @Override
        public PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return PayResultInfo.fromIntent(data);
        }
    };

    private HuaweiPay() {
    }
}
