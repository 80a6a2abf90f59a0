// Stand-in IAP client (replaces the HMS IAP service): nothing can be bought here, so a purchase
// cannot start, no purchase is owned, and a returned intent is read as it comes.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

final class UnpaidIapClient implements IapClient {
    /** Status code of a purchase that cannot start because no IAP service is present. */
    static final int IAP_UNAVAILABLE = 60054;

    private final String appId;

    UnpaidIapClient(String appId) {
        this.appId = appId;
    }

    @Override
    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq request) {
        TaskCompletionSource<PurchaseIntentResult> source = new TaskCompletionSource<>();
        source.setException(new IapApiException(new Status(IAP_UNAVAILABLE, "IAP is not available for " + appId)));
        return source.getTask();
    }

    @Override
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
        TaskCompletionSource<OwnedPurchasesResult> source = new TaskCompletionSource<>();
        source.setResult(new OwnedPurchasesResult());
        return source.getTask();
    }

    @Override
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return PurchaseResultInfo.fromIntent(data);
    }
}
