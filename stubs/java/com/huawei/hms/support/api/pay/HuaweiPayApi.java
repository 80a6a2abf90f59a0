// Stand-in for the HMS pay API (com.huawei.hms.support.api.pay.HuaweiPayApi): the calls the app makes.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;

public interface HuaweiPayApi {
    PendingResult<PayResult> addWithholdingPlan(HuaweiApiClient client, WithholdRequest request);

    PayResultInfo getPayResultInfoFromIntent(Intent data);
}
