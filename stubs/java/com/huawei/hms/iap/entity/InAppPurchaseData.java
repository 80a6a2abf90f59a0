// Stand-in for the HMS IAP entity of this name (com.huawei.hms.iap.entity): one purchase, read from
// its JSON text.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;
    private final String purchaseToken;
    private final String developerPayload;
    private final String applicationId;

    public InAppPurchaseData(String json) throws JSONException {
        // Only four fields are read; the HMS class also gives orderID, purchaseState and
        // purchaseTime.
        JSONObject object = new JSONObject(json);
        productId = object.optString("productId");
        purchaseToken = object.optString("purchaseToken");
        developerPayload = object.optString("developerPayload");
        applicationId = object.optString("applicationId");
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
