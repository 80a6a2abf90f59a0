// Stand-in for the HMS in-app purchase client (com.huawei.hms.iap.IapClient): the calls the app makes.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

/**
 * Only three HMS IapClient calls are declared here; isEnvReady and consumeOwnedPurchase are
 * absent.
 */
public interface IapClient {
    Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq request);

    Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request);

    PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data);
}
